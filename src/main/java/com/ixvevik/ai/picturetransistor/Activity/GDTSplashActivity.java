/*
 * Shows a splash ad and then opens MainTabActivity. onCreate shows a placeholder view and asks the
 * SplashAD to fetch only. When the SDK reports the ad as loaded, the placeholder is hidden and the
 * ad is shown in the container. Dismissal goes through next(), which works with onPause/onResume
 * through the canJump flag so that the jump happens only while the activity is in the foreground.
 * A failed load skips that flag and goes straight to the main screen.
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

import com.ixvevik.ai.picturetransistor.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/*
 * Activity 展示开屏广告
 */
public class GDTSplashActivity extends Activity implements SplashADListener{

    private static final String TAG = "GDTSplashActivity";
    /**
     * Cleared by onPause and set by onResume. When the ad is dismissed while this is false
     * (paused), next() only sets it, and the following onResume sees true and calls next() again
     * to make the jump.
     */
    public boolean canJump = false;
    private SplashAD mSplashAD;
    private ViewGroup container;
    private ViewGroup mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gdt_splash);

        mEmptyView = this.findViewById(R.id.splash_ad_empty);
        // The placeholder stays visible until onADLoaded hides it, or again after onNoAD.
        mEmptyView.setVisibility(View.VISIBLE);

        container = this.findViewById(R.id.splash_container);//R.id.splash_container being the id of the container in the layout
        fetchSplashAD(this,container,this);
    }

    private void fetchSplashAD(Activity activity, ViewGroup container, SplashADListener listener) {
        // 只拉取广告，加载成功后在onADLoaded中展示
        mSplashAD = new SplashAD(activity, "YOUR_GDT_SPLASH_POS_ID", listener, 3000);
        mSplashAD.fetchAdOnly();
    }
    /**
     * SplashADListener
     */

    public void onADPresent() {
        Log.d(TAG,"SplashADPresent");
    }
    public void onADClicked() {
        Log.d(TAG,"SplashADClicked");
    }
    public void onADTick(long millisUntilFinished) {
        Log.d(TAG,"SplashADTick " + millisUntilFinished + "ms");
    }
    public void onADLoaded(long expireTimestamp) {
        mEmptyView.setVisibility(View.GONE);
        // Uses the container found in onCreate, so this callback depends on onCreate having run
        // first.
        mSplashAD.showAd(container);
    }
    public void onADExposure() {
    }
    public void onADDismissed() {
        Log.d(TAG,"SplashADDismissed");
        next();
    }
    public void onNoAD(AdError error) {
        // The failure path does not use canJump. It starts MainTabActivity at once, with no
        // transition animation, and closes the splash.
        container.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        Log.e(TAG,
                String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                        error.getErrorMsg()));
        startActivity(new Intent(GDTSplashActivity.this, MainTabActivity.class));
        this.overridePendingTransition(0,0);
        finish();
    }
    /**
     * 跳转到主页面
     */
    private void next() {
        if (canJump) {
            this.finish();
            startActivity(new Intent(this, MainTabActivity.class));
        } else {
            canJump = true;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        this.canJump = false;
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (this.canJump) {
            this.next();
        }
        this.canJump = true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so the user cannot back out of the splash screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
