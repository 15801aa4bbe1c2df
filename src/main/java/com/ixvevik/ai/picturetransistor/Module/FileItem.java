/*
 * Holds one translation record as three strings: the server id, the content and the save time.
 * Each field starts as an empty string rather than null, so a getter returns null only after its
 * setter was given null.
 */
package com.ixvevik.ai.picturetransistor.Module;

/**
 * 一条翻译记录：服务器上的id、内容和保存时间
 */
public class FileItem {
    private String mFileId = "";
    private String mFileContent = "";
    private String mFileSaveTime = "";

    public String getFileId() {
        return mFileId;
    }

    public void setFileId(String fileId) {
        this.mFileId = fileId;
    }

    public String getFileContent() {
        return mFileContent;
    }

    public void setFileContent(String fileContent) {
        this.mFileContent = fileContent;
    }

    public String getFileSaveTime() {
        return mFileSaveTime;
    }

    public void setFileSaveTime(String fileSaveTime) {
        this.mFileSaveTime = fileSaveTime;
    }
}
