/*
 * Shows the translation of text handed over in intent extras, trying up to three translation
 * services in turn and letting a logged-in user save the result. A MyHandler on the main thread
 * runs the chain: message 1000 starts the first request on a worker thread, and each worker stores
 * its JSON reply in the shared mTranslateResult field before posting 1001, 1002 or 1003 for the
 * handler to read. A failed stage reports to the server through notifyServer and starts the next
 * one. Only the last stage offers a retry dialog, which restarts from 1000. Separate methods load
 * native, banner and interstitial ads from several ad SDKs into the layout containers, and
 * onDestroy releases those kept in fields.
 */
package com.ixvevik.ai.picturetransistor.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.ixvevik.ai.picturetransistor.Constants.GlobalInfo;
import com.ixvevik.ai.picturetransistor.Dialog.MessageDialog;
import com.ixvevik.ai.picturetransistor.MyApplication;
import com.ixvevik.ai.picturetransistor.NetWorkTools.CommonNetService;
import com.ixvevik.ai.picturetransistor.NetWorkTools.HttpUtil;
import com.ixvevik.ai.picturetransistor.R;
import com.ixvevik.ai.picturetransistor.Tools.LoadProgress;
import com.ixvevik.ai.picturetransistor.Tools.TTAdManagerHolder;
import com.ixvevik.ai.picturetransistor.Tools.Tools;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks for the back arrow and the save button, both registered in initView.
 */
public class OCRTranslateResultActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "OCRTranslateResult";

    private ImageView mBackImageView = null;
    /**
     * The reply of whichever service ran last. Each worker thread overwrites it just before
     * posting its result message, so the handler must read it only in the case that matches that
     * message.
     */
    private JSONObject mTranslateResult = null;
    /**
     * Source and target language strings from the intent. They go unchanged to the services and to
     * the save request, and they are also printed in the first stage's header.
     */
    private String mFromTranslateType = "";
    private String mToTranslateType = "";
    /**
     * Text to translate, with line breaks already turned into spaces by initData.
     */
    private String mTranslateContent = "";
    private TextView mResultTextView = null;
    /**
     * Created in initData on the main thread, so its messages are handled there even when posted
     * from worker threads.
     */
    private MyHandler mMyHandler = null;
    /**
     * Shown when the chain starts and while saving. A failed stage leaves it showing so it keeps
     * spinning through the next stage.
     */
    private Dialog mLoadProgressDialog = null;
    private Button mSaveButton = null;
    private FrameLayout mTTBannerContainer;
    private FrameLayout mKsNativeContainer;
    private FrameLayout mTTNativeContainer;
    /**
     * Kept in a field so that both buttons of the retry dialog can dismiss the dialog that holds
     * them.
     */
    private Dialog mResultDialog = null;
    /**
     * Ad objects are held in fields so that a later load can replace them and onDestroy can
     * release them.
     */
    private TTFullScreenVideoAd mTTAd = null;
    private TTAdNative mTTAdNative;
    private RelativeLayout mGDTNativeContainer = null;
    private TTNativeExpressAd mTTBannerAd;
    private TTNativeExpressAd mTTNativeAd;
    private NativeExpressADView mNativeExpressADView = null;
    private RelativeLayout mHWNativeContainer = null;
    private InterstitialAd mHWInterstitialAd = null;
    private NativeAd globalNativeAd = null;

    /**
     * Inflates the layout, binds views and starts the translation chain. It then requests ads: the
     * HW native ad is always requested, and the GDT native ad only for member status 1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_translate_result);
        initView();
        initData();
        LoadHWNativeAd();
        int userStatus = GlobalInfo.getMemberStatus(MyApplication.getContext());
        if (1 == userStatus) {
            LoadGDTNativeAd();
        }
    }

    private void initView() {
        mBackImageView = findViewById(R.id.go_back_imageView);
        mBackImageView.setOnClickListener(this);

        mResultTextView = findViewById(R.id.result_tv);
        mSaveButton = findViewById(R.id.save_btn);
        mSaveButton.setOnClickListener(this);
        mTTBannerContainer = findViewById(R.id.tt_banner_container);
        mKsNativeContainer = findViewById(R.id.ks_native_container);
        mTTNativeContainer = findViewById(R.id.tt_native_container);
        // The ad-native factory must exist before addTTBannerAd or addTTNativeAd runs, because
        // both call it directly.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        mGDTNativeContainer = findViewById(R.id.gdt_native_container);
        mHWNativeContainer = findViewById(R.id.hw_native_container_top);
    }

    private void initData() {
        mMyHandler = new MyHandler();
        mLoadProgressDialog = LoadProgress.createDialog(this, "为您处理中...");
        // Without extras no message is sent, so no request starts and the result view stays empty.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mFromTranslateType = getIntent().getExtras().getString("HTML_FROM_LANGUAGE", "");
            mToTranslateType = getIntent().getExtras().getString("HTML_TO_LANGUAGE", "");
            // Line breaks are flattened before the text is sent, for example "Hello\nworld"
            // becomes "Hello world".
            mTranslateContent = getIntent().getExtras().getString("HTML_FROM_TRANSLATE_CONTENT", "").replace("\n", " ");
            // Posting message 1000, instead of calling the handler code directly, defers the first
            // request until onCreate has returned and the layout is in place.
            Message message = new Message();
            message.arg1 = 1000;
            mMyHandler.sendMessage(message);
        }
    }

    /**
     * Second stage of the chain. It sends only the content and the target language, stores the
     * reply in mTranslateResult and posts 1002 for the handler to parse.
     */
    private void gotoTranslateByHS() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mTranslateResult = CommonNetService.getHSTranslateResult(mTranslateContent, mToTranslateType);
                Message message = new Message();
                message.arg1 = 1002;
                mMyHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Third and last stage. It picks a credential pair, calls the service with source and target
     * languages, and posts 1003.
     */
    private void gotoTranslateByBD() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String fanyiId = "";
                String fanyiSecret = "";
                // Stored credentials are used only when both the id and the secret are non-empty.
                // Otherwise one of two built-in pairs is chosen at random.
                if (!TextUtils.isEmpty(GlobalInfo.getFanyiId(OCRTranslateResultActivity.this)) &&
                        !TextUtils.isEmpty(GlobalInfo.getFanyiSecret(OCRTranslateResultActivity.this))) {
                    fanyiId = GlobalInfo.getFanyiId(OCRTranslateResultActivity.this);
                    fanyiSecret = GlobalInfo.getFanyiSecret(OCRTranslateResultActivity.this);
                } else {
                    Random random = new Random();
                    // nextInt(3) yields 0, 1 or 2. Index 2 selects the second pair, about one call
                    // in three, while 0 and 1 select the first pair, about two in three.
                    int index = random.nextInt(3);
                    if (2 == index) {
                        fanyiId = "YOUR_BAIDU_APP_ID_2";
                        fanyiSecret = "YOUR_BAIDU_SECRET_2";
                    } else {
                        fanyiId = "YOUR_BAIDU_APP_ID_1";
                        fanyiSecret = "YOUR_BAIDU_SECRET_1";
                    }
                }
                // Unlike the HS request, this call also receives the source language as
                // well as the target language.
                mTranslateResult = CommonNetService.getBDTranslateResult(fanyiId, fanyiSecret, mTranslateContent, mFromTranslateType, mToTranslateType);
                Message message = new Message();
                message.arg1 = 1003;
                mMyHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Reports a failure without waiting for a result: it logs locally, then posts the user name
     * and the text to the error endpoint on a new thread. A failed post is only printed and never
     * retried.
     */
    private void notifyServer(final String errorInfo) {
        Log.e(TAG, "notifyServer is " + errorInfo);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only the error text is URL-encoded with Uri.encode. The user name is inserted as
                // stored.
                String param = "username=" + GlobalInfo.getUserName(MyApplication.getContext()) +
                        "&ErrorInfo=" + Uri.encode(errorInfo) +
                        "&key=YOUR_SERVER_KEY";
                try {
                    HttpUtil.postGeneralUrl("https://translate-server.example/savePzfyUserError",
                            "application/x-www-form-urlencoded", param, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Back closes the screen and save starts gotoSave. Any other view id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back_imageView:
                finish();
                break;
            case R.id.save_btn:
                gotoSave();
                break;
            default:
                break;
        }
    }

    /**
     * Saves whatever the result view shows, after two checks: a user must be logged in, and the
     * text must not be empty. With no user name it opens LoginActivity instead, and the user must
     * press save again after logging in.
     */
    private void gotoSave() {
        if (TextUtils.isEmpty(GlobalInfo.getUserName(OCRTranslateResultActivity.this))) {
            Toast.makeText(OCRTranslateResultActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
            //去登录
            Intent intent = new Intent(OCRTranslateResultActivity.this, LoginActivity.class);
            startActivity(intent);
        } else {
            // After a successful stage the view also holds the source text and labels, so the
            // saved content includes them, not just the translation.
            final String result = mResultTextView.getText().toString();
            if (TextUtils.isEmpty(result)) {
                Toast.makeText(OCRTranslateResultActivity.this, "保存内容不能为空", Toast.LENGTH_SHORT).show();
            } else {
                if (mLoadProgressDialog != null) {
                    mLoadProgressDialog.show();
                }

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the result text is URL-encoded. The two language strings are sent
                        // as they are.
                        String param = "userName=" + GlobalInfo.getUserName(OCRTranslateResultActivity.this) +
                                "&resultContent=" + Uri.encode(result) +
                                "&language=" + mFromTranslateType +
                                "&toLanguage=" + mToTranslateType +
                                "&key=YOUR_SERVER_KEY";
                        String response = "";
                        try {
                            response = HttpUtil.postGeneralUrl("https://translate-server.example/insertPzfyFyRecord",
                                    "application/x-www-form-urlencoded", param, "UTF-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The lambda below needs an effectively final value, and response is
                        // reassigned inside the try, so it is copied first.
                        final String finalResult = response;
                        // Toasts, dialog dismissal and finish must run on the main thread, so
                        // handling of the reply is moved there from the worker.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mLoadProgressDialog != null && mLoadProgressDialog.isShowing()) {
                                    mLoadProgressDialog.dismiss();
                                }
                                // An empty response, which also covers a failed request, shows the
                                // failure toast and keeps the screen open. A response that is not
                                // JSON is toasted as a failure, and the screen also stays open.
                                if (!TextUtils.isEmpty(finalResult)) {
                                    try {
                                        // Any reply that parses as a JSON object counts as saved.
                                        // Its desc field, or an empty string, is appended to the
                                        // toast and the screen closes.
                                        JSONObject resultObj = new JSONObject(finalResult);
                                        String desc = resultObj.optString("desc", "");
                                        Toast.makeText(OCRTranslateResultActivity.this, "保存，" + desc, Toast.LENGTH_SHORT).show();
                                        finish();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(OCRTranslateResultActivity.this, "保存失败：服务器异常，请重试", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(OCRTranslateResultActivity.this, "保存失败：服务器null，请重试", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }).start();
            }
        }
    }

    /**
     * Drives the translation chain on the main thread, keyed by msg.arg1, not msg.what. 1000
     * starts a run, 1001 to 1003 carry the replies of the three stages, and any other code is
     * ignored.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                // Entry point of every run, both the first one from initData and each retry from
                // the failure dialog. Every run starts again at the first service.
                case 1000:
                    if (mLoadProgressDialog != null) {
                        mLoadProgressDialog.show();
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The first stage passes content, source and target languages, then
                            // posts 1001 from the worker thread.
                            mTranslateResult = CommonNetService.getALTranslateResult(mTranslateContent, mFromTranslateType, mToTranslateType);
                            Message message = new Message();
                            message.arg1 = 1001;
                            mMyHandler.sendMessage(message);
                        }
                    }).start();
                    break;
                // Success needs three things: a non-null reply, code 200 and a data object. Each
                // failing check starts the second stage and sends a report tagged 1, 2 or 3, so
                // the server log shows which check failed.
                case 1001:
                    if (mTranslateResult != null) {
                        if (200 == mTranslateResult.optInt("code")) {
                            JSONObject dataObj = mTranslateResult.optJSONObject("data");
                            if (dataObj != null) {
                                // optString returns an empty string when dst is missing, so a
                                // reply without it still counts as success and shows an empty
                                // translation.
                                String dstResult = dataObj.optString("dst");
                                if (mLoadProgressDialog != null && mLoadProgressDialog.isShowing()) {
                                    mLoadProgressDialog.dismiss();
                                }
                                // For example, from "en" to "zh" the view starts with "en To zh",
                                // then a blank line, then the source and translated blocks.
                                mResultTextView.setText(mFromTranslateType + " To " + mToTranslateType + "\n\n原文：\n" + mTranslateContent + "\n\n译文：\n" + dstResult + " ");
                                Log.i(TAG, "ALAPI");
                                // Users with member status 0 spend one translation per successful
                                // stage. A success never starts another stage, so a run charges at
                                // most once, though each retry through 1000 is a new run.
                                if (GlobalInfo.getMemberStatus(MyApplication.getContext()) == 0) {
                                    GlobalInfo.setTranslateCount(OCRTranslateResultActivity.this, GlobalInfo.getTranslateCount(OCRTranslateResultActivity.this) - 1);
                                }
                            } else {
                                //阿里的接口可能有问题，切换其他接口……
                                gotoTranslateByHS();
                                notifyServer("ALAPI翻译挂了1:" + mTranslateContent);
                            }
                        } else {
                            //阿里的接口可能有问题，切换其他接口……
                            gotoTranslateByHS();
                            notifyServer("ALAPI翻译挂了2:" + mTranslateContent);
                        }
                    } else {
                        //阿里的接口可能有问题，切换其他接口……
                        gotoTranslateByHS();
                        notifyServer("ALAPI翻译挂了3:" + mTranslateContent);
                    }
                    break;
                // Success needs a TranslationList array. Its Translation fields are joined, each
                // followed by a space: entries "A" and "B" give "A B ".
                case 1002:
                    if (mTranslateResult != null) {
                        JSONArray transArray = mTranslateResult.optJSONArray("TranslationList");
                        if (transArray != null) {
                            if (mLoadProgressDialog != null && mLoadProgressDialog.isShowing()) {
                                mLoadProgressDialog.dismiss();
                            }
                            StringBuilder result = new StringBuilder();
                            for (int i = 0; i < transArray.length(); i++) {
                                try {
                                    JSONObject jsonObj = transArray.getJSONObject(i);
                                    result.append(jsonObj.optString("Translation"));
                                    result.append(" ");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Unlike the first stage, this text has no language header line.
                            mResultTextView.setText("原文：\n" + mTranslateContent + "\n\n译文：\n" + result.toString());
                            Log.i(TAG, "HUOSHAN");
                            if (GlobalInfo.getMemberStatus(MyApplication.getContext()) == 0) {
                                GlobalInfo.setTranslateCount(OCRTranslateResultActivity.this, GlobalInfo.getTranslateCount(OCRTranslateResultActivity.this) - 1);
                            }
                        } else {
                            //切换到百度翻译…
                            JSONObject responseMetadata = mTranslateResult.optJSONObject("ResponseMetadata");
                            String errorInfo = "火山翻译挂了";
                            if (responseMetadata != null) {
                                JSONObject error = responseMetadata.optJSONObject("Error");
                                if (error != null) {
                                    errorInfo = errorInfo + "：" + error.optString("Code", "") + "-" + error.optInt("CodeN", 0) + "-" + error.optString("Message", "");
                                }
                            }
                            gotoTranslateByBD();
                            notifyServer(errorInfo + ":" + mTranslateContent);
                        }
                    } else {
                        //火山翻译也没结果，切换到百度翻译吧
                        gotoTranslateByBD();
                        notifyServer("火山翻译挂了:" + mTranslateContent);
                    }
                    break;
                // The last stage dismisses the progress dialog before looking at the reply, so the
                // spinner stops whether the stage succeeds or fails.
                case 1003:
                    if (mLoadProgressDialog != null && mLoadProgressDialog.isShowing()) {
                        mLoadProgressDialog.dismiss();
                    }
                    //百度翻译成功展示即可，如果百度翻译还挂，提示失败……
                    if (mTranslateResult != null) {
                        // Success needs a trans_result array. Its dst fields are joined with
                        // trailing spaces, in the same way as the second stage.
                        JSONArray transArray = mTranslateResult.optJSONArray("trans_result");
                        if (transArray != null) {
                            StringBuilder result = new StringBuilder();
                            for (int i = 0; i < transArray.length(); i++) {
                                try {
                                    JSONObject jsonObj = transArray.getJSONObject(i);
                                    result.append(jsonObj.optString("dst"));
                                    result.append(" ");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            mResultTextView.setText("原文：\n" + mTranslateContent + "\n\n译文：\n" + result.toString());
                            Log.i(TAG, "BAIDU");
                            if (GlobalInfo.getMemberStatus(MyApplication.getContext()) == 0) {
                                GlobalInfo.setTranslateCount(OCRTranslateResultActivity.this, GlobalInfo.getTranslateCount(OCRTranslateResultActivity.this) - 1);
                            }
                        } else {
                            notifyServer("百度翻译挂了1:" + mTranslateContent);
                            // The raw reply is logged because it exists but lacks trans_result, so
                            // the reason is in its other fields.
                            Log.e(TAG, mTranslateResult.toString());
                            // A screen the user has already left gets no retry dialog.
                            if (isFinishing()) {
                                break;
                            }

                            // The listener passed before R.string.button_cancel closes the screen.
                            // The one passed before R.string.dialog_ok dismisses the dialog and
                            // posts 1000, which shows the progress dialog again and restarts at
                            // the first service.
                            mResultDialog = MessageDialog.show(OCRTranslateResultActivity.this, "服务器繁忙，请重试！", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (mResultDialog != null) {
                                                mResultDialog.dismiss();
                                            }
                                            finish();
                                        }
                                    }, R.string.button_cancel,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (mResultDialog != null) {
                                                mResultDialog.dismiss();
                                            }

                                            Message message = new Message();
                                            message.arg1 = 1000;
                                            mMyHandler.sendMessage(message);
                                        }
                                    }, R.string.dialog_ok);
                        }
                    } else {
                        // A null reply takes the same path as a reply without trans_result: it is
                        // reported with tag 2, then gets the same cancel-or-retry dialog.
                        notifyServer("百度翻译挂了2:" + mTranslateContent);
                        if (isFinishing()) {
                            break;
                        }
                        mResultDialog = MessageDialog.show(OCRTranslateResultActivity.this, "服务器繁忙，请重试！", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mResultDialog != null) {
                                            mResultDialog.dismiss();
                                        }
                                        finish();
                                    }
                                }, R.string.button_cancel,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mResultDialog != null) {
                                            mResultDialog.dismiss();
                                        }

                                        Message message = new Message();
                                        message.arg1 = 1000;
                                        mMyHandler.sendMessage(message);
                                    }
                                }, R.string.dialog_ok);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //展示穿山甲广告
    private void addTTBannerAd() {
        // Requests one banner express ad from mTTAdNative and shows it once it renders. Clearing
        // the container first means a failed load leaves no earlier banner behind.
        mTTBannerContainer.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945416009")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(640, 0) //期望模板广告view的size
                .setImageAcceptedSize(640, 320)
                .build();
        // The load is asynchronous. The listener below receives either an error code or a list of
        // ads, and nothing is added to the container until rendering succeeds.
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "load error : " + code + ", " + message);
                mTTBannerContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // nextInt(ads.size()) returns 0 to size minus 1. With the single ad that
                // setAdCount(1) asks for, index is 0.
                Random random = new Random();
                int index = random.nextInt(ads.size());
                mTTBannerAd = ads.get(index);
                mTTBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.i(TAG, "广告被点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.i(TAG, "广告展示");
                        //添加广告标签
                        if (GlobalInfo.getAdSetting(MyApplication.getContext())) {
                            findViewById(R.id.ad_banner_tips_tv).setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e("ExpressView", "render fail ");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The rendered view replaces any earlier child, so the container holds at
                        // most this one view.
                        mTTBannerContainer.removeAllViews();
                        mTTBannerContainer.addView(view);
                    }
                });
                //dislike设置
                mTTBannerAd.setDislikeCallback(OCRTranslateResultActivity.this, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        mTTBannerContainer.removeAllViews();
                        findViewById(R.id.ad_banner_tips_tv).setVisibility(View.GONE);
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG, "点击取消");
                    }
                });
                // A download listener is attached only to download-type ads. Other interaction
                // types get none.
                if (mTTBannerAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    mTTBannerAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            Log.i(TAG, "点击开始下载");
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.i(TAG, "下载暂停，点击继续");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.i(TAG, "下载失败，点击重新下载");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Log.i(TAG, "安装完成，点击图片打开");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Log.i(TAG, "点击安装");
                        }
                    });
                }
                //调用render开始渲染广告
                mTTBannerAd.render();
            }
        });
    }

    //快手信息流开始加载
    private void LoadKSNativeAd() {
        // Requests one feed ad through KsAdSDK and adds the view of the first ad in the returned
        // list. It needs no render step, unlike the express ads above.
        mKsNativeContainer.removeAllViews();
        KsScene scene = new KsScene.Builder(6361000251L)
                .adNum(1)
                .build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "onError：" + code + "，" + msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                if (list == null || list.isEmpty()) {
                    return;
                }
                KsFeedAd ksFeedAd = list.get(0);
                ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdShow() {
                        //添加广告标签
                        if (GlobalInfo.getAdSetting(MyApplication.getContext())) {
                            findViewById(R.id.ks_ad_native_tips_tv).setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onDislikeClicked() {
                        // Dislike removes the ad view and hides its label, undoing what
                        // onFeedAdLoad and onAdShow added.
                        mKsNativeContainer.removeAllViews();
                        findViewById(R.id.ks_ad_native_tips_tv).setVisibility(View.GONE);
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }
                });
                View adView = ksFeedAd.getFeedView(OCRTranslateResultActivity.this);
                mKsNativeContainer.addView(adView);
            }
        });
    }

    //穿山甲信息流开始加载
    private void addTTNativeAd() {
        // Same flow as addTTBannerAd, but through loadNativeExpressAd with its own code id and
        // container.
        mTTNativeContainer.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945416006")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(640, 0) //期望模板广告view的size
                .setImageAcceptedSize(640, 320)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "load error : " + code + ", " + message);
                mTTNativeContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                Random random = new Random();
                int index = random.nextInt(ads.size());
                mTTNativeAd = ads.get(index);
                mTTNativeAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.i(TAG, "广告被点击");
                    }

                    // Unlike the banner, this label is made visible on every show, without
                    // checking the ad setting.
                    @Override
                    public void onAdShow(View view, int type) {
                        Log.i(TAG, "广告展示");
                        //添加广告标签
                        findViewById(R.id.tt_ad_native_tips_tv).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e("ExpressView", "render fail ");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.i("ExpressView", "render suc ");
                        Log.i(TAG, "渲染成功");
                        mTTNativeContainer.removeAllViews();
                        mTTNativeContainer.addView(view);
                    }
                });
                //dislike设置
                mTTNativeAd.setDislikeCallback(OCRTranslateResultActivity.this, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        mTTNativeContainer.removeAllViews();
                        findViewById(R.id.tt_ad_native_tips_tv).setVisibility(View.GONE);
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG, "点击取消");
                    }
                });
                if (mTTNativeAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    mTTNativeAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            Log.i(TAG, "点击开始下载");
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.i(TAG, "下载中，点击暂停");
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.i(TAG, "下载暂停，点击继续");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.i(TAG, "下载失败，点击重新下载");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Log.i(TAG, "安装完成，点击图片打开");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Log.i(TAG, "点击安装");
                        }
                    });
                }
                //调用render开始渲染广告
                mTTNativeAd.render();
            }
        });
    }

    //华为插屏
    private void InsertAdHWAd() {
        // Creates an HMS interstitial ad and shows it as soon as it loads. The isLoaded check
        // guards the show call, and a failed load is only logged.
        mHWInterstitialAd = new InterstitialAd(OCRTranslateResultActivity.this);
        mHWInterstitialAd.setAdId("l2zuj807ld");
        AdParam adParam = new AdParam.Builder().build();
        mHWInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Callback on completion of an ad loading.
                if (mHWInterstitialAd != null && mHWInterstitialAd.isLoaded()) {
                    mHWInterstitialAd.show(OCRTranslateResultActivity.this);
                } else {
                    Log.e(TAG, "Ad did not load");
                }
            }

            @Override
            public void onAdFailed(int errorCode) {
                Log.e(TAG, "Ad onAdFailed," + errorCode);
            }

            public void onAdOpened() {
            }

            public void onAdLeave() {
            }

            public void onAdClicked() {
            }

            public void onAdClosed() {
            }
        });
        // Load the ad.
        mHWInterstitialAd.loadAd(adParam);
    }

    /**
     * Requests one GDT express ad sized to full width with automatic height. It renders a randomly
     * picked view from the result and adds it to the RelativeLayout container on success.
     */
    private void LoadGDTNativeAd() {
        NativeExpressAD nativeExpressAD = new NativeExpressAD(OCRTranslateResultActivity.this, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                "4007110200290647", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, "onNoAD，error code: " + adError.getErrorCode() + "，error msg: " + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (list != null && list.size() > 0) {
                    // The earlier view is destroyed before the field is replaced, so a second load
                    // does not keep two live ad views.
                    if (mNativeExpressADView != null) {
                        mNativeExpressADView.destroy();
                    }
                    Random random = new Random();
                    int index = random.nextInt(list.size());
                    mNativeExpressADView = list.get(index);
                    mNativeExpressADView.render();
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                // The view added is the one held in mNativeExpressADView, the one render was
                // called on, not the callback argument.
                if (mGDTNativeContainer != null) {
                    mGDTNativeContainer.removeAllViews();
                    if (mNativeExpressADView != null) {
                        mGDTNativeContainer.addView(mNativeExpressADView);
                        //添加广告标签
                        if (GlobalInfo.getAdSetting(MyApplication.getContext())) {
                            findViewById(R.id.gdt_ad_native_tips_tv).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                //关闭广告标签
                findViewById(R.id.gdt_ad_native_tips_tv).setVisibility(View.GONE);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
            }
        });
        // Video ads autoplay on Wi-Fi only, and start muted.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // auto play policy
                .setAutoPlayMuted(true) // Auto play video is muted
                .build());
        nativeExpressAD.loadAD(1);
    }

    /**
     * Loads a full-screen video ad and shows it at once when it arrives. If the load fails, it
     * falls back to the KsAdSDK interstitial in ShowKSInsertAD.
     */
    private void showCSJInsertAD() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("949020709")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        TTAdSdk.getAdManager().createAdNative(OCRTranslateResultActivity.this).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "loadFullScreenVideoAd onError: " + msg);
                ShowKSInsertAD();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                if (ttFullScreenVideoAd == null) {
                    return;
                }
                // The ad is kept in a field while its interaction listener is set and it is shown
                // against this activity.
                mTTAd = ttFullScreenVideoAd;
                mTTAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i(TAG, "onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Log.i(TAG, "onAdClose");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i(TAG, "onVideoComplete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.i(TAG, "onSkippedVideo");
                    }
                });
                mTTAd.showFullScreenVideoAd(OCRTranslateResultActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }

            // Both cache callbacks are empty, because the ad is shown from onFullScreenVideoAdLoad
            // rather than after caching.
            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    /**
     * Loads a KsAdSDK interstitial and shows the first ad of a non-empty result with a default
     * play config. Errors are only logged.
     */
    private void ShowKSInsertAD() {
        KsScene scene = new KsScene.Builder(6361000216L)
                .build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "onNoAD, error code: " + code + "error msg: " + msg);
            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> ksInterstitialAds) {
                if (ksInterstitialAds != null && ksInterstitialAds.size() > 0) {
                    KsInterstitialAd ad = ksInterstitialAds.get(0);
                    KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                            .build();
                    ad.showInterstitialAd(OCRTranslateResultActivity.this, videoPlayConfig);
                }
            }
        });
    }

    /**
     * Loads one HMS native ad into the top container. A newly loaded ad destroys and replaces the
     * one held in globalNativeAd.
     */
    private void LoadHWNativeAd() {
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(this, "k0e2uu5a4n");
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                //Check if the ad is destroyed.
                if (OCRTranslateResultActivity.this.globalNativeAd != null) {
                    OCRTranslateResultActivity.this.globalNativeAd.destroy();
                }
                OCRTranslateResultActivity.this.globalNativeAd = nativeAd;

                // Tools.createNativeView builds the ad layout. When it returns null nothing is
                // shown, no dislike listener is set, and the ad stays in the field until
                // onDestroy.
                View adView = Tools.createNativeView(globalNativeAd, mHWNativeContainer);
                if (adView != null) {
                    //Check whether an ad is disliked.
                    OCRTranslateResultActivity.this.globalNativeAd.setDislikeAdListener(new DislikeAdListener() {
                        @Override
                        public void onAdDisliked() {
                            if (mHWNativeContainer != null) {
                                mHWNativeContainer.removeAllViews();
                            }
                        }
                    });
                    if (mHWNativeContainer != null) {
                        mHWNativeContainer.removeAllViews();
                        mHWNativeContainer.addView(adView);
                        // The label doubles as a close control: tapping it clears the container
                        // and hides the label.
                        TextView hw_tips_tv = findViewById(R.id.ad_hw_tips);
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
        })
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdFailed(int errorCode) {
                        Log.e(TAG, "onAdFailed:" + errorCode);
                    }
                });
        // Video material starts muted. The AdChoices icon sits bottom right, and multiple images
        // are requested.
        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                // Optional. Whether the ad material is played for the first time on the mute.
                .setStartMuted(true)
                .build();
        NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
                // Determine the choice position of the AdChoice icon.
                .setChoicesPosition(NativeAdConfiguration.ChoicesPosition.BOTTOM_RIGHT)
                // Set the video configuration of the native ad.
                .setVideoConfiguration(videoConfiguration)
                // Request multiImages
                .setRequestMultiImages(true)
                .build();
        NativeAdLoader nativeAdLoader = builder.setNativeAdOptions(adConfiguration).build();
        nativeAdLoader.loadAd(new AdParam.Builder().build());
    }

    /**
     * Destroys the ad objects still held in fields when the screen goes away: the two express ads,
     * the GDT view and the HMS native ad. Each is skipped when it never loaded.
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
