/*
 * Shows the result of a picture translation. It reads an image path and a language index from the
 * launching Intent, shows the picture, and sends it through PicTranslate with Chinese as the
 * target language. It then fills a text view with the source and translated text and an image view
 * with the decoded result picture. The result bitmap in mResultBitmap is shared by the zoom popup,
 * the three save-to-gallery permission flows and their callbacks, so none of them act until a
 * translation has produced a picture. onSaveTxt posts the shown text to a records server on a
 * worker thread. onCreate requests an HMS native ad for everyone and a NativeExpressAD only for
 * member status 1, and onDestroy releases whichever ad objects are still held.
 */
package com.ixvevik.ai.picturetransistor.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.ixvevik.ai.picturetransistor.Constants.GlobalInfo;
import com.ixvevik.ai.picturetransistor.Dialog.MessageDialog;
import com.ixvevik.ai.picturetransistor.MyApplication;
import com.ixvevik.ai.picturetransistor.NetWorkTools.HttpUtil;
import com.ixvevik.ai.picturetransistor.R;
import com.ixvevik.ai.picturetransistor.Support.AppPermissionUtil;
import com.ixvevik.ai.picturetransistor.Support.Base64;
import com.ixvevik.ai.picturetransistor.Tools.Config;
import com.ixvevik.ai.picturetransistor.Tools.LoadProgress;
import com.ixvevik.ai.picturetransistor.Tools.TTAdManagerHolder;
import com.ixvevik.ai.picturetransistor.Tools.Tools;
import com.ixvevik.ai.picturetransistor.Tools.http.HttpStringCallback;
import com.ixvevik.ai.picturetransistor.Tools.pic.PicTranslate;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类 名：ImgRecResultActivity
 */
public class ImgRecResultActivity extends Activity implements View.OnClickListener {
    // 调试TAG
    private static final String TAG = "ImgRecResult";

    /**
     * Holds whichever tip dialog is currently open. Each MessageDialog.show replaces it, so the
     * dismiss handlers always close the latest dialog; the permission-denied dialog reuses the
     * field after the first dialog has been dismissed.
     */
    private Dialog mTipsDialog = null;

    private ImageView mBackImageView = null;

    /**
     * Index of the source language chosen on the previous screen. gotoPicTranslate maps it to a
     * language code; 0 is also the default when the extra is absent, and it maps to "en".
     */
    private int mTranslateType = 0;
    /**
     * Path of the picture to translate. It stays empty when the Intent carries none, in which case
     * no request is sent and tapping the original thumbnail does nothing.
     */
    private String mImagePath = "";

    private ImageView mOriginalIv = null;
    private ImageView mResultIv = null;
    /**
     * Decoded translated picture. It is null until a translation succeeds and its bytes decode,
     * and the save, zoom and permission callbacks all read it from here.
     */
    private Bitmap mResultBitmap = null;

    /**
     * Receives both the untranslated source and the translated text, each with a label; onSaveTxt
     * later reads this whole content back, labels included, and uploads it.
     */
    private TextView mResultTv = null;

    /**
     * One full-screen popup shared by both thumbnails. Tapping either thumbnail while it is open
     * closes it, whatever picture it shows; tapping the popup itself also closes it.
     */
    private PopupWindow mImagePopWindow = null;
    /**
     * Image view inside the popup; its bitmap is swapped to the original or the result picture
     * just before each show.
     */
    private ImageView mBigImageView = null;
    /**
     * A second, separately inflated copy of this screen's layout. It is used only as the anchor
     * passed to showAsDropDown.
     */
    private View mParentView = null;

    /**
     * Progress dialog shown while a translation or a text save runs. Every completion path checks
     * isShowing before dismissing it, so a double dismiss is avoided.
     */
    private Dialog mLoadProgressDialog = null;

    // 穿山甲广告相关
    private FrameLayout mTTBannerContainer;
    /**
     * Ad loader created once in initView from TTAdManagerHolder and reused by both addTTBannerAd
     * and addTTNativeAd.
     */
    private TTAdNative mTTAdNative;
    /**
     * Banner ad picked from the last successful load; kept in a field so onDestroy can release it.
     */
    private TTNativeExpressAd mTTBannerAd;
    // 快手广告相关
    private FrameLayout mKsNativeContainer;
    // 穿山甲原生广告相关
    private FrameLayout mTTNativeContainer;
    /**
     * Native ad picked from the last successful load; kept in a field so onDestroy can release it.
     */
    private TTNativeExpressAd mTTNativeAd;
    // 华为广告相关
    private NativeAd globalNativeAd;

    // 广点通广告相关
    private RelativeLayout mGDTNativeContainer = null;
    /**
     * GDT ad view currently held. onADLoaded destroys the previous one before storing a new pick,
     * and onDestroy destroys the last one.
     */
    private NativeExpressADView mNativeExpressADView = null;

    // 华为广告相关
    private RelativeLayout mHWNativeContainer = null;

    /**
     * Order matters: initView must run before initData, because initData writes the original
     * picture into mOriginalIv and starts the translation whose callback writes into mResultTv and
     * mResultIv, all of which initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; the platform rejects window features requested after
        // the content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_img_rec_result);

        initView();
        initData();

        // 加载华为广告
        LoadHWNativeAd();

        // 会员状态为1时加载广点通广告
        if (1 == GlobalInfo.getMemberStatus(MyApplication.getContext())) {
            // Only a member status of exactly 1 gets the GDT ad; the HMS ad above is requested
            // regardless of status.
            LoadGDTNativeAd();
        }
    }

    /**
     * @方 法 名：initView
     * @功 能：初始化组件
     */
    private void initView() {
        // 返回按钮
        mBackImageView = findViewById(R.id.go_back_imageView);
        mBackImageView.setOnClickListener(this);

        // Both thumbnails send taps to onClick, which toggles the shared zoom popup with the
        // matching picture.
        mOriginalIv = findViewById(R.id.original_iv);
        mOriginalIv.setOnClickListener(this);
        mResultIv = findViewById(R.id.result_iv);
        mResultIv.setOnClickListener(this);
        mResultTv = findViewById(R.id.result_tv);

        // This inflated tree is never attached to the window; it only serves as the anchor view
        // for the popup.
        mParentView = LayoutInflater.from(this).inflate(R.layout.activity_img_rec_result, null, false);
        View popupView = LayoutInflater.from(this).inflate(R.layout.activity_show_picture, null, false);
        // Tapping anywhere on the popup content closes it, so the full-screen popup can always be
        // left without the back key.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mImagePopWindow && mImagePopWindow.isShowing()) {
                    mImagePopWindow.setFocusable(false);
                    mImagePopWindow.dismiss();
                }
            }
        });
        // MATCH_PARENT in both directions makes the popup cover the whole screen.
        mImagePopWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup; on older platform versions PopupWindow only honours outside touches when a
        // background is present.
        mImagePopWindow.setBackgroundDrawable(new BitmapDrawable());
        mImagePopWindow.setOutsideTouchable(true);
        mImagePopWindow.setTouchable(true);
        mBigImageView = popupView.findViewById(R.id.show_imageView);

        mTTBannerContainer = this.findViewById(R.id.tt_banner_container);
        mKsNativeContainer = this.findViewById(R.id.ks_native_container);
        mTTNativeContainer = this.findViewById(R.id.tt_native_container);
        // Created once here; both TT ad methods reuse this loader.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        // 广点通广告
        mGDTNativeContainer = findViewById(R.id.gdt_native_container);

        // 获取华为广告父视图布局
        mHWNativeContainer = findViewById(R.id.hw_native_container_top);
    }

    /**
     * @方 法 名：initData
     * @功 能：初始化数据
     */
    private void initData() {
        // Built before the Intent is read so it exists when a translation is started just below.
        mLoadProgressDialog = LoadProgress.createDialog(this,"为您处理中...");

        Intent intent = getIntent();
        // Without extras nothing is shown, no dialog appears and no request is made.
        if (null != intent && null != intent.getExtras()) {
            // Missing keys fall back to type 0 and an empty path.
            mTranslateType = intent.getExtras().getInt("PREFERENCES_GLOBAL_TRANSLATE_TYPE",0);
            mImagePath = intent.getExtras().getString("PREFERENCES_GLOBAL_IMAGE_PATH","");
            // An empty path skips both the preview and the translation, so the progress dialog is
            // never shown.
            if (!TextUtils.isEmpty(mImagePath)) {
                // decodeFile returns null for a file it cannot read or decode, which simply leaves
                // the thumbnail empty.
                mOriginalIv.setImageBitmap(BitmapFactory.decodeFile(mImagePath));
                // 发起图片翻译
                if (null != mLoadProgressDialog) {
                    // Shown before the request starts; it is dismissed by whichever of the success
                    // or failure callbacks runs.
                    mLoadProgressDialog.show();
                }
                gotoPicTranslate();
            }
        }
    }

    /**
     * @方 法 名：gotoPicTranslate
     * @功 能：跳转到图片翻译远程服务器
     */
    private void gotoPicTranslate() {
        // Translation credentials are read from the stored GlobalInfo settings.
        Config config=new Config(GlobalInfo.getFanyiId(this),GlobalInfo.getFanyiSecret(this));
        // Stays empty when mTranslateType matches no case, for example 3 or 10, and that empty
        // code is then passed to config.lang as it is.
        String type = "";
        // Maps the chosen index to a source-language code. Example: mTranslateType 2 gives "kor",
        // so config.lang below sets the pair "kor" to "zh".
        switch (mTranslateType) {
            case 0:
                type = "en";
                break;
            case 1:
                type = "jp";
                break;
            case 2:
                type = "kor";
                break;
            case 4:
                type = "pt";
                break;
            case 5:
                type = "fra";
                break;
            case 6:
                type = "de";
                break;
            case 7:
                type = "it";
                break;
            case 8:
                type = "spa";
                break;
            case 9:
                type = "ru";
                break;
            default:
                break;
        }
        // The target is fixed to "zh": every source language is translated into Chinese.
        config.lang(type,"zh");
        // The request options set here are read back in onSuccess: the pasteImg field of the reply
        // is decoded into the result picture.
        config.pic(mImagePath);
        config.erase(0);
        config.paste(1);
        PicTranslate picTranslate = new PicTranslate();
        picTranslate.setConfig(config);
        // trans reports through onSuccess or onFailure. onSuccess moves all view work onto the UI
        // thread with runOnUiThread, while onFailure only dismisses the dialog and logs.
        picTranslate.trans(new HttpStringCallback(){
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);

                try {
                    // Parsed before switching threads; a reply that is not JSON, or has no
                    // error_code, throws and lands in the outer catch, which only closes the
                    // dialog.
                    JSONObject resultJons = new JSONObject(s);
                    // getString coerces a numeric value to text, so an error_code sent as the
                    // number 0 still compares equal to "0" below.
                    final String error_code = resultJons.getString("error_code");
                    ImgRecResultActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Dismissed first, so the dialog closes whether the reply is a
                            // success, an error code or incomplete data.
                            if (null != mLoadProgressDialog && mLoadProgressDialog.isShowing()) {
                                mLoadProgressDialog.dismiss();
                            }

                            // Only "0" counts as success; any other code goes to the else branch,
                            // which only logs the message.
                            if ("0".equals(error_code)) {
                                // 解析、设置文字翻译内容
                                try {
                                    // getString throws JSONException when a key is absent, which
                                    // skips every later step, so the text is set only when both
                                    // sumSrc and sumDst exist.
                                    String sumSrc = resultJons.optJSONObject("data").getString("sumSrc");
                                    String sumDst = resultJons.optJSONObject("data").getString("sumDst");
                                    // Example: sumSrc "Hello" and sumDst "你好" produce two labelled
                                    // blocks separated by a blank line; onSaveTxt later uploads
                                    // this exact text.
                                    mResultTv.setText("未分段翻译原文：\n" + sumSrc + "\n\n未分段翻译译文：\n" + sumDst);
                                    // 解析图片翻译内容
                                    String pasteImg = resultJons.optJSONObject("data").getString("pasteImg");
                                    // An empty pasteImg leaves the result picture unset and the
                                    // non-member count unchanged, even though the text above was
                                    // already filled in.
                                    if (!TextUtils.isEmpty(pasteImg) && null != Base64.decode(pasteImg)) {
                                        // decodeByteArray returns null for bytes that are not a
                                        // decodable image; the next check catches that case.
                                        mResultBitmap = BitmapFactory.decodeByteArray(Base64.decode(pasteImg),0,Base64.decode(pasteImg).length);
                                        if (null != mResultBitmap) {
                                            mResultIv.setImageBitmap(mResultBitmap);
                                            // 已翻译成功，同时更新非会员剩余翻译次数-1
                                            if (GlobalInfo.getMemberStatus(ImgRecResultActivity.this) == 0) {
                                                GlobalInfo.setTranslateCount(ImgRecResultActivity.this,GlobalInfo.getTranslateCount(ImgRecResultActivity.this)-1);
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // 显示翻译失败的原因
                                String error_msg = "";
                                try {
                                    error_msg = resultJons.getString("error_msg");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Log.e(TAG, error_msg);
                            }
                        }
                    });
                } catch (JSONException e) {
                    // Reached when the reply is not JSON or has no error_code; no views are
                    // updated, only the progress dialog is closed.
                    e.printStackTrace();
                    if (null != mLoadProgressDialog && mLoadProgressDialog.isShowing()) {
                        mLoadProgressDialog.dismiss();
                    }
                }

            }

            @Override
            protected void onFailure(Throwable t) {
                super.onFailure(t);
                // A transport failure closes the dialog and leaves both the result text and the
                // result picture blank.
                if (null != mLoadProgressDialog && mLoadProgressDialog.isShowing()) {
                    mLoadProgressDialog.dismiss();
                }
                Log.e(TAG,t.getMessage());
            }
        });

    }

    /**
     * 方 法 名：onSaveImage
     * 功        能：保存图片
     */
    public void onSaveImage(View view) {
        // There is nothing to save until a translation has produced a picture.
        if (null != mResultBitmap) {
            // Checks run from the newest API level down, because a device at level 33 also passes
            // the Q test; checking Q first would send Android 13 devices into the
            // WRITE_EXTERNAL_STORAGE flow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                // 13或更高版本（书写有先后顺序要求）
                checkAndRequestPermission33Album();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                // Android 10或更高版本
                checkAndRequestPermissionAlbumQ();
            } else {
                // Android 10以下版本
                checkAndRequestPermissionAlbum();
            }
        } else {
            Toast.makeText(this,"保存失败：图片为空",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 方 法 名：onSaveTxt
     * 功        能：保存翻译文本到服务器
     */
    public void onSaveTxt(View view) {
        // Saving text needs a stored user name; without one the login screen opens and this screen
        // stays underneath it.
        if (TextUtils.isEmpty(GlobalInfo.getUserName(this))) {
            Toast.makeText(this,"请先登录",Toast.LENGTH_SHORT).show();
            Intent intent=new Intent(ImgRecResultActivity.this,LoginActivity.class);
            startActivity(intent);
        } else {
            // 获取翻译内容
            final String content = mResultTv.getText().toString();
            // An empty text view, for example after a failed translation, stops here before any
            // dialog is shown or thread started.
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this,"内容不能为空",Toast.LENGTH_SHORT).show();
                return;
            }

            if (null != mLoadProgressDialog) {
                mLoadProgressDialog.show();
            }
            // Network I/O runs on a plain background thread because the main thread may not
            // perform it; the result returns to views through runOnUiThread.
            new Thread(new Runnable(){
                @Override
                public void run() {
                    // Stays empty if encoding or posting throws, and the UI step then reports it
                    // as an empty server reply.
                    String response = "";
                    try {
                        String url = "https://records-server.example/insertPzfyFyRecord";
                        // 表单参数需要编码，避免内容中的特殊字符破坏参数
                        String param = "userName=" + URLEncoder.encode(String.valueOf(GlobalInfo.getUserName(ImgRecResultActivity.this)), "UTF-8")
                                + "&resultContent=" + URLEncoder.encode(content, "UTF-8")
                                + "&language=" + "&toLanguage=" + "&key=YOUR_APP_KEY";
                        // Example of the encoding above: content "a&b=c" is sent as a%26b%3Dc and
                        // a newline as %0A, so the server receives one resultContent field.
                        response = HttpUtil.postGeneralUrl(url,"application/x-www-form-urlencoded",param,"UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Copied into a final local so the inner Runnable can read it.
                    final String finalResponse = response;
                    ImgRecResultActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mLoadProgressDialog && mLoadProgressDialog.isShowing()) {
                                mLoadProgressDialog.dismiss();
                            }

                            // A non-empty reply that parses as JSON closes the screen, whatever
                            // "desc" says. A reply that is not JSON is toasted as a failure and
                            // keeps the screen open.
                            if (!TextUtils.isEmpty(finalResponse)) {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(finalResponse);
                                    // A missing desc gives an empty suffix, so the toast then
                                    // shows only its prefix.
                                    String desc = jsonObject.optString("desc","");
                                    Toast.makeText(ImgRecResultActivity.this,"保存，" + desc,Toast.LENGTH_SHORT).show();
                                    ImgRecResultActivity.this.finish();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(ImgRecResultActivity.this,"保存失败：服务器异常，请重试",Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Also reached when the post threw, since response then stays
                                // empty.
                                Toast.makeText(ImgRecResultActivity.this,"保存失败：服务器null，请重试",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * @方 法 名：onClick
     * @功 能：处理点击事件
     */
    @Override
    public void onClick(View v) {
        // Each thumbnail tap toggles the shared popup: an open popup closes no matter which
        // picture it shows, otherwise it opens with this thumbnail's picture.
        int id = v.getId();
        if (id == R.id.go_back_imageView) {
            // 返回键
            this.finish();
        } else if (id == R.id.original_iv) {
            // 原图：展示原始图片
            if (null != mImagePopWindow && mImagePopWindow.isShowing()) {
                mImagePopWindow.setFocusable(false);
                mImagePopWindow.dismiss();
            } else {
                // 加载mImagePath对应的原图
                if (!TextUtils.isEmpty(mImagePath)) {
                    // Decodes the file again on every open instead of reusing the thumbnail's
                    // bitmap.
                    mBigImageView.setImageBitmap(BitmapFactory.decodeFile(mImagePath));
                    // Offsets 0,0 place the popup directly below the anchor view.
                    mImagePopWindow.showAsDropDown(mParentView,0,0);
                }
            }
        } else if (id == R.id.result_iv) {
            // 结果图：放大显示结果图
            if (null != mImagePopWindow && mImagePopWindow.isShowing()) {
                mImagePopWindow.setFocusable(false);
                mImagePopWindow.dismiss();
            } else {
                // 加载翻译结果图
                if (null != mResultBitmap) {
                    mBigImageView.setImageBitmap(mResultBitmap);
                    mImagePopWindow.showAsDropDown(mParentView,0,0);
                }
            }
        }
    }

    /**
     * 方 法 名：checkAndRequestPermission33Album
     * 功        能：检测并询问图片访问权限（适用：Android 13及以上版本）
     * 参        数：无
     * 返        回：无
     */
    private void checkAndRequestPermission33Album() {// 保存图像到相册，但相册无权限，请求权限
        // Collects the permissions still missing. With a single candidate the list is either empty
        // or holds READ_MEDIA_IMAGES.
        List<String> strings = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
            strings.add(Manifest.permission.READ_MEDIA_IMAGES);
        }
        if (strings.size() == 0) {
            // Already granted: the picture is saved at once, with no dialog.
            Tools.saveImageToGalleryQ(this,mResultBitmap);            // Android 13直接保存到相册
        } else {
            // Explains the request first. Cancel only closes the dialog; confirm closes it and
            // then asks the system for the permission.
            mTipsDialog = MessageDialog.show(this,
                    "权限申请：\n【1】使用保存图片功能，需要您的读写存储权限，用于图像文件的保存。\n",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != mTipsDialog) {
                                mTipsDialog.dismiss();
                            }
                        }
                    }, R.string.button_cancel,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 【进入】请求权限
                            if (null != mTipsDialog) {
                                mTipsDialog.dismiss();
                            }
                            // The listener receives either granted or denied; granted saves
                            // whatever mResultBitmap holds at that moment.
                            AppPermissionUtil.requestPermissions(ImgRecResultActivity.this,
                                    new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                                    new AppPermissionUtil.OnPermissionListener() {
                                        @Override
                                        public void onPermissionGranted() {// 同意授权，直接保存到相册
                                            Tools.saveImageToGalleryQ(ImgRecResultActivity.this,mResultBitmap);
                                        }
                                        @Override
                                        public void onPermissionDenied() {// 没有授权，或者有一个权限没有授权
                                            //拒绝权限
                                            Log.e(TAG, "没有授权，或者有一个权限没有授权");
                                            // Reassigns mTipsDialog so that this second dialog's
                                            // buttons dismiss it rather than the first dialog,
                                            // which is already closed.
                                            mTipsDialog = MessageDialog.show(ImgRecResultActivity.this,
                                                    "很抱歉，使用保存图片功能，需要您的读写存储权限，用于图像文件的保存。请到应用信息-权限，开启对应权限",
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            if (null != mTipsDialog) {
                                                                mTipsDialog.dismiss();
                                                            }
                                                        }
                                                    }, R.string.button_cancel,
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            if (null != mTipsDialog) {
                                                                mTipsDialog.dismiss();
                                                            }
                                                            // Opens this app's settings page so the user can
                                                            // grant the permission by hand.
                                                            Tools.getAppDetailSettingIntent(ImgRecResultActivity.this);
                                                        }
                                                    }, R.string.button_sure);
                                        }
                                    });
                        }
                    }, R.string.button_sure);
        }
    }

    /**
     * 方 法 名：checkAndRequestPermissionAlbumQ
     * 功        能：检测并询问图片访问权限（适用：Android 10至12版本）
     * 参        数：无
     * 返        回：无
     */
    private void checkAndRequestPermissionAlbumQ() {
        // Same flow as the Android 13 method, but for API 29 to 32 it checks and requests
        // WRITE_EXTERNAL_STORAGE instead of READ_MEDIA_IMAGES.
        List<String> strings = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            strings.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (strings.size() == 0) {
            // saveImageToGalleryQ is shared with the Android 13 flow; only the permission asked
            // for differs.
            Tools.saveImageToGalleryQ(this,mResultBitmap);               // 直接保存到相册
        } else {
            mTipsDialog = MessageDialog.show(this,
                    "权限申请：\n【1】使用保存图片功能，需要您的读写存储权限，用于图像文件的保存。\n",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != mTipsDialog) {
                                mTipsDialog.dismiss();
                            }
                        }
                    }, R.string.button_cancel,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 【进入】请求权限
                            if (null != mTipsDialog) {
                                mTipsDialog.dismiss();
                            }
                            AppPermissionUtil.requestPermissions(ImgRecResultActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    new AppPermissionUtil.OnPermissionListener() {
                                        @Override
                                        public void onPermissionGranted() {
                                            // Saves only after the grant; a denial shows the
                                            // settings dialog instead.
                                            Tools.saveImageToGalleryQ(ImgRecResultActivity.this,mResultBitmap);
                                        }
                                        @Override
                                        public void onPermissionDenied() {// 没有授权，或者有一个权限没有授权
                                            //拒绝权限
                                            Log.e(TAG, "没有授权，或者有一个权限没有授权");
                                            mTipsDialog = MessageDialog.show(ImgRecResultActivity.this,
                                                    "很抱歉，使用保存图片功能，需要您的读写存储权限，用于图像文件的保存。请到应用信息-权限，开启对应权限",
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            if (null != mTipsDialog) {
                                                                mTipsDialog.dismiss();
                                                            }
                                                        }
                                                    }, R.string.button_cancel,
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            if (null != mTipsDialog) {
                                                                mTipsDialog.dismiss();
                                                            }
                                                            Tools.getAppDetailSettingIntent(ImgRecResultActivity.this);
                                                        }
                                                    }, R.string.button_sure);
                                        }
                                    });
                        }
                    }, R.string.button_sure);
        }
    }

    /**
     * 方 法 名：checkAndRequestPermissionAlbum
     * 功        能：检测并询问图片访问权限（适用：Android 10以下版本）
     * 参        数：无
     * 返        回：无
     */
    private void checkAndRequestPermissionAlbum() {
        // Pre-Q flow: it asks for WRITE_EXTERNAL_STORAGE like the Q method, but saves through
        // Tools.saveImageToGallery in both the granted and the just-granted case.
        List<String> strings = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            strings.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (strings.size() == 0) {
            Tools.saveImageToGallery(this,mResultBitmap);               // 直接保存到相册
        } else {
            mTipsDialog = MessageDialog.show(this,
                    "权限申请：\n【1】使用保存图片功能，需要您的读写存储权限，用于图像文件的保存。\n",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != mTipsDialog) {
                                mTipsDialog.dismiss();
                            }
                        }
                    }, R.string.button_cancel,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 【进入】请求权限
                            if (null != mTipsDialog) {
                                mTipsDialog.dismiss();
                            }
                            AppPermissionUtil.requestPermissions(ImgRecResultActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    new AppPermissionUtil.OnPermissionListener() {
                                        @Override
                                        public void onPermissionGranted() {
                                            Tools.saveImageToGallery(ImgRecResultActivity.this,mResultBitmap);
                                        }
                                        @Override
                                        public void onPermissionDenied() {// 没有授权，或者有一个权限没有授权
                                            //拒绝权限
                                            Log.e(TAG, "没有授权，或者有一个权限没有授权");
                                            mTipsDialog = MessageDialog.show(ImgRecResultActivity.this,
                                                    "很抱歉，使用保存图片功能，需要您的读写存储权限，用于图像文件的保存。请到应用信息-权限，开启对应权限",
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            if (null != mTipsDialog) {
                                                                mTipsDialog.dismiss();
                                                            }
                                                        }
                                                    }, R.string.button_cancel,
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            if (null != mTipsDialog) {
                                                                mTipsDialog.dismiss();
                                                            }
                                                            Tools.getAppDetailSettingIntent(ImgRecResultActivity.this);
                                                        }
                                                    }, R.string.button_sure);
                                        }
                                    });
                        }
                    }, R.string.button_sure);
        }
    }

    /**
     * 方 法 名：addTTBannerAd
     * 功          能：加载穿山甲Banner广告
     * 参          数：无
     * 返          回：无
     */
    private void addTTBannerAd() {
        // Clears any earlier banner before a new request, so at most the newly rendered view sits
        // in the container.
        mTTBannerContainer.removeAllViews();
        //创建广告请求参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945416009")            //广告Banner广告位代码ID
                .setSupportDeepLink(true)           //是否支持深度链接
                .setAdCount(1)                            //请求广告数量
                .setExpressViewAcceptedSize(640, 0) //期望模板广告view的size
                .setImageAcceptedSize(640, 320)            //图片尺寸
                .build();

        // The load is asynchronous: onError or onNativeExpressAdLoad arrives later, and only a
        // successful render adds a view.
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "load error : " + code + ", " + msg);

                mTTBannerContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list ends here, leaving the container cleared.
                if (null == ads || ads.size() == 0) {
                    return;
                }
                // 随机获取某个广告(避免总是广告某个)
                Random rand = new Random();
                // nextInt(size) returns 0 to size-1. Example: with 3 ads the index is 0, 1 or 2;
                // with a one-element list it is 0.
                int index = rand.nextInt(ads.size());
                // Held in a field so the listeners below and onDestroy refer to the same ad.
                mTTBannerAd = ads.get(index);
                mTTBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        Log.i(TAG, "广告被点击");
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        Log.i(TAG, "广告展示");
                        // 设置顶部“广告”标签tv显示
                        if (GlobalInfo.getAdSetting(MyApplication.getContext())) {
                            findViewById(R.id.ad_banner_tips_tv).setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        Log.e("ExpressView", "render fail ");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Removing before adding keeps a repeated render success from stacking two
                        // views.
                        mTTBannerContainer.removeAllViews();
                        mTTBannerContainer.addView(view);
                    }
                });

                // Dislike removes the banner and hides its label; cancel leaves both in place.
                mTTBannerAd.setDislikeCallback(ImgRecResultActivity.this, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        mTTBannerContainer.removeAllViews();
                        // 设置顶部“广告”标签tv隐藏
                        findViewById(R.id.ad_banner_tips_tv).setVisibility(View.GONE);
                    }

                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG,"点击取消");
                    }
                });
                // 下载类广告设置下载监听
                if (mTTBannerAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    mTTBannerAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            Log.i(TAG,"点击开始下载");
                        }
                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        }
                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.i(TAG,"下载暂停，点击继续");
                        }
                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.i(TAG,"下载失败，点击重新下载");
                        }
                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Log.i(TAG,"安装完成，点击图片打开");
                        }
                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Log.i(TAG,"点击安装");
                        }
                    });
                }
                // render starts drawing; the outcome arrives through onRenderSuccess or
                // onRenderFail above.
                mTTBannerAd.render();
            }
        });
    }

    /**
     * 方 法 名：LoadKSNativeAd
     * 功          能：加载快手原生广告
     * 参          数：无
     * 返          回：无
     */
    private void LoadKSNativeAd() {
        // Cleared first so a reload replaces the earlier feed view instead of adding beside it.
        mKsNativeContainer.removeAllViews();
        KsScene scene = new KsScene.Builder(6361000251L) // 此处传入快手联盟后台申请的posId
                .adNum(1).build(); // 请求信息流广告的条数
        // loadConfigFeedAd answers with onError or onFeedAdLoad; the feed view is added at once,
        // with no separate render step.
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG,"onError：" + code + "，" + msg);
            }
            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                if (null != list && !list.isEmpty()) {
                    // Takes the first ad only, unlike the TT and GDT loaders, which pick one at
                    // random.
                    KsFeedAd feedAd = list.get(0);
                    // 信息流广告交互回调
                    feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {

                        }
                        @Override
                        public void onAdShow() {
                            // 设置顶部“广告”标签tv显示
                            if (GlobalInfo.getAdSetting(MyApplication.getContext())) {
                                findViewById(R.id.ks_ad_native_tips_tv).setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            // when dislike,releaseContainer
                            mKsNativeContainer.removeAllViews();
                            // 设置顶部“广告”标签tv隐藏
                            findViewById(R.id.ks_ad_native_tips_tv).setVisibility(View.GONE);
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }
                    });
                    // getFeedView builds the view for this Activity; since the container was
                    // cleared before the request, this view becomes its only child after one load.
                    mKsNativeContainer.addView(feedAd.getFeedView(ImgRecResultActivity.this));
                }
            }
        });
    }

    /**
     * 方 法 名：addTTNativeAd
     * 功          能：加载穿山甲原生广告
     * 参          数：无
     * 返          回：无
     */
    private void addTTNativeAd() {
        // Cleared before the request so only the next rendered ad ends up in the container.
        mTTNativeContainer.removeAllViews();
        //创建广告请求参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945416006")            //原生广告位代码ID
                .setSupportDeepLink(true)           //是否支持深度链接
                .setAdCount(1)                            //请求广告数量
                .setExpressViewAcceptedSize(640, 0) //期望模板广告view的size
                .setImageAcceptedSize(640, 320)            //图片尺寸
                .build();
        // Same load, pick and render pattern as the banner, but through loadNativeExpressAd and
        // into its own container.
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG,"load error : " + code + ", " + msg);
                mTTNativeContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list ends here, leaving the container cleared.
                if (ads == null || ads.size() == 0){
                    return;
                }
                // 随机获取某个广告(避免总是广告某个)
                Random rand = new Random();
                // nextInt(size) returns 0 to size-1; with setAdCount(1) answered by one ad the
                // index is 0.
                int index = rand.nextInt(ads.size());
                mTTNativeAd = ads.get(index);

                mTTNativeAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.i(TAG,"广告被点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // Unlike the banner and the other loaders, this label is shown without
                        // checking the stored ad setting.
                        Log.i(TAG,"广告展示");
                        // 设置顶部“广告”标签tv显示
                        findViewById(R.id.tt_ad_native_tips_tv).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e("ExpressView","render fail ");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.i("ExpressView","render suc ");
                        Log.i(TAG,"渲染成功");
                        // Remove before add, so only the latest rendered view remains.
                        mTTNativeContainer.removeAllViews();
                        mTTNativeContainer.addView(view);
                    }
                });
                mTTNativeAd.setDislikeCallback(ImgRecResultActivity.this, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        // Dislike clears the container and hides the label together.
                        mTTNativeContainer.removeAllViews();
                        // 设置顶部“广告”标签tv隐藏
                        findViewById(R.id.tt_ad_native_tips_tv).setVisibility(View.GONE);
                    }
                    @Override
                    public void onShow() {

                    }
                    @Override
                    public void onCancel() {
                        Log.i(TAG,"点击取消");
                    }
                });
                // 下载类广告设置下载监听
                if (mTTNativeAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
                    mTTNativeAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            Log.i(TAG,"点击开始下载");
                        }
                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.i(TAG,"下载中，点击暂停");
                        }
                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.i(TAG,"下载暂停，点击继续");
                        }
                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.i(TAG,"下载失败，点击重新下载");
                        }
                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Log.i(TAG,"安装完成，点击图片打开");
                        }
                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Log.i(TAG,"点击安装");
                        }
                    });
                }
                // Starts rendering; onRenderSuccess above then places the view.
                mTTNativeAd.render();
            }
        });

    }

    /**
     * 方 法 名：LoadGDTNativeAd
     * 功          能：加载广点通原生广告
     * 参          数：无
     * 返          回：无
     */
    private void LoadGDTNativeAd() {
        // Full width, with the height chosen by the ad itself.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        // The callbacks share mNativeExpressADView: onADLoaded sets it and starts rendering, and
        // onRenderSuccess adds it to the container.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(this, adSize, "4007110200290647",
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> adList) {
                        if (null != adList && adList.size() > 0) {
                            if (null != mNativeExpressADView) {
                                // The previously held view is destroyed before the new pick
                                // replaces the field.
                                mNativeExpressADView.destroy();
                            }
                            // 随机获取某个广告(避免总是广告某个)
                            Random rand = new Random();
                            // Example: a list of 2 ads gives index 0 or 1.
                            int index = rand.nextInt(adList.size());
                            mNativeExpressADView = adList.get(index);
                            // Rendering finishes in onRenderSuccess, which then places the view.
                            mNativeExpressADView.render(); // 渲染广告
                        }
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView adView) {
                        if (null != mGDTNativeContainer) {
                            mGDTNativeContainer.removeAllViews();
                            // The view is added only when one is held; the label then follows the
                            // stored ad setting.
                            if (null != mNativeExpressADView) {
                                mGDTNativeContainer.addView(mNativeExpressADView);
                                // 设置顶部“广告”标签tv显示
                                if (GlobalInfo.getAdSetting(MyApplication.getContext())) {
                                    findViewById(R.id.gdt_ad_native_tips_tv).setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView adView) {

                    }

                    @Override
                    public void onADExposure(NativeExpressADView adView) {

                    }

                    @Override
                    public void onADClicked(NativeExpressADView adView) {

                    }

                    @Override
                    public void onADClosed(NativeExpressADView adView) {
                        // 设置顶部“广告”标签tv隐藏
                        findViewById(R.id.gdt_ad_native_tips_tv).setVisibility(View.GONE);
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView adView) {

                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        // Logs the SDK's code and message; the container stays empty.
                        Log.e(TAG,
                                String.format("onNoAD，error code: %d，error msg: %s", adError.getErrorCode(),
                                        adError.getErrorMsg()));
                    }
                });
        // 设置广告的视频播放策略
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // 自动播放策略
                .setAutoPlayMuted(true) // 设置自动播放时为静音
                .build());

        // Requests one ad; all further work happens in the listener above.
        nativeExpressAD.loadAD(1);
    }

    /**
     * 方 法 名：LoadHWNativeAd
     * 功          能：加载华为原生广告
     * 参          数：无
     * 返          回：无
     */
    private void LoadHWNativeAd() {
        // The builder gathers both listeners and the ad options before build(), so all of them
        // must be set before loadAd runs.
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(this, "k0e2uu5a4n");
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                //当广告加载成功时会调用该函数
                if (null != globalNativeAd) {
                    globalNativeAd.destroy();
                }
                // Display the ad.
                globalNativeAd = ad;
                // Tools.createNativeView builds the view for the ad; a null return shows nothing,
                // though the ad is still held for onDestroy.
                View rootView = Tools.createNativeView(ad,mHWNativeContainer);
                if (null != rootView) {
                    // 设置不喜欢回调监听器
                    globalNativeAd.setDislikeAdListener(new DislikeAdListener() {
                        // 当用户点掉该广告的回调
                        @Override
                        public void onAdDisliked() {
                            if (null != mHWNativeContainer) {
                                mHWNativeContainer.removeAllViews();
                            }
                        }
                    });
                    // Replaces any earlier view and shows the tips label; tapping that label
                    // removes the ad and hides the label itself.
                    if (null != mHWNativeContainer) {
                        mHWNativeContainer.removeAllViews();
                        mHWNativeContainer.addView(rootView);
                        final TextView hw_tips_tv = findViewById(R.id.ad_hw_tips);
                        hw_tips_tv.setVisibility(View.VISIBLE);
                        hw_tips_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mHWNativeContainer.removeAllViews();
                                hw_tips_tv.setVisibility(View.GONE);
                            }
                        });
                    }

                }
            }
        }).setAdListener(new AdListener() {//该回调支持开发者监听广告事件
            @Override
            public void onAdFailed(int errorCode) {
                //当广告因为某些原因加载失败时会回调该函数
                Log.e(TAG,"onAdFailed:" + errorCode);
            }
        });

        // Video ads start muted.
        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                .setStartMuted(true) //设置视频静音操作
                .build();
        // Places the choices icon at the bottom right and allows several images in one ad.
        NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
                .setChoicesPosition(NativeAdConfiguration.ChoicesPosition.BOTTOM_RIGHT) //显示创意和AdSign在底部右侧
                .setVideoConfiguration(videoConfiguration) //视频配置
                .setRequestMultiImages(true)
                .build();

        NativeAdLoader nativeAdLoader = builder.setNativeAdOptions(adConfiguration).build();

        AdParam adParam = new AdParam.Builder().build();
        // The request is asynchronous; results arrive through the listeners set on the builder
        // above.
        nativeAdLoader.loadAd(adParam);
    }

    /**
     * Releases each ad object still held; fields for ads that never loaded stay null and are
     * skipped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放已加载的广告
        if (mTTBannerAd != null) {
            mTTBannerAd.destroy();
        }
        if (mTTNativeAd != null) {
            mTTNativeAd.destroy();
        }
        if (mNativeExpressADView != null) {
            mNativeExpressADView.destroy();
        }
        if (globalNativeAd != null) {
            globalNativeAd.destroy();
        }
    }
}
