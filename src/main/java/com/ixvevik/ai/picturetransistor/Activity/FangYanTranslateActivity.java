/*
 * A screen where the user picks a dialect, types Chinese text and taps a button to open
 * HtmlFangYanResultActivity with a lookup URL built from both. The spinner listener turns the
 * chosen display name into a language code through getRealType and keeps it in mFangyanType, which
 * onClick reads later. The same activity also fills several ad containers: the HW native ad is
 * requested on every onCreate, and the GDT ad only when the member status is 1. Each loader
 * follows the same path: clear its container, request asynchronously, add the view once it is
 * ready, show a tip label, and clear both again on dislike or close. Loaded ad objects are kept in
 * fields so a replaced ad can be destroyed and onDestroy can release whatever is still held.
 */
package com.ixvevik.ai.picturetransistor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.ixvevik.ai.picturetransistor.R;
import com.ixvevik.ai.picturetransistor.Tools.TTAdManagerHolder;
import com.ixvevik.ai.picturetransistor.Tools.Tools;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Random;

/**
 * The activity is its own click listener; onClick tells the sources apart by view id, and only the
 * translate button is registered in this class.
 */
public class FangYanTranslateActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "FangYanTranslate";

    //控件部分
    private Spinner mFangyanSpinner = null;
    /**
     * Language code written by the spinner listener and read by onClick for the language query
     * parameter; it stays at its initial empty value until a selection is reported, and it is set
     * to empty again when the selected name matches no branch of getRealType.
     */
    private String mFangyanType = "";
    /**
     * Holds the text read from the edit box, after the brackets are replaced; it is overwritten on
     * every tap and only read inside onClick.
     */
    private String mTranslateContent = "";
    private EditText mTranslateEditText = null;
    private Button mGotoTranslateButton = null;

    //广告控件
    private FrameLayout mTTBannerContainer;
    /**
     * Banner ad picked in addTTBannerAd; kept so onDestroy can destroy it.
     */
    private TTNativeExpressAd mTTBannerAd;
    /**
     * Created once in initView; both TT loaders call through it, so they must not run before
     * initView.
     */
    private TTAdNative mTTAdNative;
    private FrameLayout mKsNativeContainer;
    private FrameLayout mTTNativeContainer;
    /**
     * Native express ad picked in addTTNativeAd; kept so onDestroy can destroy it.
     */
    private TTNativeExpressAd mTTNativeAd;
    private RelativeLayout mGDTNativeContainer = null;
    /**
     * Current GDT ad view; it is destroyed before a newly loaded one replaces it, and again in
     * onDestroy.
     */
    private NativeExpressADView mNativeExpressADView = null;
    private RelativeLayout mHWNativeContainer = null;
    /**
     * Current HW native ad; it is destroyed when a newer ad arrives and in onDestroy.
     */
    private NativeAd globalNativeAd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call has
        // to stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_fangyan_translate);
        // Must run before the ad loaders below, because their callbacks write into containers that
        // are looked up here.
        initView();
        initData();
        //加载华为广告
        LoadHWNativeAd();
        //加载广点通广告
        if (1 == GlobalInfo.getMemberStatus(MyApplication.getContext())) {
            LoadGDTNativeAd();
        }
    }

    private void initView() {
        //选择方言
        mFangyanSpinner = findViewById(R.id.fangyan_spinner);
        // Spinner usually reports its initial selection once it is laid out, which is how
        // mFangyanType gets a value before the user touches the spinner.
        mFangyanSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is used as an index into the fangyan_spinner string array, so that
                // array must list the entries in the same order the spinner shows them.
                String[] fangyanStr = getResources().getStringArray(R.array.fangyan_spinner);
                String type = fangyanStr[position];
                // For example, an entry containing 广州话 gives "Cantonese", which onClick then sends
                // as the language parameter.
                mFangyanType = getRealType(type);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //输入编辑框
        mTranslateEditText = findViewById(R.id.ready_translate_EditText);
        // Focus goes to the input box so typing starts there without a tap.
        mTranslateEditText.requestFocus();

        //翻译按钮
        mGotoTranslateButton = findViewById(R.id.goto_translate_Button);
        mGotoTranslateButton.setOnClickListener(this);

        //广告部分
        mTTBannerContainer = findViewById(R.id.tt_banner_container);
        mKsNativeContainer = findViewById(R.id.ks_native_container);
        mTTNativeContainer = findViewById(R.id.tt_native_container);
        //step4:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        //广点通
        mGDTNativeContainer = findViewById(R.id.gdt_native_container);
        //华为广告
        mHWNativeContainer = findViewById(R.id.hw_native_container_top);
    }

    /**
     * 把选择的方言名称转为查询用的语言代码
     * @param type 方言名称
     * @return 语言代码，未匹配时为空串
     */
    private String getRealType(String type) {
        String realType = "";
        // The branches use contains instead of equals, so an entry with extra text around the
        // dialect name still matches, and the first matching branch in this order wins.
        if (type.contains("广州话")) {
            realType = "Cantonese";
        } else if(type.contains("闽南话")) {
            realType = "Taiwanese";
        } else if(type.contains("潮州话")) {
            realType = "Chaozhouese";
        } else if(type.contains("客家话")) {
            realType = "Hakka";
        } else if(type.contains("上海话")) {
            realType = "Shanghaiese";
        } else if(type.contains("苏州话")) {
            realType = "Suzhouese";
        } else if(type.contains("围头话")) {
            realType = "Waitau";
        } else if(type.contains("广韵")) {
            // This branch keys on the rhyme-book name 广韵 rather than on a spoken dialect and maps
            // it to "TraditionalChinese".
            realType = "TraditionalChinese";
        } else if(type.contains("无锡话")) {
            realType = "Vusihlau";
        } else if(type.contains("南京话")){
            realType = "Langjin";
        }

        return realType;
    }

    /**
     * 初始化数据
     */
    private void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goto_translate_Button: {
                //先获取输入
                mTranslateContent = mTranslateEditText.getText().toString();
                // Only a truly empty string is rejected; text made of spaces passes and is sent.
                if (TextUtils.isEmpty(mTranslateContent)) {
                    Toast.makeText(this, "输入不能为空", Toast.LENGTH_SHORT).show();
                }else {
                    //先剔除掉输入框中的非法字符
                    mTranslateContent = mTranslateContent.replace("（", " ");
                    mTranslateContent = mTranslateContent.replace("）", " ");
                    mTranslateContent = mTranslateContent.replace("(", " ");
                    mTranslateContent = mTranslateContent.replace(")", " ");
                    mTranslateContent = mTranslateContent.replace("《", " ");
                    mTranslateContent = mTranslateContent.replace("》", " ");
                    mTranslateContent = mTranslateContent.replace("<", " ");
                    mTranslateContent = mTranslateContent.replace(">", " ");
                    mTranslateContent = mTranslateContent.replace("{", " ");
                    mTranslateContent = mTranslateContent.replace("}", " ");
                    mTranslateContent = mTranslateContent.replace("【", " ");
                    mTranslateContent = mTranslateContent.replace("】", " ");
                    mTranslateContent = mTranslateContent.replace("[", " ");
                    mTranslateContent = mTranslateContent.replace("]", " ");

                    Log.i(TAG, "content is " + mTranslateContent);

                    Intent intent = new Intent(this, HtmlFangYanResultActivity.class);
                    // The cleaned text is URL-encoded into the query string, and the page number is
                    // fixed at 1.
                    String url = "http://cn.voicedic.com/process.php?_input_charset=utf8&language=" + mFangyanType
                            + "&chinaword=" + Tools.toURLEncoded(mTranslateContent)
                            + "&page=1";
                    // HtmlFangYanResultActivity has to read the URL under this same extra key.
                    intent.putExtra("PREFERENCES_GLOBAL_HTML_TUIA_AD", url);
                    startActivity(intent);
                    // The input is cleared after the launch, but mFangyanType is kept, so the
                    // dialect choice survives the return to this screen.
                    mTranslateEditText.setText("");
                }
                break;
            }
            default: break;
        }
    }

    /**
     * 加载头条Banner广告
     */
    private void addTTBannerAd() {
        // Old banner views are cleared first, so nothing stale stays on screen while the request
        // is pending or after it fails.
        mTTBannerContainer.removeAllViews();
        //step5:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_BANNER_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(640,0) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640,320)
                .build();
        //step6:请求广告，调用横幅广告异步请求接口
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "load error : " + code + ", " + message);
                mTTBannerContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad( List<TTNativeExpressAd> ads) {
                // With no ads the container stays empty, because it was already cleared before the
                // request.
                if (ads == null || ads.size() == 0){
                    return;
                }
                Random rand = new Random();
                // nextInt(size) returns 0 to size-1; since one ad is requested, a list of one ad
                // always yields index 0.
                int index = rand.nextInt(ads.size());
                mTTBannerAd = ads.get(index);
                mTTBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.i(TAG, "广告被点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.i(TAG, "广告展示");
                        // The tip label appears only when the ad setting is on; the dislike
                        // handler below hides it again.
                        if (GlobalInfo.getAdSetting(MyApplication.getContext())) {
                            //头条广告关闭的提示
                            TextView tipsTV = findViewById(R.id.ad_banner_tips_tv);
                            tipsTV.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e("ExpressView","render fail ");
                    }
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        //返回view的宽高 单位 dp
                        mTTBannerContainer.removeAllViews();
                        mTTBannerContainer.addView(view);
                    }
                });

                //设置dislike监听器
                mTTBannerAd.setDislikeCallback(FangYanTranslateActivity.this, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // A dislike removes the banner and hides its tip label together.
                        mTTBannerContainer.removeAllViews();
                        TextView tipsTV = findViewById(R.id.ad_banner_tips_tv);
                        tipsTV.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG, "点击取消");
                    }
                });
                // 当前广告的交互类型
                final int interactionType = mTTBannerAd.getInteractionType();
                // The download listener is attached only to download-type ads, and its callbacks
                // only log.
                if (interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    // 设置下载状态监听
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
                //step7:渲染广告,记住，模板广告需要调用render方法进行渲染
                mTTBannerAd.render();
            }
        });
    }

    /**
     * 加载快手的原生广告
     */
    private void LoadKSNativeAd() {
        //先清除掉已有的view
        mKsNativeContainer.removeAllViews();
        //step4:创建广告请求参数KsScene
        KsScene scene = new KsScene.Builder(0L).adNum(1).build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene,new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "onError：" + code + "，" + msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                // A null or empty list leaves the container empty, because it was cleared at the
                // start.
                if (null == adList || adList.isEmpty()) {
                    return;
                }
                // Feed广告信息流回调，可以刷新当前视图
                KsFeedAd feedAd = adList.get(0);
                feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                    }
                    @Override
                    public void onAdShow() {
                        // The tip is shown only when the ad setting is on; onDislikeClicked hides
                        // it again.
                        if (GlobalInfo.getAdSetting(MyApplication.getContext())) {
                            TextView tipsTV = findViewById(R.id.ks_ad_native_tips_tv);
                            tipsTV.setVisibility(View.VISIBLE);
                        }
                    }
                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }

                    @Override
                    public void onDislikeClicked() {
                        mKsNativeContainer.removeAllViews();
                        TextView tipsTV = findViewById(R.id.ks_ad_native_tips_tv);
                        tipsTV.setVisibility(View.GONE);
                    }
                });
                // Feed views need no separate render step; the view is added as soon as the ad is
                // loaded.
                mKsNativeContainer.addView(feedAd.getFeedView(FangYanTranslateActivity.this));
            }
        });
    }

    private void addTTNativeAd()
    {
        // Clears the native container before requesting, for the same reason as the banner loader.
        mTTNativeContainer.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_NATIVE_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(640,0) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640,320)
                .build();
        // Same flow as addTTBannerAd, but it loads a native express ad into the native container.
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "load error : " + i + ", " + s);
                mTTNativeContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) {
                    return;
                }

                Random rand = new Random();
                int index = rand.nextInt(list.size());
                mTTNativeAd = list.get(index);
                mTTNativeAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.i(TAG, "广告被点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // Unlike the banner, this tip is shown on every impression without
                        // checking the ad setting.
                        Log.i(TAG, "广告展示");
                        //广告展示成功后的提示
                        TextView tipsTV = findViewById(R.id.tt_ad_native_tips_tv);
                        tipsTV.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e("ExpressView","render fail ");
                    }
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.i("ExpressView","render suc ");
                        Log.i(TAG, "渲染成功");
                        //返回view的宽高 单位 dp
                        mTTNativeContainer.removeAllViews();
                        mTTNativeContainer.addView(view);
                    }
                });
                //设置dislike监听器
                mTTNativeAd.setDislikeCallback(FangYanTranslateActivity.this, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // A dislike removes the ad view and hides its tip label.
                        mTTNativeContainer.removeAllViews();
                        TextView tipsTV = findViewById(R.id.tt_ad_native_tips_tv);
                        tipsTV.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG, "点击取消");
                    }
                });

                // 当前广告的交互类型
                final int interactionType = mTTNativeAd.getInteractionType();

                if (interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    // 设置下载状态监听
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

                // Rendering triggers onRenderSuccess, which is the only place the view is added.
                mTTNativeAd.render();
            }
        });
    }

    /**
     * 加载广点通的原生广告
     */
    private void LoadGDTNativeAd() {
        // Asks for a full-width ad whose height adapts to its content.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(this,
                new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                "YOUR_GDT_POS_ID",
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        Log.e(TAG, "onNoAD，error code: " + adError.getErrorCode()
                                + "，error msg: " + adError.getErrorMsg());
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> adList) {
                        if (adList != null && adList.size() > 0) {
                            // The previous view is destroyed before the field is overwritten, so
                            // it is not left unreleased.
                            if (mNativeExpressADView != null) {
                                mNativeExpressADView.destroy();
                            }
                            //随机取一条广告进行渲染
                            Random rand = new Random();
                            // Picks one of the returned views at random; with one requested ad the
                            // index is 0.
                            int index = rand.nextInt(adList.size());
                            mNativeExpressADView = adList.get(index);
                            // Rendering is asynchronous; the view is added to the layout in
                            // onRenderSuccess.
                            mNativeExpressADView.render();
                        }
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {}

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        // Both null checks guard against a render callback that arrives while the
                        // container or the ad field is unset.
                        if (mGDTNativeContainer != null) {
                            //先清除掉其他内容
                            mGDTNativeContainer.removeAllViews();
                            if (mNativeExpressADView != null) {
                                // This adds the view held in the field, the last one loaded, not
                                // the callback argument.
                                mGDTNativeContainer.addView(mNativeExpressADView);

                                //广告展示成功后的提示
                                if (GlobalInfo.getAdSetting(MyApplication.getContext())) {
                                    TextView tipsTV = findViewById(R.id.gdt_ad_native_tips_tv);
                                    tipsTV.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {}

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {}

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        // Closing the ad hides its tip label.
                        TextView tipsTV = findViewById(R.id.gdt_ad_native_tips_tv);
                        tipsTV.setVisibility(View.GONE);
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {}
                });
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI 环境下可以自动播放视频
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());
        //加载广告
        nativeExpressAD.loadAD(1);
    }

    /**
     * Loads one HW native ad, builds its view through Tools.createNativeView and puts it in the
     * top container with a tappable tip label.
     */
    private void LoadHWNativeAd() {
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(this, "YOUR_HW_AD_ID");
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Called when an ad is successfully loaded.
                        if (null != globalNativeAd) {
                            // Call the destroy() method when the native ad is no longer used.
                            globalNativeAd.destroy();
                        }
                        globalNativeAd = nativeAd;
                        // Display a native ad.
                        View nativeView = Tools.createNativeView(globalNativeAd, mHWNativeContainer);
                        if (null != nativeView) {
                            // A dislike only empties the container; the tip label is left as it
                            // is.
                            globalNativeAd.setDislikeAdListener(new DislikeAdListener() {
                                @Override
                                public void onAdDisliked() {
                                    if (mHWNativeContainer != null) {
                                        mHWNativeContainer.removeAllViews();//移除表层布局里的所有视图
                                    }
                                }
                            });

                            if (mHWNativeContainer != null) {
                                mHWNativeContainer.removeAllViews();//先清除所有的view
                                mHWNativeContainer.addView(nativeView);
                                TextView hw_tips_tv = findViewById(R.id.ad_hw_tips);
                                hw_tips_tv.setVisibility(View.VISIBLE);
                                // Tapping the tip label removes the ad view and hides the label,
                                // which gives the user a way to dismiss the ad.
                                hw_tips_tv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mHWNativeContainer.removeAllViews();//连同提示语言一起移除掉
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
                        // Called when an ad fails to be loaded.
                        Log.e(TAG, "onAdFailed:" + errorCode);
                    }
                });
        // Video ads start muted.
        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                .setStartMuted(true)
                .build();
        // The choices icon sits at the bottom right, and ads with several images are allowed.
        NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
                .setChoicesPosition(NativeAdConfiguration.ChoicesPosition.BOTTOM_RIGHT)
                .setVideoConfiguration(videoConfiguration)
                .setRequestMultiImages(true)
                .build();
        NativeAdLoader nativeAdLoader = builder.setNativeAdOptions(adConfiguration).build();
        AdParam adParam = new AdParam.Builder().build();
        // The request is asynchronous; the listeners above handle success and failure.
        nativeAdLoader.loadAd(adParam);
    }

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
