/*
 * Shows a translated text passed in through an Intent extra, lets the user close the screen or
 * save the text to a remote record server, and fills several ad containers from different ad SDKs.
 * onCreate must call initView before initData and the ad loaders, because those read the views and
 * the TTAdNative that initView looks up. Saving sends an HTTP form POST on a worker thread, then
 * returns to the UI thread to hide the progress dialog, show the server's desc and, on a reply
 * that parses, close the screen. Each ad loader empties its own container before adding a view.
 * The TT, GDT and Huawei loaders keep the chosen ad in a field, and the GDT and Huawei loaders
 * destroy the ad they held before replacing it.
 */
package com.ixvevik.ai.picturetransistor.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.ixvevik.ai.picturetransistor.MyApplication;
import com.ixvevik.ai.picturetransistor.NetWorkTools.HttpUtil;
import com.ixvevik.ai.picturetransistor.R;
import com.ixvevik.ai.picturetransistor.Tools.TTAdManagerHolder;
import com.ixvevik.ai.picturetransistor.Tools.Tools;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.net.URLEncoder;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *识别结果界面
 */
public class RecResultActivity extends Activity implements View.OnClickListener {

    /**
     * Log tag for most log calls in this class; a few TT callbacks log under their own literal
     * tags instead.
     */
    private static final String TAG = "RecResultActivity";
    private ImageView mBackImageView = null;//返回按钮
    /**
     * Text to show and save. It starts empty, so gotoSaveResult refuses to save when no extra was
     * passed; initData replaces it with the extra's value.
     */
    private String mTranslateResult = "";//翻译的结果
    private TextView mTranslateResultTextView = null;//显示翻译结果
    private Button mGotoSaveButton = null;//保存结果
    /**
     * Every use checks it for null first, so saving still runs without a visible dialog when it
     * has not been set.
     */
    private Dialog mLoadProgressDialog = null;//加载请求的进度条

    /**
     * Holds the rendered TT native express view; it is cleared before each load, on load error and
     * on dislike.
     */
    private  FrameLayout mTTNativeContainer;//TT广告
    /**
     * Created in initView; both TT loaders call through it, so they must run after initView.
     */
    private TTAdNative mTTAdNative;//TT广告
    /**
     * Ad chosen by addTTNativeAd, kept in a field so its listeners and render call stay attached
     * to one object.
     */
    private TTNativeExpressAd mTTNativeAd;//TT广告

    /**
     * Banner counterpart of the TT native container, filled by addTTBannerAd.
     */
    private  FrameLayout mTTBannerContainer;
    private TTNativeExpressAd mTTBannerAd;

    /**
     * Receives the GDT view in onRenderSuccess.
     */
    private  RelativeLayout mGDTNativeContainer = null;//广点通
    /**
     * Filled with the first Kuaishou feed view in LoadKSNativeAd.
     */
    private  FrameLayout mKsNativeContainer=null;//快手
    /**
     * Current GDT ad view: it is destroyed before a newly loaded one replaces it, and it is the
     * view added to the container on render.
     */
    private NativeExpressADView mNativeExpressADView = null;//广点通

    /**
     * Receives the view built by Tools.createNativeView.
     */
    private  RelativeLayout mHWNativeContainer = null;//Huawei
    /**
     * Current Huawei ad, destroyed before a newly loaded ad takes its place.
     */
    private NativeAd globalNativeAd;//Huawei

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_rec_result);
        // Must come before initData and the ad loaders, which dereference the views and TTAdNative
        // it looks up; in the reverse order they would hit null fields.
        initView();
        initData();
        LoadHWNativeAd();
        // The Huawei ad loads on every creation, while the GDT ad loads only when the stored
        // member status equals 1.
        if (1==GlobalInfo.getMemberStatus(MyApplication.getContext())){
            LoadGDTNativeAd();

        }
    }

    /**
     * 初始化一些布局view
     */
    private void initView(){
        //初始化返回imageView
        mBackImageView = findViewById(R.id.go_back_imageView);
        mBackImageView.setOnClickListener(this);
        mTranslateResultTextView = findViewById(R.id.translate_result_TextView);
        mGotoSaveButton = findViewById(R.id.goto_save_Button);
        mGotoSaveButton.setOnClickListener(this);
        mTTBannerContainer = this.findViewById(R.id.tt_banner_container);
        mKsNativeContainer= this.findViewById(R.id.ks_native_container);
        mTTNativeContainer = this.findViewById(R.id.tt_native_container);
        // The per-activity loader made from the shared TT manager is reused by both TT ad methods.
        mTTAdNative =TTAdManagerHolder.get().createAdNative(this);
        mGDTNativeContainer = this.findViewById(R.id.gdt_native_container);
        mHWNativeContainer = this.findViewById(R.id.hw_native_container_top);
    }

    /**
     * 初始化数据
     */
    private void initData(){
        // Both getIntent() and its extras are checked because getExtras returns null when no
        // extras were attached; in that case the text view keeps its layout text and
        // mTranslateResult stays empty.
        if (getIntent()!=null && getIntent().getExtras()!=null){
            // The "" default turns a missing key into an empty string, so it takes the retry
            // branch below instead of storing null.
            mTranslateResult = getIntent().getExtras().getString("PREFERENCES_GLOBAL_TRANSLATE_RESULT","");
            Log.i(TAG,"translate is "+mTranslateResult);
            if (!TextUtils.isEmpty(mTranslateResult)){
                mTranslateResultTextView.setText(mTranslateResult);
            }else {
                // Only the shown text changes here; mTranslateResult stays empty, so saving is
                // still refused.
                mTranslateResultTextView.setText("请重试！");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the two clickable views registered in initView; any other id is ignored.
        switch (v.getId()){
            case R.id.go_back_imageView://返回上一界面
                finish();
                break;
            case R.id.goto_save_Button://保存文字结果内容
                gotoSaveResult();
                break;
            default:
                break;
        }
    }

    /**
     * 保存文字结果内容
     */
    private void gotoSaveResult(){
        //判断一下userName是否为空
        if (TextUtils.isEmpty(GlobalInfo.getUserName(RecResultActivity.this))){
            // Login is checked first. Without a stored user name the user is sent to
            // LoginActivity, and this screen is not finished, so it is still there when they
            // return.
            Toast.makeText(RecResultActivity.this,"请先登录",Toast.LENGTH_SHORT).show();
            startActivity(new Intent(RecResultActivity.this, LoginActivity.class));
        }else {
            // Checks the same string that is displayed.
            if (TextUtils.isEmpty(mTranslateResult)){
                Toast.makeText(RecResultActivity.this,"保存内容不能为空",Toast.LENGTH_SHORT).show();
            }else{
                if (mLoadProgressDialog!=null){
                    mLoadProgressDialog.show();
                }
                // The POST runs on a new thread because Android does not allow network calls on
                // the main thread; UI work is handed back below.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Stays empty if encoding or the request throws, and the UI branch then
                        // reports it as a null server reply.
                        String response = "";
                        String key = "YOUR_APP_KEY";
                        // Both user values are URL-encoded as UTF-8, so a result such as "a b&c"
                        // is sent as "a+b%26c" and cannot split the form into extra fields;
                        // language and toLanguage are sent with empty values.
                        try{
                            //表单参数需URL编码
                            String args = "userName="+URLEncoder.encode(GlobalInfo.getUserName(RecResultActivity.this),"UTF-8")+"&resultContent="+URLEncoder.encode(mTranslateResult,"UTF-8")+"&language=&toLanguage=&key="+key;
                            // The reply body comes back as a string and is parsed on the UI thread
                            // below.
                            response = HttpUtil.postGeneralUrl("https://record-server.example/insertPzfyFyRecord","application/x-www-form-urlencoded",args,"UTF-8");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // A final copy is needed because the anonymous Runnable can capture only
                        // effectively final locals, and response is reassigned.
                        final String finalResponse = response;
                        // Toasts, dialog changes and finish must happen on the UI thread.
                        RecResultActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //隐藏进度条
                                if (mLoadProgressDialog!=null&& mLoadProgressDialog.isShowing()){
                                    mLoadProgressDialog.dismiss();
                                }
                                // An empty reply means the request failed or returned nothing; the
                                // screen stays open with a failure toast.
                                if (!TextUtils.isEmpty(finalResponse)){
                                    //获取描述
                                    try{
                                        JSONObject responseObj = new JSONObject(finalResponse);
                                        // A missing "desc" gives "", so the toast then shows only
                                        // the save prefix.
                                        String desc = responseObj.optString("desc","");
                                        Toast.makeText(RecResultActivity.this,"保存，"+desc,Toast.LENGTH_SHORT).show();
                                        // The screen closes only when the reply parses as JSON. A
                                        // non-empty reply that is not JSON is toasted as a failure,
                                        // and the screen stays open.
                                        finish();
                                    }catch (JSONException e){
                                        e.printStackTrace();
                                        Toast.makeText(RecResultActivity.this,"保存失败：服务器异常，请重试",Toast.LENGTH_SHORT).show();
                                    }
                                }else{
                                    Toast.makeText(RecResultActivity.this,"保存失败：服务器null，请重试",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }).start();
            }
        }
    }

    /**
     * Requests one TT banner express ad at express width 640, then picks an ad, wires its
     * listeners and renders it; the view reaches the container only in onRenderSuccess.
     */
    private void addTTBannerAd() {
        // Clears any earlier banner so a reload never stacks two views.
        mTTBannerContainer.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_BANNER_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(640, 0)
                .setImageAcceptedSize(640, 320)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int i, String s) {
                Log.e("RecResultActivity", "load error : " + i + ", " + s);
                // On load failure the container is emptied, leaving no banner shown.
                mTTBannerContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list ends the callback with nothing shown.
                if (ads == null || ads.size() == 0){
                    return;
                }
                Random random = new Random();
                // nextInt(size) gives an index from 0 to size-1; with setAdCount(1) and one ad
                // returned it is always 0.
                int ran = random.nextInt(ads.size());
                mTTBannerAd = ads.get(ran);
                mTTBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.i(TAG, "广告被点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.i(TAG, "广告展示");
                        // The tip label is shown only when GlobalInfo.getAdSetting returns true.
                        if (GlobalInfo.getAdSetting(MyApplication.getContext()))
                            RecResultActivity.this.findViewById(R.id.ad_banner_tips_tv).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e("ExpressView", "render fail ");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Removing first keeps at most one rendered banner in the container.
                        mTTBannerContainer.removeAllViews();
                        mTTBannerContainer.addView(view);
                    }
                });
                // Choosing a dislike reason removes the banner and hides its tip; cancelling only
                // logs.
                mTTBannerAd.setDislikeCallback(RecResultActivity.this, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        mTTBannerContainer.removeAllViews();
                        RecResultActivity.this.findViewById(R.id.ad_banner_tips_tv).setVisibility(View.GONE);
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG, "点击取消");
                    }
                });
                // A download listener is attached only to download-type ads, and its callbacks
                // only log.
                if (mTTBannerAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    mTTBannerAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            Log.i(TAG, "点击开始下载");

                        }

                        @Override
                        public void onDownloadActive(long l, long l1, String s, String s1) {

                        }

                        @Override
                        public void onDownloadPaused(long l, long l1, String s, String s1) {
                            Log.i(TAG, "下载暂停，点击继续");

                        }

                        @Override
                        public void onDownloadFailed(long l, long l1, String s, String s1) {
                            Log.i(TAG, "下载失败，点击重新下载");
                        }

                        @Override
                        public void onInstalled(String s, String s1) {
                            Log.i(TAG, "安装完成，点击图片打开");
                        }

                        @Override
                        public void onDownloadFinished(long l, String s, String s1) {
                            Log.i(TAG, "点击安装");

                        }
                    });
                }
                //调用render开始渲染广告
                mTTBannerAd.render();
            }
        });

    }

    /**
     * Loads one Kuaishou feed ad with scene id 0L and adds the first returned view to the
     * container; load errors are only logged, leaving the container empty.
     */
    private void LoadKSNativeAd() {
        mKsNativeContainer.removeAllViews();
        KsScene config=new KsScene.Builder(0L) // 快手广告位posId
                .adNum(1)
                .build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(config, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG,"onError："+code+"，"+msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                // Only the first ad is used, unlike the TT loaders, which pick at random.
                if (adList != null && !adList.isEmpty()) {
                    KsFeedAd ksFeedAd = adList.get(0);
                    ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdShow() {
                            // As with the TT banner, the tip appears only when the ad setting is
                            // on.
                            if (GlobalInfo.getAdSetting(MyApplication.getContext()))
                                findViewById(R.id.ks_ad_native_tips_tv).setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onDislikeClicked() {
                            // Dislike clears the view and hides the tip together.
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
                    // The feed view is added at once, with no separate render step; the container
                    // was emptied at the start of this method.
                    View view = ksFeedAd.getFeedView(RecResultActivity.this);
                    mKsNativeContainer.addView(view);

                }
            }
        });
    }

    /**
     * Same flow as addTTBannerAd, but it goes through loadNativeExpressAd with its own code id and
     * fills mTTNativeContainer.
     */
    private void addTTNativeAd() {
        mTTNativeContainer.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_NATIVE_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(640, 0)
                .setImageAcceptedSize(640, 320)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int i, String s) {
                Log.e("RecResultActivity", "load error : " + i + ", " + s);
                mTTNativeContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0){
                    return;
                }
                Random random = new Random();
                int ran = random.nextInt(ads.size());
                mTTNativeAd = ads.get(ran);
                mTTNativeAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.i(TAG, "广告被点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.i(TAG, "广告展示");
                        // Unlike the banner, this tip is shown on every display without checking
                        // the ad setting.
                        RecResultActivity.this.findViewById(R.id.tt_ad_native_tips_tv).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e("ExpressView", "render fail ");

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.i("ExpressView", "render suc ");
                        Log.i(TAG, "渲染成功");
                        // Clearing first keeps a single native view even if render succeeds again.
                        mTTNativeContainer.removeAllViews();
                        mTTNativeContainer.addView(view);
                    }
                });
                mTTNativeAd.setDislikeCallback(RecResultActivity.this, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        mTTNativeContainer.removeAllViews();
                        RecResultActivity.this.findViewById(R.id.tt_ad_native_tips_tv).setVisibility(View.GONE);
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG, "点击取消");
                    }
                });
                // Same download-type check as the banner; here the active-download callback also
                // logs.
                if (mTTNativeAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    mTTNativeAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            Log.i(TAG, "点击开始下载");

                        }

                        @Override
                        public void onDownloadActive(long l, long l1, String s, String s1) {
                            Log.i(TAG, "下载中，点击暂停");
                        }

                        @Override
                        public void onDownloadPaused(long l, long l1, String s, String s1) {
                            Log.i(TAG, "下载暂停，点击继续");

                        }

                        @Override
                        public void onDownloadFailed(long l, long l1, String s, String s1) {
                            Log.i(TAG, "下载失败，点击重新下载");
                        }

                        @Override
                        public void onInstalled(String s, String s1) {
                            Log.i(TAG, "安装完成，点击图片打开");
                        }

                        @Override
                        public void onDownloadFinished(long l, String s, String s1) {
                            Log.i(TAG, "点击安装");

                        }
                    });
                }
                // Rendering triggers onRenderSuccess or onRenderFail above; until then the
                // container stays empty.
                mTTNativeAd.render();
            }
        });

    }

    /**
     * Loads one GDT express ad at full width and automatic height; the load callback picks and
     * renders an ad, and the render callback places it.
     */
    private void LoadGDTNativeAd(){
        NativeExpressAD adManager = new NativeExpressAD(RecResultActivity.this, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), "YOUR_GDT_NATIVE_POS_ID", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                //拉取广告成功
                if (adList != null && adList.size() > 0){
                    // Destroying the previous view before the field is replaced keeps only one
                    // live GDT ad in this activity.
                    if (mNativeExpressADView != null){
                        mNativeExpressADView.destroy();
                    }
                    // Random pick among the returned ads; a one-element list gives index 0.
                    int index = new Random().nextInt(adList.size());
                    mNativeExpressADView = adList.get(index);
                    mNativeExpressADView.render();
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                //渲染成功
                if (mGDTNativeContainer != null){
                    mGDTNativeContainer.removeAllViews();
                    if (mNativeExpressADView != null){
                        // Adds the field rather than the adView argument, so the view placed is
                        // the one chosen in onADLoaded.
                        mGDTNativeContainer.addView(mNativeExpressADView);
                        // The tip is shown only when the ad setting is on.
                        if (GlobalInfo.getAdSetting(MyApplication.getContext()))
                            findViewById(R.id.gdt_ad_native_tips_tv).setVisibility(View.VISIBLE);
                    }
                }
            }

            // Only the tip label is hidden here.
            @Override
            public void onADClosed(NativeExpressADView adView) {
                //广告关闭
                findViewById(R.id.gdt_ad_native_tips_tv).setVisibility(View.GONE);

            }

            @Override
            public void onADClicked(NativeExpressADView adView) {

            }

            @Override
            public void onADExposure(NativeExpressADView adView) {

            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {

            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {

            }

            // A failed load only logs the code and message; the container stays as it was.
            @Override
            public void onNoAD(AdError error) {
                //拉取广告失败
                Log.e(TAG,"onNoAD，error code: " + error.getErrorCode() + "，error msg: " + error.getErrorMsg());
            }
        });

        // Video ads auto-play on Wi-Fi only, and muted.
        VideoOption.Builder videoOptionBuilder = new VideoOption.Builder().setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true);
        adManager.setVideoOption(videoOptionBuilder.build());
        // The argument 1 asks for a single ad, which the random pick above then takes.
        adManager.loadAD(1);
    }

    /**
     * 加载huawei广告
     */
    private void LoadHWNativeAd() {
        // Use NativeAdLoader.Builder to create a nativeAdLoader object.
        NativeAdLoader.Builder builder=new NativeAdLoader.Builder(this, "YOUR_HW_NATIVE_AD_ID");
        //Set an ad listener to process the ad loading result.
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            // Each loaded Huawei ad replaces the previous one: the old ad is destroyed, the new
            // one is stored, then Tools.createNativeView builds its view for mHWNativeContainer.
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                //Invoked when ad info is successfully loaded.
                if (globalNativeAd != null) {
                    globalNativeAd.destroy();
                }
                globalNativeAd=nativeAd;
                View nativeView = Tools.createNativeView(nativeAd, mHWNativeContainer);
                // A null view leaves the container untouched and attaches no dislike listener.
                if (nativeView != null) {
                    globalNativeAd.setDislikeAdListener(new DislikeAdListener() {
                        @Override
                        public void onAdDisliked() {
                            // This null check guards the dislike callback the same way the attach
                            // step below does.
                            if (mHWNativeContainer!=null)
                                mHWNativeContainer.removeAllViews();
                        }
                    });
                    if (mHWNativeContainer!=null){
                        mHWNativeContainer.removeAllViews();
                        mHWNativeContainer.addView(nativeView);
                        // The tip label also serves as a close control: tapping it removes the ad
                        // view and hides the label.
                        TextView hw_tips_tv = RecResultActivity.this.findViewById(R.id.ad_hw_tips);
                        hw_tips_tv.setVisibility(View.VISIBLE);
                        hw_tips_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mHWNativeContainer.removeAllViews();
                                hw_tips_tv.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }
        })
                .setAdListener(new AdListener() {
                    // A failed load is only logged with its error code.
                    @Override
                    public void onAdFailed(int errorCode) {
                        //Invoked when the ad fails to be loaded.
                        Log.e(TAG, "onAdFailed:"+errorCode);
                    }
                });
        // Video ads start muted; the configuration below also puts the choices icon at the bottom
        // right and asks for multiple images.
        VideoConfiguration videoConfiguration=new VideoConfiguration.Builder().setStartMuted(true).build();
        //Set NativeAdConfiguration.Builder, and call methods to configure them.
        NativeAdConfiguration adConfiguration=new NativeAdConfiguration.Builder()
                .setChoicesPosition(NativeAdConfiguration.ChoicesPosition.BOTTOM_RIGHT)
                .setVideoConfiguration(videoConfiguration)
                .setRequestMultiImages(true)
                .build();
        //Set adConfiguration and call the build method to create a NativeAdLoader object.
        NativeAdLoader nativeAdLoader=builder.setNativeAdOptions(adConfiguration).build();
        //Call this method to load an ad.
        nativeAdLoader.loadAd(new AdParam.Builder().build());
    }

}
