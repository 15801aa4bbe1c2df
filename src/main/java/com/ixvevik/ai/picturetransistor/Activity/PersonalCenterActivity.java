/*
 * Shows the personal center screen: a name line that reflects login and membership, rows that open
 * other screens, logout and account write-off actions, and several ad slots. Login state comes
 * only from the user name stored in GlobalInfo: an empty name means logged out, and most actions
 * then show a toast or open LoginActivity instead. onCreate looks up the views first and then
 * requests ads, because the ad callbacks write into containers found during that lookup.
 * gotoUpdate asks the server for membership flags on a worker thread, stores them in GlobalInfo
 * and repaints the name on the main thread. Each ad view reaches its container later, from an SDK
 * callback, so ads appear after onCreate has returned.
 */
package com.ixvevik.ai.picturetransistor.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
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
 * The activity is its own click listener, so every row registered in initView goes through the
 * single onClick method, which tells the rows apart by view id.
 */
public class PersonalCenterActivity extends Activity implements View.OnClickListener{
    /**
     * Log tag used by most log calls here; the render logs in the TT ad listeners use the separate
     * tag "ExpressView".
     */
    private final static String TAG = "PersonalCenterActivity";
    /**
     * This label is both the login entry and the membership display; onResume, logout and
     * gotoUpdate each rewrite its text.
     */
    private TextView mNameTextView = null;
    private RelativeLayout mTranslateRecordListLayout = null;
    private RelativeLayout mSuggestLayout = null;
    private RelativeLayout mUserAgreementLayout = null;
    private RelativeLayout mPrivacyPolicyLayout = null;
    private RelativeLayout mAboutAppLayout = null;
    /**
     * onResume makes this row visible when a user name is stored, and logout hides it.
     */
    private RelativeLayout mQuitAppLayout = null;
    private RelativeLayout mWrittenOffLayout = null;
    /**
     * Kept so the write-off dialog's two button listeners can dismiss the dialog that
     * MessageDialog.show returned; both listeners check it for null first.
     */
    private Dialog mWriteOffDialog = null;

    // 腾讯广点通原生广告
    private RelativeLayout mGDTNativeContainer = null;
    /**
     * The GDT ad view currently shown, kept so that a later load can destroy it before replacing
     * it.
     */
    private NativeExpressADView mNativeExpressADView = null;

    /**
     * Container for the HW native ad; the ad's dislike listener and the tips label's click handler
     * both empty it.
     */
    private RelativeLayout mHWNativeContainer = null;
    /**
     * The most recently loaded HW native ad, destroyed when a newer one arrives.
     */
    private NativeAd globalNativeAd;

    // 头条的接口类
    private TTAdNative mTTAdNative;
    /**
     * The ad chosen from each TT load result, kept so that listeners are attached to the same
     * instance that render() is then called on.
     */
    private TTNativeExpressAd mTTBannerAd, mTTNativeAd;
    /**
     * Each container holds one ad view; every loader that uses one clears it before adding a new
     * view.
     */
    private FrameLayout mTTBannerContainer, mTTNativeContainer, mKsNativeContainer;
    /**
     * Time in milliseconds of the last back or home press that showed the exit toast; it starts at
     * 0, so the first press always counts as a first press.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested after the
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_personal_center);

        // Must run before the ad loads below: their callbacks use the containers it looks up, and
        // it creates mTTAdNative.
        initView();

        initData();

        // The HW ad is requested on every creation, whatever the membership status.
        LoadHWNativeAd();
        // The GDT ad is requested only when the stored member status is exactly 1. The status is
        // read once here, so a later change made by gotoUpdate has no effect until the activity is
        // created again.
        if (1 == GlobalInfo.getMemberStatus(MyApplication.getContext())) {
            LoadGDTNativeAd();
        }
    }

    /**
     * Finds every view and registers this activity as the click listener for eight rows; a missing
     * id in the layout would make findViewById return null and the following setOnClickListener
     * call throw.
     */
    private void initView() {
        mNameTextView = findViewById(R.id.name_textView);
        mNameTextView.setOnClickListener(this);
        mTranslateRecordListLayout = findViewById(R.id.record_list_layout);
        mTranslateRecordListLayout.setOnClickListener(this);
        mSuggestLayout = findViewById(R.id.suggest_layout);
        mSuggestLayout.setOnClickListener(this);
        mAboutAppLayout = findViewById(R.id.about_app_layout);
        mAboutAppLayout.setOnClickListener(this);
        mUserAgreementLayout = findViewById(R.id.user_agreement_layout);
        mUserAgreementLayout.setOnClickListener(this);
        mPrivacyPolicyLayout = findViewById(R.id.privacy_policy_layout);
        mPrivacyPolicyLayout.setOnClickListener(this);
        mQuitAppLayout = findViewById(R.id.quit_layout);
        mQuitAppLayout.setOnClickListener(this);
        mWrittenOffLayout = findViewById(R.id.written_off_layout);
        mWrittenOffLayout.setOnClickListener(this);

        // 头条接口
        mTTBannerContainer = findViewById(R.id.tt_banner_container);
        mKsNativeContainer = findViewById(R.id.ks_native_container);
        mTTNativeContainer = findViewById(R.id.tt_native_container);
        // Creates the TT ad loader bound to this activity; addTTBannerAd and addTTNativeAd both
        // need it to be set.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        mGDTNativeContainer = findViewById(R.id.gdt_native_container);
        mHWNativeContainer = findViewById(R.id.hw_native_container_top);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs each time the screen comes back to the front, for example after LoginActivity
        // closes, so a login made there shows up here.
        if (TextUtils.isEmpty(GlobalInfo.getUserName(this))) {
            mNameTextView.setText("点击登录");
        } else {
            // In the logged-in branch the quit row is shown. For example, user name u1 with member
            // status 1 displays "u1（尊贵会员）"; any other status gets the non-member suffix.
            mQuitAppLayout.setVisibility(View.VISIBLE);
            if (1 == GlobalInfo.getMemberStatus(this)) {
                mNameTextView.setText(GlobalInfo.getUserName(this) + "（尊贵会员）");
            } else {
                mNameTextView.setText(GlobalInfo.getUserName(this) + "（非会员）");
            }
        }
    }

    /**
     * 查询并刷新会员状态
     */
    public void gotoUpdate(View view) {
        // Without a stored name the server is not called: the user gets a toast and is sent to
        // LoginActivity instead.
        if (!TextUtils.isEmpty(GlobalInfo.getUserName(this))) {
            // The HTTP call runs on a plain background thread so it does not block the main
            // thread; the thread keeps a reference to this activity until the request ends.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String URL = "https://app-server.example/queryPzfyUserInfo";
                    final String CONTENT_TYPE = "application/x-www-form-urlencoded";
                    final String KEY = "key=YOUR_APP_KEY";
                    // Builds a form-encoded body. For user name u1 the body begins "username=u1&"
                    // and the key pair follows; the name is appended as stored, without URL
                    // encoding.
                    StringBuilder params = new StringBuilder();
                    params.append("username=");
                    params.append(GlobalInfo.getUserName(MyApplication.getContext()));
                    params.append("&");
                    params.append(KEY);
                    // Stays empty if postGeneralUrl throws, which sends control to the
                    // empty-response log below instead of the JSON parse.
                    String result = "";
                    try {
                        result = HttpUtil.postGeneralUrl(URL, CONTENT_TYPE, params.toString(), "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // optInt returns 0 when "code" is missing, so a response without it
                            // takes the error branch.
                            int code = object.optInt("code");
                            Log.i(TAG, "queryPzfyUserInfo, code is " + code);
                            // Only code 200 updates the stored status; any other code just logs
                            // the server's desc field.
                            if (200 == code) {
                                JSONArray dataArray = object.optJSONArray("data");
                                // If the data array is missing or empty, the stored status and the
                                // name line are left as they were.
                                if (null != dataArray && dataArray.length() > 0) {
                                    // Only the first entry is read, and a missing flag defaults to
                                    // 0. So {"code":200,"data":[{"isMember":1}]} stores member
                                    // status 1 and super-VIP status 0.
                                    int isMember = dataArray.optJSONObject(0).optInt("isMember", 0);
                                    GlobalInfo.setMemberStatus(MyApplication.getContext(), isMember);
                                    int superVipStatus = dataArray.optJSONObject(0).optInt("isSuperVip", 0);
                                    GlobalInfo.setSuperMemberStatus(MyApplication.getContext(), superVipStatus);
                                    // Views may only be changed on the main thread, so the repaint
                                    // is posted there. Unlike onResume, it also sets the text
                                    // color: red for members, gray otherwise.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (1 == GlobalInfo.getMemberStatus(MyApplication.getContext())) {
                                                mNameTextView.setText(GlobalInfo.getUserName(PersonalCenterActivity.this) + "（尊贵会员）");
                                                mNameTextView.setTextColor(Color.RED);
                                            } else {
                                                mNameTextView.setText(GlobalInfo.getUserName(PersonalCenterActivity.this) + "（非会员）");
                                                mNameTextView.setTextColor(Color.GRAY);
                                            }
                                        }
                                    });
                                }
                            } else {
                                String desc = object.optString("desc", "");
                                Log.e(TAG, "queryPzfyUserInfo, desc is " + desc);
                            }
                        } catch (JSONException e) {
                            // A malformed body is only printed; the stored status stays unchanged.
                            e.printStackTrace();
                        }
                    } else {
                        Log.e(TAG, "queryPzfyUserInfo, response is null.");
                    }
                }
            }).start();
        } else {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; an id not listed below does nothing.
        int id = view.getId();
        if (id == R.id.record_list_layout) {
            // The record list needs a login; without one the user gets a toast and the login
            // screen instead.
            if (!TextUtils.isEmpty(GlobalInfo.getUserName(this))) {
                startActivity(new Intent(this, TranslateRecordListActivity.class));
            } else {
                Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, LoginActivity.class));
            }
        } else if (id == R.id.suggest_layout) {
            startActivity(new Intent(this, SuggestActivity.class));
        } else if (id == R.id.about_app_layout) {
            startActivity(new Intent(this, AboutAppActivity.class));
        } else if (id == R.id.user_agreement_layout) {
            startActivity(new Intent(this, UserConcealActivity.class));
        } else if (id == R.id.privacy_policy_layout) {
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
        } else if (id == R.id.name_textView) {
            // Tapping the name always opens LoginActivity, even when a user is already stored.
            startActivity(new Intent(this, LoginActivity.class));
        } else if (id == R.id.quit_layout) {
            // Quit and write-off act only for a logged-in user; otherwise they only show a toast
            // and do not open the login screen.
            if (!TextUtils.isEmpty(GlobalInfo.getUserName(this))) {
                logout();
            } else {
                Toast.makeText(this, "请先登录！", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.written_off_layout) {
            if (!TextUtils.isEmpty(GlobalInfo.getUserName(this))) {
                writeOffUser();
            } else {
                Toast.makeText(this, "请先登录！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Clears the stored user name, member status and password. The empty name is what every other
     * check in this class treats as logged out.
     */
    private void logout() {
        GlobalInfo.setUserName(this, "");
        GlobalInfo.setMemberStatus(this, 0);
        GlobalInfo.setUserPsw(this, "");
        // The quit entry is hidden after logout; onResume shows it again once a user is logged in.
        mQuitAppLayout.setVisibility(View.GONE);
        // Puts the name line back to its login prompt at once, without waiting for the next
        // onResume.
        mNameTextView.setText("点击登录");
    }

    private void writeOffUser() {
        // The first listener is bound to the cancel button and only closes the dialog; the second
        // is bound to the confirm button.
        mWriteOffDialog = MessageDialog.show(this, "注销请谨慎，APP会先退出登陆状态，稍后请联系客服微信：13800000000" + "或QQ：10000000，进行确认注销操作！", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWriteOffDialog != null) {
                    mWriteOffDialog.dismiss();
                }
            }
        }, R.string.button_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWriteOffDialog != null) {
                    mWriteOffDialog.dismiss();
                }
                // 申请注销账号时仅退出登录
                logout();
                // The toast repeats the contact notice from the dialog, so the user still sees it
                // after the dialog closes.
                Toast.makeText(PersonalCenterActivity.this,
                        "请联系客服微信：13800000000" + "或QQ：10000000，进行确认注销操作！",
                        Toast.LENGTH_SHORT).show();
            }
        }, R.string.button_sure);
    }

    /**
     * 加载Banner广告
     */
    private void addTTBannerAd() {
        // Cleared first so an earlier banner does not stay on screen while the new request is in
        // flight.
        mTTBannerContainer.removeAllViews();
        // 创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_BANNER_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(640, 0)
                .setImageAcceptedSize(640, 320)
                .build();
        // 请求Banner广告
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "load error : " + code + ", " + message);
                // On a load error the container is emptied again, leaving the slot blank.
                mTTBannerContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result returns early; the container stays empty because it was
                // cleared before the request.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // 加载成功后立即设置广告交互监听，再开始渲染

                Random r = new Random();
                // nextInt(size) returns a value from 0 to size-1; for example, 3 ads give index 0,
                // 1 or 2, and a one-element list always gives 0.
                int index = r.nextInt(ads.size());
                mTTBannerAd = ads.get(index);
                mTTBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.i(TAG, "广告被点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.i(TAG, "广告展示");

                        // The tips label appears only when GlobalInfo.getAdSetting is true,
                        // checked each time the ad is shown.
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
                        // The rendered view replaces whatever the container holds, so repeated
                        // renders never stack views.
                        mTTBannerContainer.removeAllViews();
                        mTTBannerContainer.addView(view);
                    }
                });
                //设置广告关闭回调
                mTTBannerAd.setDislikeCallback(PersonalCenterActivity.this, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // Choosing a dislike reason removes the banner and hides its tips label
                        // together.
                        mTTBannerContainer.removeAllViews();
                        findViewById(R.id.ad_banner_tips_tv).setVisibility(View.GONE);
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG, "点击取消");
                    }

                    @Override
                    public void onShow() {
                    }
                });
                // The download listener is attached only for download-type ads, and it only logs
                // progress.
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
                // 开始渲染
                mTTBannerAd.render();
            }
        });
    }

    private void LoadKSNativeAd() {
        // Cleared here because the load callback below adds the feed view without clearing first.
        mKsNativeContainer.removeAllViews();
        // 快手广告位ID
        KsScene scene = new KsScene.Builder(0L).adNum(1).build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "onError：" + i + "，" + s);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                if (list == null || list.isEmpty()) {
                    return;
                }

                // Only the first ad is used, whereas the TT loaders pick one at random.
                KsFeedAd ksFeedAd = list.get(0);
                ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdShow() {
                        if (GlobalInfo.getAdSetting(MyApplication.getContext())) {
                            findViewById(R.id.ks_ad_native_tips_tv).setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onDislikeClicked() {
                        mKsNativeContainer.removeAllViews();
                        // A dislike removes the feed view and hides its tips label, mirroring the
                        // TT dislike handling.
                        findViewById(R.id.ks_ad_native_tips_tv).setVisibility(View.GONE);
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                    }
                });
                // getFeedView needs an activity context, so the outer instance is passed
                // explicitly from inside the anonymous listener.
                View feedView = ksFeedAd.getFeedView(PersonalCenterActivity.this);
                mKsNativeContainer.addView(feedView);
            }
        });
    }

    /**
     * 加载Native广告
     */
    private void addTTNativeAd() {
        // Cleared before the request, as in addTTBannerAd, so a failed or empty load leaves the
        // slot blank.
        mTTNativeContainer.removeAllViews();
        // 创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_NATIVE_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(640, 0)
                .setImageAcceptedSize(640, 320)
                .build();

        // 调用loadNativeExpressAd请求广告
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
                // 加载成功后立即设置广告交互监听，再开始渲染

                Random r = new Random();
                int index = r.nextInt(ads.size());
                // Chosen at random as in addTTBannerAd; a one-element list always gives index 0.
                mTTNativeAd = ads.get(index);
                mTTNativeAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.i(TAG, "广告被点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.i(TAG, "广告展示");

                        // Unlike the banner, this tips label is shown at every display without
                        // checking getAdSetting.
                        findViewById(R.id.tt_ad_native_tips_tv).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e("ExpressView", "render fail ");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        //返回view的宽高 单位 dp
                        Log.i("ExpressView", "render suc ");
                        Log.i(TAG, "渲染成功");
                        // Replaces any earlier view so the container holds only the latest render.
                        mTTNativeContainer.removeAllViews();
                        mTTNativeContainer.addView(view);
                    }
                });
                //设置广告关闭回调
                mTTNativeAd.setDislikeCallback(PersonalCenterActivity.this, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        mTTNativeContainer.removeAllViews();
                        // Choosing a dislike reason removes the native ad and hides its tips
                        // label.
                        findViewById(R.id.tt_ad_native_tips_tv).setVisibility(View.GONE);
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG, "点击取消");
                    }

                    @Override
                    public void onShow() {
                    }
                });
                // As with the banner, the download listener only logs and is attached only for
                // download-type ads.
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
                // 调用render方法开始渲染
                mTTNativeAd.render();
            }
        });
    }

    private void LoadGDTNativeAd() {
        String posId = "YOUR_GDT_NATIVE_POS_ID";
        // FULL_WIDTH and AUTO_HEIGHT let the ad view fill the container's width and size its own
        // height.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT); // 宽度占满，高度自适应
        NativeExpressAD nativeExpressAD = new NativeExpressAD(this, adSize, posId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // A null or empty list is ignored, and any view already shown stays in place.
                if (list != null && list.size() > 0) {
                    // 避免广告泄漏
                    if (null != mNativeExpressADView) {
                        mNativeExpressADView.destroy();
                    }

                    Random r = new Random();
                    // Picks one loaded view at random; with loadAD(1) below, a one-element list
                    // always gives index 0.
                    int index = r.nextInt(list.size());

                    // 加载到广告
                    mNativeExpressADView = list.get(index);
                    // 发起渲染
                    mNativeExpressADView.render();
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                // 渲染成功
                if (null != mGDTNativeContainer) {
                    // Adds the field rather than the adView argument; onADLoaded set the field to
                    // the view it then asked to render.
                    mGDTNativeContainer.removeAllViews();
                    if (null != mNativeExpressADView) {
                        mGDTNativeContainer.addView(mNativeExpressADView);

                        // The tips label follows GlobalInfo.getAdSetting, as it does for the TT
                        // banner.
                        if (GlobalInfo.getAdSetting(MyApplication.getContext())) {
                            findViewById(R.id.gdt_ad_native_tips_tv).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                // 渲染失败
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                // 广告曝光
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                // 广告点击
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                // 广告关闭
                findViewById(R.id.gdt_ad_native_tips_tv).setVisibility(View.GONE);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                // 广告离开应用
            }

            @Override
            public void onNoAD(AdError error) {
                // 广告加载失败
                Log.e(TAG, "onNoAD，error code: " + error.getErrorCode() + "，error msg: " + error.getErrorMsg());
            }
        });
        // Video ads start muted and auto-play on Wi-Fi only.
        VideoOption videoOption = new VideoOption.Builder().setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI).setAutoPlayMuted(true).build();
        nativeExpressAD.setVideoOption(videoOption);
        // Asks for a single ad; the list handling in onADLoaded still copes with more than one.
        nativeExpressAD.loadAD(1);
    }

    private void LoadHWNativeAd() {
        // The builder collects the load listener, the failure listener and the options before
        // build() is called below.
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(this, "YOUR_HW_NATIVE_AD_ID");
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Destroys the previous ad before replacing the reference, so each load keeps at
                // most one live HW ad.
                if (globalNativeAd != null) {
                    globalNativeAd.destroy();
                }
                globalNativeAd = nativeAd;
                // If Tools.createNativeView returns null, nothing is displayed, although the ad is
                // still kept in globalNativeAd.
                View nativerview = Tools.createNativeView(nativeAd, mHWNativeContainer);
                if (nativerview != null) {
                    // A dislike empties the container but leaves the tips label as it is.
                    globalNativeAd.setDislikeAdListener(new DislikeAdListener() {
                        @Override
                        public void onAdDisliked() {
                            if (mHWNativeContainer != null) {
                                mHWNativeContainer.removeAllViews();
                            }
                        }
                    });
                    if (mHWNativeContainer != null) {
                        mHWNativeContainer.removeAllViews();
                        mHWNativeContainer.addView(nativerview);
                        // 增加下面的关闭按钮
                        final TextView hw_tips_tv = findViewById(R.id.ad_hw_tips);
                        hw_tips_tv.setVisibility(View.VISIBLE);
                        // The tips label works as a close button: tapping it removes the ad and
                        // hides the label itself.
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
                // A failed load is only logged, with the numeric error code from the SDK.
                Log.e(TAG, "onAdFailed:" + errorCode);
            }
        });
        // Video ads start muted.
        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                .setStartMuted(true)
                .build();
        // Places the ad-choices icon at the bottom right and allows ads that carry several images.
        NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
                .setChoicesPosition(NativeAdConfiguration.ChoicesPosition.BOTTOM_RIGHT)
                .setVideoConfiguration(videoConfiguration)
                .setRequestMultiImages(true)
                .build();
        NativeAdLoader adLoader = builder.setNativeAdOptions(adConfiguration).build();
        // Starts the request with default parameters; results arrive through the listeners set
        // above.
        adLoader.loadAd(new AdParam.Builder().build());
    }

    private void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home presses are consumed here. For example, presses at 10,000 ms and 11,500 ms
        // are 1,500 ms apart, so the second press finishes the activity; a second press at 12,500
        // ms (2,500 ms later) shows the toast again and starts a new window.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true stops the default key handling, so the activity closes only through
            // finish() above.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onAdSetting(View view) {
        // The tips labels here read GlobalInfo.getAdSetting each time an ad is shown rather than
        // caching it, so a changed setting applies to later displays.
        startActivity(new Intent(this, AdSettingActivity.class));
    }

    public void gotoBeMember(View view) {
        // Becoming a member needs a login; without one the user gets a toast and is sent to
        // LoginActivity.
        if (TextUtils.isEmpty(GlobalInfo.getUserName(this))) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(PersonalCenterActivity.this, ToBeMemberActivity.class));
        }
    }
}
