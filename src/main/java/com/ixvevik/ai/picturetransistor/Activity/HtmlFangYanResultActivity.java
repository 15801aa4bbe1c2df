/*
 * Shows a web page whose URL comes from the launching intent's extras, with a loading dialog tied
 * to page start and finish, and a banner ad below it when Tools.isShowAd() allows. onCreate runs
 * initView (views and ad loader), then initData (handler, dialog, URL, WebView setup and load),
 * then the banner request. The WebViewClient posts arg1 codes 1000 and 1001 to MyHandler, which
 * shows and dismisses the dialog on the main thread. The banner is requested on a worker thread.
 * One returned ad is picked at random and rendered, and its view is placed in the container when
 * rendering succeeds. onDestroy dismisses the dialog and destroys the kept ad.
 */
package com.ixvevik.ai.picturetransistor.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ixvevik.ai.picturetransistor.R;
import com.ixvevik.ai.picturetransistor.Tools.LoadProgress;
import com.ixvevik.ai.picturetransistor.Tools.TTAdManagerHolder;
import com.ixvevik.ai.picturetransistor.Tools.Tools;

import java.util.List;
import java.util.Random;

public class HtmlFangYanResultActivity extends Activity {
    private static final String TAG = "HtmlFangYanResult";
    private WebView mWebView = null;
    private String mWebViewUrl ="";
    /**
     * Created in initData on the UI thread, so it is bound to the main looper. It must exist
     * before loadUrl, because onPageStarted sends to it.
     */
    private MyHandler mMyHandler = null;
    private Dialog mLoadProgressDialog = null;
    private TTAdNative mTTAdNative;
    private FrameLayout mTTBannerContainer;
    /**
     * Holds only the ad picked at random, so onDestroy can destroy it. Other ads in the same
     * response are not kept.
     */
    private TTNativeExpressAd mTTBannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_fangyan_result);

        // initView must run before initData, because initializeWebView dereferences mWebView.
        initView();
        initData();
        if (Tools.isShowAd()) {
            addTTBannerAd();
        }
    }

    private void initView(){
        mWebView = findViewById(R.id.webView);
        mTTBannerContainer = findViewById(R.id.tt_banner_container);
        //step2:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
    }
    private void initData(){
        mMyHandler = new MyHandler();
        mLoadProgressDialog = LoadProgress.createDialog(this,getString(R.string.harding_loading));
        // With no intent, no extras, or no such key, the URL is the empty string.
        if(getIntent() == null || getIntent().getExtras() == null) {
            mWebViewUrl = "";
        }else{
            mWebViewUrl = getIntent().getExtras().getString("PREFERENCES_GLOBAL_HTML_TUIA_AD","");
        }
        Log.i(TAG,"mWebViewUrl is "+mWebViewUrl);
        initializeWebView();
    }
    private void initializeWebView(){
        // Any exception during setup is printed and swallowed. If it is thrown before loadUrl, no
        // page is loaded and the dialog never appears.
        try {
            WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(false);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setBuiltInZoomControls( true );
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            settings.setBlockNetworkImage(false);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setSupportZoom(true); //支持变焦
            settings.setUseWideViewPort(true);
            settings.setSupportMultipleWindows(false);
            settings.setLoadWithOverviewMode(true);
            settings.setDomStorageEnabled(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setMediaPlaybackRequiresUserGesture(false);
            settings.setGeolocationEnabled(true);
            settings.setGeolocationDatabasePath(getDir("geolocation", MODE_PRIVATE).getPath());
            // Every load goes to the network instead of using cached copies.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // The value is a percentage: 420 renders text at 4.2 times the default size.
            settings.setTextZoom(420); //%
            // The client is set after loadUrl is called. Redirects that fire before it is set take
            // the default handling.
            mWebView.loadUrl(mWebViewUrl);
            mWebView.setWebViewClient(new webViewClient());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private class webViewClient extends WebViewClient {

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // http and https links stay in this WebView. Other schemes go to an external app
                // as a VIEW intent with the BROWSABLE category. The taobao: branch builds the same
                // kind of intent as the final branch. Returning true tells the WebView the URL was
                // handled. If startActivity throws, for example when no app handles the scheme,
                // the method returns false and the WebView tries to load the URL itself.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                }else if(url.startsWith("taobao:")){
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // The intent is built from the original taobao: URL.
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(intent);
                }
                return true;
            } catch (Exception e) {
                return false;
            }

        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.i(TAG,"onPageStarted");
            Message msg =new Message();
            // Code 1000 makes MyHandler show the loading dialog.
            msg.arg1 = 1000;
            mMyHandler.sendMessage(msg);
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view,url);
            Log.i(TAG,"onPageFinished");
            Message msg =new Message();
            // Code 1001 makes MyHandler dismiss the dialog.
            msg.arg1 = 1001;
            mMyHandler.sendMessage(msg);
        }
    }
    private class MyHandler extends Handler {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 1000:
                    // Skips showing the dialog once the activity is finishing, since showing a
                    // dialog on a window that is going away can fail.
                    if(!isFinishing() && (mLoadProgressDialog !=null)) {
                        mLoadProgressDialog.show();
                    }
                    break;
                case 1001:
                    // The isShowing check turns extra finish events (onPageFinished can fire more
                    // than once) into no-ops.
                    if(mLoadProgressDialog !=null && mLoadProgressDialog.isShowing()){
                        mLoadProgressDialog.dismiss();
                    }
                    break;
            }
        }
    }
    /*
     * 按键事件
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history, and with no history finishes the activity. Other
        // keys get their normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 加载广告
     */
    private void addTTBannerAd(){
        // The request is started from a new thread. The listener's callbacks can therefore arrive
        // off the main thread, which is why onError moves its view change to runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //step3:创建广告请求参数AdSlot
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId("YOUR_TT_BANNER_CODE_ID")
                        .setSupportDeepLink(true)
                        .setAdCount(2)
                        .setExpressViewAcceptedSize(640,0)
                        .setImageAcceptedSize(640,320)
                        .build();
                //step4:请求广告，调用步骤3中广告请求接口
                mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

                    @Override
                    public void onError(int code, String message) {
                        Log.e(TAG, "load error : " + code + ", " + message);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //隐藏广告Container
                                mTTBannerContainer.removeAllViews();
                            }
                        });
                    }
                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // A null or empty result leaves the container as it is.
                        if (ads == null || ads.size() == 0) {
                            return;
                        }
                        Random random = new Random();
                        // nextInt(size) picks uniformly from 0 to size-1. With the two ads
                        // requested, the index is 0 or 1.
                        int ranNum = random.nextInt(ads.size());
                        mTTBannerAd = ads.get(ranNum);
                        // The listener is bound before render(), because render reports its result
                        // only through that listener. Rendering first could miss onRenderSuccess.
                        bindBannerAdListener(mTTBannerAd);
                        mTTBannerAd.render();
                    }
                });
            }
        }).start();
    }
    private void bindBannerAdListener(TTNativeExpressAd bannerAd) {
        bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.i(TAG,"广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.i(TAG,"广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView","render fail ");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.i("ExpressView","render suc ");
                Log.i(TAG,"渲染成功");
                // Clearing the container first keeps it to a single banner view.
                mTTBannerContainer.removeAllViews();
                mTTBannerContainer.addView(view);
            }
        });
        //dislike设置
        bindDislikeBannerAd(bannerAd,false);
        //可选，下载类广告(交互类型4)设置下载监听
        if (bannerAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
            return;
        }
        bannerAd.setDownloadListener(new TTAppDownloadListener() {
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

    /**
     * 模板Banner设置sdk自带的dislike弹窗
     * @param ad ttNativeAd
     * @param customStyle 是否自定义样式
     */
    private void bindDislikeBannerAd(TTNativeExpressAd ad,boolean customStyle) {
        // Picking a dislike reason removes the banner view. The ad object itself is still released
        // in onDestroy.
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                mTTBannerContainer.removeAllViews();
            }
            @Override
            public void onCancel() {
                Log.i(TAG,"点击取消");
            }

            @Override
            public void onShow() {

            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing before the window goes away, so it is not left
        // attached.
        if (mLoadProgressDialog != null && mLoadProgressDialog.isShowing()) {
            mLoadProgressDialog.dismiss();
        }
        if (mTTBannerAd != null) {
            // Releases the single kept banner ad, if one was chosen.
            mTTBannerAd.destroy();
        }
        System.gc();
    }
}
