/*
 * Provides a text translation screen where two spinners pick the source and target languages, and
 * getRealType turns each spinner label into a short language code. The translate button checks
 * privacy consent, non-empty input and that the two codes differ, in that order. Once those checks
 * pass, it hands the text and both codes to OCRTranslateResultActivity as intent extras. Members
 * go straight through; other users go through only while GlobalInfo reports a translate count of
 * at least one, and otherwise are sent to login or to the membership screen. The activity also
 * loads native ads into fixed containers and keeps each loaded ad in a field, so that a later load
 * and onDestroy can release it.
 */
package com.ixvevik.ai.picturetransistor.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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
import com.ixvevik.ai.picturetransistor.Dialog.PrivacyDialog;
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
 * Acts as its own View.OnClickListener, so the record link and the translate button share one
 * onClick that dispatches on the view id.
 */
public class ManyTranslateActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "ManyTranslateActivity";

    //View控件区域
    private TextView mTranslateRecordTextView = null;
    /**
     * Each spinner's selection listener writes its own language code field; onClick only reads
     * those fields and never queries the spinners.
     */
    private Spinner mFromSpinner = null, mToSpinner = null;
    private EditText mTranslateEditText = null;
    private Button mTranslateButton = null;

    private Dialog mPrivacyDialog = null;//隐私政策弹框
    /**
     * The language codes start empty, so until both spinners report a selection they compare equal
     * and the translate button rejects the request. mTranslateContent is re-read from the edit
     * text on every press.
     */
    private String mFromTranslateType = "", mToTranslateType = "", mTranslateContent = "";//用户选择翻译类型
    /**
     * Holds the time in milliseconds of the last back press that showed the exit toast. It starts
     * at 0, so the first press always gets the toast because the current time is far above 2000.
     */
    private long exitTime = 0;

    //广告区域
    private FrameLayout mTTBannerContainer, mKsNativeContainer, mTTNativeContainer;
    /**
     * Created in initView from TTAdManagerHolder and shared by both TT loaders, so initView must
     * run before either loader is called.
     */
    private TTAdNative mTTAdNative;
    private RelativeLayout mGDTNativeContainer = null;

    private RelativeLayout mHWNativeContainer = null;
    /**
     * Holds the HW ad currently shown. A newly loaded ad destroys the previous one before taking
     * its place, and onDestroy releases whatever is held.
     */
    private NativeAd globalNativeAd;

    /**
     * Each field is set only inside its load callback and stays null until an ad arrives, which is
     * why onDestroy null-checks them.
     */
    private TTNativeExpressAd mTTBannerAd, mTTNativeAd;
    /**
     * Holds the GDT ad view currently chosen. It is destroyed when replaced and when the activity
     * is destroyed.
     */
    private NativeExpressADView mNativeExpressADView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView; Android refuses window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_many_translate);

        // initView must run before the ad loaders, because their callbacks write into containers
        // that are looked up there.
        initView();
        initData();
        LoadHWNativeAd();
        // The GDT ad is requested only when the stored member status equals 1; the HW ad is
        // requested on every create.
        if (1 == GlobalInfo.getMemberStatus(MyApplication.getContext())) {
            LoadGDTNativeAd();
        }
    }

    /**
     * Looks up every view, attaches the click and selection listeners and creates the TT ad
     * loader. It does not load any ads itself.
     */
    private void initView() {
        mTranslateRecordTextView = findViewById(R.id.translate_record_tv);
        mTranslateRecordTextView.setOnClickListener(this);
        mFromSpinner = findViewById(R.id.from_language_spinner);
        mFromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The labels are read at selection time and indexed by spinner position, so this
                // string array must list the same entries in the same order as the source spinner.
                // The target spinner reads its own array.
                String[] languageNames = getResources().getStringArray(R.array.language_spinner);
                mFromTranslateType = getRealType(languageNames[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mToSpinner = findViewById(R.id.to_language_spinner);
        mToSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String[] languageNames = getResources().getStringArray(R.array.to_language_spinner);
                // A label that getRealType does not recognise stores an empty code, and the
                // translate button then treats the two languages as the same.
                mToTranslateType = getRealType(languageNames[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mTranslateEditText = findViewById(R.id.ready_translate_EditText);

        //设置输入框默认获取焦点
        mTranslateEditText.requestFocus();

        mTranslateButton = findViewById(R.id.translate_btn);
        mTranslateButton.setOnClickListener(this);

        //广告区域
        mTTBannerContainer = this.findViewById(R.id.tt_banner_container);
        mKsNativeContainer = this.findViewById(R.id.ks_native_container);
        mTTNativeContainer = this.findViewById(R.id.tt_native_container);
        // The TT loader is bound to this activity, which serves as its context.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        mGDTNativeContainer = findViewById(R.id.gdt_native_container);
        mHWNativeContainer = findViewById(R.id.hw_native_container_top);
    }

    private void initData() {
    }

    //根据翻译名称获取翻译类型编码
    private String getRealType(String realType) {
        String result = "";

        // Because the match uses contains and the first branch wins, a label holding two keys maps
        // to whichever key is tested earlier; reordering these branches can change results.
        if (realType.contains("中文")) {
            result = "zh";
        } else if (realType.contains("粤语")) {
            result = "yue";
        } else if (realType.contains("文言文")) {
            result = "wyw";
        } else if (realType.contains("English")) {
            result = "en";
        } else if (realType.contains("日本語")) {
            result = "jp";
        } else if (realType.contains("한국어")) {
            result = "kor";
        } else if (realType.contains("русский")) {
            result = "ru";
        } else if (realType.contains("Deutsch")) {
            result = "de";
        } else if (realType.contains("Français")) {
            result = "fra";
        } else if (realType.contains("ภาษาไทย")) {
            result = "th";
        } else if (realType.contains("عربي")) {
            result = "ara";
        } else if (realType.contains("tere")) {
            result = "est";
        } else if (realType.contains("здравей")) {
            result = "bul";
        } else if (realType.contains("cześć")) {
            result = "pl";
        } else if (realType.contains("danmark")) {
            result = "dan";
        } else if (realType.contains("suomessa")) {
            result = "fin";
        } else if (realType.contains("Nederland")) {
            result = "nl";
        } else if (realType.contains("česká republika")) {
            result = "cs";
        } else if (realType.contains("românia")) {
            result = "rom";
        } else if (realType.contains("Portugal")) {
            result = "pt";
        } else if (realType.contains("sverige")) {
            result = "swe";
        } else if (realType.contains("sloveniji")) {
            result = "slo";
        } else if (realType.contains("España")) {
            result = "spa";
        } else if (realType.contains("Ελλάδα")) {
            result = "el";
        } else if (realType.contains("magyarország")) {
            result = "hu";
        } else if (realType.contains("Italia")) {
            result = "it";
        } else if (realType.contains("Việt Nam")) {
            result = "vie";
        }

        // An empty result is never rejected here; callers pass it on, and onClick treats it only
        // through the equality check.
        return result;
    }

    @Override
    public void onClick(View view) {
        // Both cases end in break or return, so at most one action runs per click.
        switch (view.getId()) {
            case R.id.translate_record_tv: {
                // An empty stored user name is treated as not logged in: the user sees a "please
                // log in" toast and goes to LoginActivity instead of the record list.
                if (TextUtils.isEmpty(GlobalInfo.getUserName(this))) {
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();

                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, TranslateRecordListActivity.class));
                }
                break;
            }
            case R.id.translate_btn: {
                // Consent is checked before anything else, so without it the input is neither read
                // nor validated and the privacy dialog opens instead.
                if (!GlobalInfo.getAgreePrivacyPolicy(this)) {
                    doYouAgreeYszc("使用翻译功能，需要收集您的个人信息！");
                    return;
                }

                mTranslateContent = mTranslateEditText.getText().toString();
                // Empty input stops here with a toast; a string of only spaces is not empty and
                // passes.
                if (TextUtils.isEmpty(mTranslateContent)) {
                    Toast.makeText(this, "输入不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // This also catches two empty codes, so unrecognised labels on both sides end up
                // here rather than launching a translation.
                if (mFromTranslateType.equals(mToTranslateType)) {
                    Toast.makeText(this, "请选择不同语言", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Members skip the quota check entirely. The input is cleared after launching so
                // the same text is not sent again by accident.
                if (1 == GlobalInfo.getMemberStatus(this)) {
                    Intent intent = new Intent(this, OCRTranslateResultActivity.class);
                    intent.putExtra("HTML_FROM_LANGUAGE", mFromTranslateType);
                    intent.putExtra("HTML_TO_LANGUAGE", mToTranslateType);
                    intent.putExtra("HTML_FROM_TRANSLATE_CONTENT", mTranslateContent);
                    startActivity(intent);

                    mTranslateEditText.setText("");
                } else {
                    // The free path only reads the remaining count and never lowers it here. A
                    // count below 1 sends a user who is not logged in to login, and a logged-in
                    // user to the membership screen.
                    if (GlobalInfo.getTranslateCount(this) < 1) {
                        if (TextUtils.isEmpty(GlobalInfo.getUserName(this))) {
                            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();

                            startActivity(new Intent(this, LoginActivity.class));
                        } else {
                            //识别次数已经用光
                            Toast.makeText(this, "免费翻译额度用光了，成为会员无限制额度！", Toast.LENGTH_SHORT).show();

                            startActivity(new Intent(this, ToBeMemberActivity.class));
                        }
                    } else {
                        // This builds the same intent and extras as the member path, so the result
                        // screen cannot tell which path launched it.
                        Intent intent = new Intent(this, OCRTranslateResultActivity.class);
                        intent.putExtra("HTML_FROM_LANGUAGE", mFromTranslateType);
                        intent.putExtra("HTML_TO_LANGUAGE", mToTranslateType);
                        intent.putExtra("HTML_FROM_TRANSLATE_CONTENT", mTranslateContent);
                        startActivity(intent);

                        mTranslateEditText.setText("");
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shows the privacy dialog, built from the given reason, the app name and the policy text read
     * from an asset file. It wires the disagree and agree buttons, each of which closes the dialog
     * and stores the user's choice.
     */
    private void doYouAgreeYszc(String msg) {
        mPrivacyDialog = PrivacyDialog.show(
                this,
                msg + "\n阅读并同意隐私政策，重启APP后，方可使用，《" + this.getResources().getString(R.string.app_name) + "》隐私政策：\n" + Tools.initAssets("pzfyg_yszc.txt"),
                new View.OnClickListener() {
                    public void onClick(View v) {
                        if (mPrivacyDialog != null) {
                            mPrivacyDialog.dismiss();
                        }
                        // Disagreeing stores false and leaves the activity open, so the next
                        // translate press shows the dialog again.
                        GlobalInfo.setAgreePrivacyPolicy(ManyTranslateActivity.this, false);
                    }
                }, R.string.button_not_agree, new View.OnClickListener() {
                    public void onClick(View v) {
                        if (mPrivacyDialog != null) {
                            mPrivacyDialog.dismiss();
                        }
                        // Agreeing stores true and then finishes this activity, in line with the
                        // message's note that the app must be restarted before use.
                        GlobalInfo.setAgreePrivacyPolicy(ManyTranslateActivity.this, true);

                        //关闭当前Activity
                        finish();
                    }
                }, R.string.button_agree);
    }

    /**
     * Clears the banner container, requests one banner ad and renders it when it arrives. The
     * rendered view is added only in onRenderSuccess, so a load without a successful render leaves
     * the container empty.
     */
    private void addTTBannerAd() {
        mTTBannerContainer.removeAllViews();

        //Banner广告要求设置图片素材宽高
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945416009")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(640, 0)
                .setImageAcceptedSize(640, 320)
                .build();

        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "load error : " + code + ", " + message);
                mTTBannerContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The empty check must come first, because Random.nextInt throws on a bound of 0.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                // With an ad count of 1 the list normally holds one ad, and nextInt(1) always
                // returns 0; a larger list would give a uniformly chosen index.
                int randomIndex = new Random().nextInt(ads.size());
                mTTBannerAd = ads.get(randomIndex);
                //广告的交互监听
                mTTBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.i(TAG, "广告被点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.i(TAG, "广告展示");

                        // The tips label is shown only when the stored ad setting is on; otherwise
                        // the banner appears without it.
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
                        // Clearing before adding keeps at most one banner in the container if
                        // rendering reports success more than once.
                        mTTBannerContainer.removeAllViews();
                        mTTBannerContainer.addView(view);
                    }
                });

                mTTBannerAd.setDislikeCallback(ManyTranslateActivity.this, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // Choosing a dislike reason removes the banner and hides its tips label,
                        // but the ad object stays in mTTBannerAd until onDestroy.
                        mTTBannerContainer.removeAllViews();

                        findViewById(R.id.ad_banner_tips_tv).setVisibility(View.GONE);
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG, "点击取消");
                    }
                });

                // Only the download interaction type gets download
                // listeners.
                if (mTTBannerAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {//下载类型广告
                    // These callbacks only log download progress and do not change the UI.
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
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Log.i(TAG, "点击安装");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Log.i(TAG, "安装完成，点击图片打开");
                        }
                    });
                }
                //调用render开始渲染广告
                mTTBannerAd.render();
            }
        });
    }

    /**
     * Clears the KS container, requests one feed ad and adds the first ad's view directly. Unlike
     * the TT loaders, it needs no separate render step.
     */
    private void LoadKSNativeAd() {
        mKsNativeContainer.removeAllViews();

        //代码位ID较长，用long接收而不是int
        KsScene scene = new KsScene.Builder(6361000251L)
                .adNum(1)
                .build();

        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "onError：" + i + "，" + s);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                if (adList == null || adList.isEmpty()) {
                    return;
                }

                // Only the first ad is used, even if more are returned.
                KsFeedAd ksFeedAd = adList.get(0);
                ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdShow() {
                        // As with the banner, the KS tips label depends on the stored ad setting.
                        if (GlobalInfo.getAdSetting(MyApplication.getContext())) {
                            findViewById(R.id.ks_ad_native_tips_tv).setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onDislikeClicked() {
                        // Disliking removes the feed view and hides its tips label. No KS ad
                        // reference is kept, so onDestroy has nothing to release for it.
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
                // The feed view is built against this activity and added as soon as the ad loads.
                View feedView = ksFeedAd.getFeedView(ManyTranslateActivity.this);
                mKsNativeContainer.addView(feedView);
            }
        });
    }

    /**
     * Loads one TT native express ad into its own container, following the same request, pick,
     * listen and render sequence as the banner loader but through loadNativeExpressAd.
     */
    private void addTTNativeAd() {
        mTTNativeContainer.removeAllViews();

        //广告要求设置图片素材宽高
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945416006")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(640, 0)
                .setImageAcceptedSize(640, 320)
                .build();

        //请求广告，对请求回调的广告作渲染处理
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

                int randomIndex = new Random().nextInt(ads.size());
                mTTNativeAd = ads.get(randomIndex);
                //广告的交互监听
                mTTNativeAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.i(TAG, "广告被点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.i(TAG, "广告展示");

                        // This tips label is made visible whenever the ad is shown, with no
                        // ad-setting check.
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
                        // As with the banner, the container is cleared before the rendered view is
                        // added, so only one view remains.
                        mTTNativeContainer.removeAllViews();
                        mTTNativeContainer.addView(view);
                    }
                });

                mTTNativeAd.setDislikeCallback(ManyTranslateActivity.this, new TTAdDislike.DislikeInteractionCallback() {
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

                // Only ads of the download interaction type get this progress listener.
                if (mTTNativeAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {//下载类型广告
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
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Log.i(TAG, "点击安装");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Log.i(TAG, "安装完成，点击图片打开");
                        }
                    });
                }
                //调用render开始渲染广告
                mTTNativeAd.render();
            }
        });
    }

    /**
     * Requests one full-width, auto-height GDT express ad and renders it once it loads. The
     * rendered view is added to the container in onRenderSuccess.
     */
    private void LoadGDTNativeAd() {
        // 宽度占满，高度自适应
        NativeExpressAD adManager = new NativeExpressAD(this, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), "4007110200290647", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                if (adList != null && adList.size() > 0) {
                    // The previously held view is destroyed before being replaced, so a repeated
                    // load does not keep two live ad views.
                    if (mNativeExpressADView != null) {
                        mNativeExpressADView.destroy();
                    }

                    int randomIndex = new Random().nextInt(adList.size());
                    mNativeExpressADView = adList.get(randomIndex);
                    mNativeExpressADView.render(); // 调用render方法后sdk才会开始渲染广告
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {

            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                // What gets added is the field chosen in onADLoaded, not the adView argument; both
                // normally refer to the same ad when one is requested.
                if (mGDTNativeContainer != null) {
                    mGDTNativeContainer.removeAllViews();

                    if (mNativeExpressADView != null) {
                        mGDTNativeContainer.addView(mNativeExpressADView);

                        // The GDT tips label also follows the stored ad setting.
                        if (GlobalInfo.getAdSetting(MyApplication.getContext())) {
                            findViewById(R.id.gdt_ad_native_tips_tv).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {

            }

            @Override
            public void onADClicked(NativeExpressADView adView) {

            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                // Closing hides only the tips label; the ad view stays in the container and in the
                // field.
                findViewById(R.id.gdt_ad_native_tips_tv).setVisibility(View.GONE);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {

            }

            @Override
            public void onNoAD(AdError error) {
                // A failed request is only logged, and the container keeps whatever it held
                // before.
                Log.e("ManyTranslateActivity", "onNoAD，error code: " + error.getErrorCode() + "，error msg: " + error.getErrorMsg());
            }
        });
        // Autoplay on Wi-Fi, muted, is passed to the SDK for video creatives. Only one
        // ad is requested.
        adManager.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .build());
        // The requested count of 1 lines up with the random pick above, which then always picks
        // index 0.
        adManager.loadAD(1);
    }

    /**
     * Requests one HW native ad, builds its view with Tools.createNativeView and shows it with a
     * tips label that also acts as a close control. Video starts muted, several images may be
     * requested, and the choices icon sits at the bottom right.
     */
    private void LoadHWNativeAd() {
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(this, "k0e2uu5a4n");
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Any earlier HW ad is destroyed before the new one is stored, so only one is held
                // at a time.
                if (globalNativeAd != null) {
                    globalNativeAd.destroy();
                }
                globalNativeAd = nativeAd;

                // When createNativeView returns null, nothing is added and no dislike listener is
                // set, but the new ad is still kept for release in onDestroy.
                View nativeView = Tools.createNativeView(nativeAd, mHWNativeContainer);
                if (nativeView != null) {
                    globalNativeAd.setDislikeAdListener(new DislikeAdListener() {
                        @Override
                        public void onAdDisliked() {
                            // Disliking clears the container but leaves the tips label as it was.
                            if (mHWNativeContainer != null) {
                                mHWNativeContainer.removeAllViews();
                            }
                        }
                    });

                    if (mHWNativeContainer != null) {
                        mHWNativeContainer.removeAllViews();

                        mHWNativeContainer.addView(nativeView);

                        // Tapping the tips label removes the ad view and hides the label itself.
                        TextView hw_tips_tv = findViewById(R.id.ad_hw_tips);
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
        }).setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                // A failed load is only logged, and any earlier ad stays in place.
                Log.e(TAG, "onAdFailed:" + errorCode);
            }
        });

        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                .setStartMuted(true)
                .build();

        // The HW ad options request muted video start and multiple images, with the ad-choices
        // icon at the bottom right.
        builder.setNativeAdOptions(new NativeAdConfiguration.Builder()
                .setChoicesPosition(NativeAdConfiguration.ChoicesPosition.BOTTOM_RIGHT)
                .setVideoConfiguration(videoConfiguration)
                .setRequestMultiImages(true)
                .build());

        NativeAdLoader nativeAdLoader = builder.build();

        // The request uses a default AdParam with no extra targeting.
        nativeAdLoader.loadAd(new AdParam.Builder().build());
    }

    /**
     * Treats Back and Home as exit attempts that need a second press within 2000 ms. For example,
     * a press at 10000 ms with exitTime 0 shows the toast and sets exitTime to 10000; a second
     * press at 11500 ms gives a difference of 1500, which is not above 2000, so the activity
     * finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键或Home键时执行的部分
        if ((keyCode == KeyEvent.KEYCODE_BACK) ||
                (keyCode == KeyEvent.KEYCODE_HOME)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the key, so the default Back handling never runs for these
            // keys.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases every ad object that was loaded; any field still null is skipped because its
        // loader never ran or never received an ad.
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

        // This only asks the runtime for a collection; the runtime may ignore the request.
        System.gc();
    }
}
