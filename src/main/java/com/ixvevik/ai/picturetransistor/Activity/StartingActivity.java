/*
 * Serves as the launch screen: it gets privacy consent, sets up the ad SDKs and fetches remote
 * settings before moving on. onResume shows the privacy dialog only on first use. Agreeing leads
 * to start and refusing leads to disAgreeStart, and later launches follow the stored choice. start
 * initializes HwAds, HiAd, GlobalSetting, GDTAdSdk and KsAdSDK. It then fetches settings on a
 * background thread or uses the stored ones, and ends in gotoStart, which opens SplashHWActivity.
 * disAgreeStart skips all of that and opens MainTabActivity directly.
 */
package com.ixvevik.ai.picturetransistor.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.huawei.hms.ads.HwAds;
import com.huawei.openalliance.ad.inter.HiAd;
import com.kwad.sdk.api.KsAdSDK;
import com.ixvevik.ai.picturetransistor.Constants.GlobalInfo;
import com.ixvevik.ai.picturetransistor.Dialog.PrivacyDialog;
import com.ixvevik.ai.picturetransistor.MyApplication;
import com.ixvevik.ai.picturetransistor.NetWorkTools.HttpUtil;
import com.ixvevik.ai.picturetransistor.R;
import com.ixvevik.ai.picturetransistor.Tools.LoadProgress;
import com.ixvevik.ai.picturetransistor.Tools.Tools;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartingActivity extends Activity {
    private final static String TAG = "StartingActivity";

    private Dialog mLoadProgressDialog = null;
    private Dialog mPrivacyDialog = null;

    /**
     * Guards start and disAgreeStart so that only the first call in this activity does its work.
     * onResume runs on every resume and would otherwise repeat SDK setup and navigation.
     */
    private boolean mHaveStart = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_starting);

        init();
    }

    private void init(){
        // The dialog is only created here; start or disAgreeStart shows it.
        mLoadProgressDialog = LoadProgress.createDialog(this, "正在初始化...");

        TextView currentVersion = findViewById(R.id.current_version_textView);
        String versionString = "版本 V." + getVersionName();
        currentVersion.setText(versionString);

    }

    /**
     * Reads versionName from this app's own package through PackageManager. The flags value 0 asks
     * for no extra package data.
     */
    private String getVersionName(){
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first-use flag is cleared before the dialog appears. The next launch therefore reads
        // the stored agreement value instead of asking again, even if no button was pressed.
        if (GlobalInfo.getFirstUse(this)){
            GlobalInfo.setFirstUse(this, false);
            // 隐私协议接口
            mPrivacyDialog = PrivacyDialog.show(this, Tools.initAssets("pzfyg_yszc.txt") + "请点击同意按钮进入隐私政策页面查看详情。\n", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mPrivacyDialog != null){
                                mPrivacyDialog.dismiss();
                            }

                            // Refusal is stored, so later launches go to disAgreeStart without
                            // showing the dialog.
                            GlobalInfo.setAgreePrivacyPolicy(StartingActivity.this, false);
                            disAgreeStart();
                        }
                    }, R.string.button_not_agree,
                    //如果点击同意，下一步
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mPrivacyDialog != null){
                                mPrivacyDialog.dismiss();
                            }

                            GlobalInfo.setAgreePrivacyPolicy(StartingActivity.this, true);
                            start();
                        }
                    }, R.string.button_agree);
        }else {
            if (GlobalInfo.getAgreePrivacyPolicy(this)){
                start();
            }else {
                disAgreeStart();
            }
        }
    }

    private void start(){
        if (!mHaveStart){
            mHaveStart = true;

            // Shown only while the activity is not finishing, since showing a dialog on a
            // finishing activity fails on Android.
            if (!isFinishing() && mLoadProgressDialog != null) mLoadProgressDialog.show();

            // 华为广告初始化
            HwAds.init(MyApplication.getContext());

            HiAd.getInstance(MyApplication.getContext()).enableUserInfo(true);
            HiAd.getInstance(MyApplication.getContext()).initLog(true, 4);

            Map<String, Boolean> agreeReadPrivacyInfo = new HashMap<String, Boolean>();
            // 是否同意使用安卓id
            agreeReadPrivacyInfo.put("android_id", false);
            // 是否同意使用Mac地址
            agreeReadPrivacyInfo.put("mac_address", false);
            // The privacy map is handed to GlobalSetting before GDTAdSdk is initialized below.
            GlobalSetting.setAgreeReadPrivacyInfo(agreeReadPrivacyInfo);


            // 广点通重力加速传感器
            Map<String, String> extraUserData = new HashMap<>();
            extraUserData.put("shakable", "0");
            GlobalSetting.setExtraUserData(extraUserData);
            // 初始化广点通
            String appId = "YOUR_GDT_APP_ID";
            // initWithoutStart registers the app id first. start then starts the SDK
            // asynchronously and only logs the outcome, so navigation does not wait for it.
            GDTAdSdk.initWithoutStart(MyApplication.getContext(), appId);
            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                @Override
                public void onStartSuccess() {
                    Log.i(TAG, "GDTAdSdk onStartSuccess");
                }

                @Override
                public void onStartFailed(Exception e) {
                    Log.e("gdt onStartFailed:", e.toString());
                }
            });

            //配置广告，申明广告是否是个性化推荐广告
            if (GlobalInfo.getAdSetting(this)) {
                GlobalSetting.setPersonalizedState(0);
                KsAdSDK.setPersonalRecommend(true);
                KsAdSDK.setProgrammaticRecommend(true);
            } else {
                GlobalSetting.setPersonalizedState(1);
                KsAdSDK.setPersonalRecommend(false);
                KsAdSDK.setProgrammaticRecommend(false);
            }

            // The remote settings are fetched until one fetch succeeds and sets the flag; after that
            // the stored values are reused and the progress dialog is dismissed at once.
            if (!GlobalInfo.getQuanxianDeal(this)){
                // 确保版本号及翻译appid获取
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The reply is read as JSON with a code, a desc used for logging, and a
                        // data array whose entries carry the version numbers and translation
                        // credentials.
                        String url = "https://app-server.example/getPzfyMakeMoney" +
                                "?key=" + "YOUR_API_KEY";
                        // A blocking network call, which is why it runs on this worker thread.
                        // TextUtils.isEmpty treats both null and an empty reply as a failure.
                        String response = HttpUtil.GetRequest(MyApplication.getContext(), url);
                        if (!TextUtils.isEmpty(response)){
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int code = jsonObject.optInt("code");
                                Log.i(TAG, "getPzfyMakeMoney, code is "+ code);
                                // Only code 200 with a non-empty data array stores values and sets
                                // the flag. Every other outcome still goes on to SplashHWActivity,
                                // and the fetch is tried again on the next start.
                                if (200 == code){
                                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                                    if (jsonArray != null && jsonArray.length() > 0){
                                        // 华为版本
                                        if (jsonArray.optJSONObject(0).optInt("HuaWeiVersion",0) == Tools.getVersionCode()){
                                            GlobalInfo.setIsHuaWeiUp(StartingActivity.this, false);
                                        }else {
                                            GlobalInfo.setIsHuaWeiUp(StartingActivity.this, true);
                                        }

                                        // ViVo版本
                                        if (jsonArray.optJSONObject(0).optInt("ViVoVersion",0) == Tools.getVersionCode()){
                                            GlobalInfo.setIsViVoUp(StartingActivity.this, false);
                                        }else {
                                            GlobalInfo.setIsViVoUp(StartingActivity.this, true);
                                        }

                                        // OPPO版本
                                        if (jsonArray.optJSONObject(0).optInt("OPPOVersion",0) == Tools.getVersionCode()){
                                            GlobalInfo.setIsOPPOUp(StartingActivity.this, false);
                                        }else {
                                            GlobalInfo.setIsOPPOUp(StartingActivity.this, true);
                                        }

                                        // XIAOMI版本
                                        if (jsonArray.optJSONObject(0).optInt("XIAOMIVersion",0) == Tools.getVersionCode()){
                                            GlobalInfo.setIsXIAOMIUp(StartingActivity.this, false);
                                        }else {
                                            GlobalInfo.setIsXIAOMIUp(StartingActivity.this, true);
                                        }

                                        // A random entry is picked to spread use across the
                                        // translation credentials. For example, with 3 entries the
                                        // index is 0, 1 or 2. An empty array is skipped above.
                                        int index = new Random().nextInt(jsonArray.length());
                                        Log.d(TAG, "index is "+index + ",all is  "+jsonArray.length() + ",=" + jsonArray.optJSONObject(index).optString("TranslateAppId",""));
                                        GlobalInfo.setFanyiId(StartingActivity.this, jsonArray.optJSONObject(index).optString("TranslateAppId",""));
                                        GlobalInfo.setFanyiSecret(StartingActivity.this, jsonArray.optJSONObject(index).optString("TranslateAppSecret",""));
                                        // Set only after the version flags and the credentials
                                        // have been written, so later starts take the stored
                                        // branch.
                                        GlobalInfo.setQuanxianDeal(StartingActivity.this, true);
                                    }
                                }else {
                                    Log.e(TAG, "getPzfyMakeMoney, desc is "+ jsonObject.optString("desc", ""));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else {
                            Log.e(TAG, "getPzfyMakeMoney, response is null.");
                        }

                        // Dismissing the dialog and navigating touch the UI, so they are posted
                        // back to the main thread. This runs whether the fetch succeeded or not.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != mLoadProgressDialog && mLoadProgressDialog.isShowing()) mLoadProgressDialog.dismiss();
                                gotoStart();
                            }
                        });
                    }
                }).start();
            } else {
                // The stored settings need no network here, so the dialog is dismissed and
                // navigation happens on the spot.
                if (null != mLoadProgressDialog && mLoadProgressDialog.isShowing()) mLoadProgressDialog.dismiss();
                gotoStart();
            }
        }

    }

    private void gotoStart(){
        // Finishing removes this launch screen from the back stack, so pressing back from the
        // splash does not return here.
        startActivity(new Intent(StartingActivity.this, SplashHWActivity.class));
        finish();
    }

    private void disAgreeStart(){
        if (!mHaveStart){
            mHaveStart = true;
            // On this path no SDK is initialized and no settings are fetched. The progress dialog
            // is shown and dismissed in the same step.
            if (!isFinishing() && mLoadProgressDialog != null) mLoadProgressDialog.show();
            if (null != mLoadProgressDialog && mLoadProgressDialog.isShowing()) mLoadProgressDialog.dismiss();

            startActivity(new Intent(StartingActivity.this, MainTabActivity.class));
            StartingActivity.this.finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests a garbage collection once the launch screen is gone; the runtime treats the
        // call only as a hint.
        System.gc();
    }
}
