/*
 * Shows a splash ad through SplashView and then opens MainTabActivity, or hands over to
 * GDTSplashActivity when the ad fails to load. onCreate builds the timeout handler before calling
 * loadAd, because loadAd posts the timeout message to that handler right after the load starts.
 * The hasPaused flag links jump, onStop and onRestart. onStop cancels the pending timeout and
 * blocks jump. onRestart clears the flag and jumps at once, so coming back to this screen goes
 * straight to the main tabs.
 */
package com.ixvevik.ai.picturetransistor.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashView;
import com.ixvevik.ai.picturetransistor.R;

public class SplashHWActivity extends AppCompatActivity {
    private SplashView splashView; // 开屏控件
    /**
     * Delay in milliseconds before the timeout message fires: 10 * 1000 = 10000, so ten seconds
     * after the load starts.
     */
    private static final int AD_TIMEOUT = 10 * 1000;
    /**
     * Message code that lets the timeout be removed and posted again without touching any other
     * message on the handler.
     */
    private static final int MSG_AD_TIMEOUT = 1001;
    private Handler timeoutHandler; // 广告加载超时定时器
    private Intent intent;
    /**
     * True once the activity has stopped or jump has run. While it is true, jump does nothing, so
     * MainTabActivity is started at most once per pass.
     */
    private boolean hasPaused = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_hw);


        // The timeout only jumps while this window has focus; without focus (for example with the
        // notification shade open) it is tried again a second later.
        timeoutHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (hasWindowFocus()) {
                    jump();
                } else {
                    timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, 1000);
                }
                // Returning false leaves the message unclaimed. The plain Handler's own
                // handleMessage is empty, so nothing more happens.
                return false;
            }
        });

        loadAd();

    }

    private void loadAd(){
        // 添加广告事件监听器。
        SplashView.SplashAdLoadListener splashListener = new SplashView.SplashAdLoadListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // 华为开屏广告加载失败时改用广点通开屏
                intent = new Intent(SplashHWActivity.this, GDTSplashActivity.class);
                // Finishing leads to onStop, which removes the queued timeout message, so the
                // timeout does not also start MainTabActivity.
                startActivity(intent);
                finish();
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdDismissed() {
            }
        };

        AdParam adParam = new AdParam.Builder().build();

        // Locks the current orientation before reading it, so the orientation passed to load still
        // matches the screen while the ad shows.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        int orientation = getScreenOrientation();
        splashView = findViewById(R.id.splash_ad_view);
        // 设置开屏音频播放时，是否与其它应用混音
        splashView.setAudioFocusType(1);

        splashView.load("YOUR_HUAWEI_SPLASH_AD_ID", orientation, adParam, splashListener);
        // Any earlier timeout is removed before the new one is posted, so only one ten-second
        // countdown is pending.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
    }

    /**
     * 返回开屏广告的屏幕方向：横屏为0，其余为1。
     */
    private int getScreenOrientation() {
        int orientation;
        // 获取当前屏幕的方向。
        int rotation = this.getResources().getConfiguration().orientation;
        if (rotation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else  {
            // 竖屏
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        return orientation;
    }

    private void jump() {
        if (!hasPaused)
        {
            hasPaused = true;
            intent = new Intent(SplashHWActivity.this, MainTabActivity.class);
            startActivity(intent);
            SplashHWActivity.this.finish();
        }

    }

    @Override
    protected void onStop() {
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        hasPaused = true;
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag must be cleared first, because jump only acts while it is false.
        hasPaused = false;
        jump();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
