/*
 * Mutable holder for one picture-translation request, read by PicTranslate when it signs and
 * uploads. The appid and secret key are fixed at construction. The language pair, picture path and
 * the erase and paste ints are set through short setters. The non-credential strings default to
 * empty and the ints to 0.
 */
package com.ixvevik.ai.picturetransistor.Tools;

/**
 * 百度图片翻译的请求配置：appid、密钥、语言方向、图片路径、擦除和贴合方式
 */
public class Config {

    private String mAppId;
    private String mSecKey;
    private String mFrom = "";
    private String mTo = "";
    private String mPicPath = "";
    private int mErase = 0;
    private int mPaste = 0;

    public Config(String appId, String secKey) {
        this.mAppId = appId;
        this.mSecKey = secKey;
    }

    public void lang(String from, String to) {
        this.mFrom = from;
        this.mTo = to;
    }

    public void pic(String picPath) {
        this.mPicPath = picPath;
    }

    /**
     * The value is sent unchanged as the erase form field; this class puts no range on it.
     */
    public void erase(int erase) {
        this.mErase = erase;
    }

    public void paste(int paste) {
        this.mPaste = paste;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getSecKey() {
        return mSecKey;
    }

    public String getFrom() {
        return mFrom;
    }

    public String getTo() {
        return mTo;
    }

    public String getPicPath() {
        return mPicPath;
    }

    public int getErase() {
        return mErase;
    }

    public int getPaste() {
        return mPaste;
    }
}
