/*
 * Requests a splash ad from KsAdSDK on creation and, once it loads, puts the ad's view into the
 * container. A request error, a null ad, a show error, the end of the ad or a skip each lead to
 * gotoMainActivity, which opens MainTabActivity and finishes. mIsPaused and mGotoMainActivity
 * together hold that navigation back while the activity is paused, and onResume carries it out.
 * Back and home key presses are consumed for as long as this activity handles keys.
 */
package com.ixvevik.ai.picturetransistor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.ixvevik.ai.picturetransistor.Constants.Constants;
import com.ixvevik.ai.picturetransistor.R;

/*
 * Activity 展示快手开屏广告，出错、无广告或展示结束后进入主界面
 */
public class KSSplashActivity extends Activity {
    private static final String TAG = "KSSplashActivity";
    /**
     * Holds the ad view; it is emptied before each add, so only one ad view is ever inside it.
     */
    private ViewGroup mSplashAdContainer;
    /**
     * 暂停时（如点击广告跳出）只记下要跳转，回到本页 onResume 时再进入主界面
     */
    private boolean mIsPaused;
    /**
     * Set when navigation is owed but was not done, either after an ad click or after a
     * gotoMainActivity call made while paused; onResume checks it.
     */
    private boolean mGotoMainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ks_splash);

        mSplashAdContainer = this.findViewById(R.id.splash_ad_container);
        requestSplashScreenAd();
    }

    //请求开屏广告
    private void requestSplashScreenAd() {
        // The scene is keyed by the splash position id in Constants; loading is asynchronous and
        // answers through the listener below.
        KsScene scene = new KsScene.Builder(Constants.KS_AD_SPLASH_ID).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "开屏广告请求失败" + code + msg);
                gotoMainActivity();
            }

            @Override
            public void onRequestResult(int adNumber) {
                // Only logs the fill count; the page moves on only through onSplashScreenAdLoad or
                // onError.
                Log.i(TAG, "开屏广告广告填充" + adNumber);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                // A null ad is treated like a failed request, so the user is not left on an empty
                // splash.
                if (splashScreenAd == null) {
                    gotoMainActivity();
                    return;
                }
                addView(splashScreenAd);
            }
        });
    }

    private void addView(KsSplashScreenAd splashScreenAd) {
        View view = splashScreenAd.getView(this, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                Log.i(TAG, "开屏广告点击");
                // Does not navigate here; the flag makes the next onResume go to the main screen,
                // for example when the user returns from whatever the click opened.
                mGotoMainActivity = true;
            }

            @Override
            public void onAdShowError(int code, String extra) {
                Log.e(TAG, "开屏广告显示错误 " + code + " extra " + extra);
                gotoMainActivity();
            }

            @Override
            public void onAdShowEnd() {
                Log.i(TAG, "开屏广告显示结束");
                gotoMainActivity();
            }

            @Override
            public void onAdShowStart() {
                Log.i(TAG, "开屏广告显示开始");
            }

            @Override
            public void onSkippedAd() {
                Log.i(TAG, "用户跳过开屏广告");
                gotoMainActivity();
            }
        });
        mSplashAdContainer.removeAllViews();
        // Makes the ad view fill the container in both directions.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSplashAdContainer.addView(view);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before the check, so gotoMainActivity below navigates instead of deferring
        // again.
        mIsPaused = false;
        if (mGotoMainActivity) {
            gotoMainActivity();
        }
    }

    /**
     * 跳转到主页面
     */
    private void gotoMainActivity() {
        // For example, a skip callback that arrives while the activity is paused only sets the
        // flag, and onResume then performs the jump.
        if (mIsPaused) {
            mGotoMainActivity = true;
        } else {
            startActivity(new Intent(this, MainTabActivity.class));
            // Zero for both animations makes the switch to the main screen instant.
            overridePendingTransition(0, 0);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 开屏期间屏蔽返回键和Home键
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            // Returning true consumes the key event, so the default handling does not run.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
