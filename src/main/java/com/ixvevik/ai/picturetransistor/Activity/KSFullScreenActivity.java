/*
 * Loads a full-screen video ad at startup. Afterwards it opens MainTabActivity, or falls back to
 * KSSplashActivity if the request fails or gets no answer within 5 seconds. requestFullScreenAd
 * starts the load and a 5-second timer. isADResultRet records that the SDK answered, so the timer
 * does not navigate, and isFinishing checks drop answers that arrive after the screen has already
 * closed. Once the ad is showing, its end events call gotoMainActivity, which defers while paused
 * by setting mGotoMainActivity; onResume retries it.
 */
package com.ixvevik.ai.picturetransistor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.kwad.components.core.internal.api.VideoPlayConfigImpl;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.ixvevik.ai.picturetransistor.R;
import com.ixvevik.ai.picturetransistor.Tools.Tools;

import java.util.List;

public class KSFullScreenActivity extends Activity {
    private static final String TAG = "KSFullScreenActivity";
    private ViewGroup mSplashAdContainer;
    private LinearLayout mEmptyView;
    /**
     * Set in onPause and cleared in onResume. gotoMainActivity reads it to decide between
     * navigating now and deferring.
     */
    private boolean mIsPaused;
    /**
     * Set by the ad events, including play start and click. While it is true, every onResume calls
     * gotoMainActivity, so returning from the ad screen leads to the main screen.
     */
    private boolean mGotoMainActivity;
    private KsFullScreenVideoAd mFullScreenVideoAd;
    /**
     * Set by both load callbacks before they navigate, so the 5-second timer then does nothing.
     */
    private boolean isADResultRet = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ks_fullscreen);

        mEmptyView = this.findViewById(R.id.splash_ad_empty);
        mEmptyView.setVisibility(View.VISIBLE);

        mSplashAdContainer = this.findViewById(R.id.splash_ad_container);
        // The ad container stays hidden until an ad actually loads.
        mSplashAdContainer.setVisibility(View.GONE);

        requestFullScreenAd();
    }
    //请求全屏广告
    public void requestFullScreenAd() {
        mFullScreenVideoAd = null;
        // 竖屏
        KsScene scene = new KsScene.Builder(6361000133L).screenOrientation(1)
                .build();

        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // A result that arrives after the 5-second fallback has left this screen is dropped.
                if (isFinishing()) {
                    return;
                }
                // Marks that an answer arrived before leaving, so the pending timer does not start
                // KSSplashActivity a second time.
                isADResultRet = true;
                mSplashAdContainer.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                showTips("开屏广告请求失败" + code + msg);
                Intent intent = new Intent(KSFullScreenActivity.this, KSSplashActivity.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                if (isFinishing()) {
                    return;
                }
                isADResultRet = true;
                // Only an error falls back to KSSplashActivity. A successful call with a null or
                // empty list goes to MainTabActivity instead. Only the first ad in the list is
                // used.
                if (list != null && list.size() > 0) {
                    mFullScreenVideoAd = list.get(0);
                    mSplashAdContainer.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                    showTips("开始数据返回成功");
                    showFullScreenVideoAd();
                } else {
                    gotoMainActivity();
                }
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {

            }
        });
        // Created on the UI thread in onCreate, so the runnable runs on the main looper 5000 ms
        // later. It is not cancelled, and relies on isADResultRet instead.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //5秒后仍没有广告请求结果，则跳转到KSSplashActivity
                if(!isADResultRet) {
                    Intent intent = new Intent(KSFullScreenActivity.this, KSSplashActivity.class);
                    startActivity(intent);
                    overridePendingTransition(0,0);
                    finish();
                }
            }
        }, 5000);
    }
    //展示全屏广告
    private void showFullScreenVideoAd() {
        // An ad that is missing or no longer enabled goes straight to the main screen.
        if (mFullScreenVideoAd == null || !mFullScreenVideoAd.isAdEnable()) {
            mGotoMainActivity = true;
            showTips("开屏广告显示结束");
            gotoMainActivity();
            return;
        }
        mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                showTips("开屏广告点击");
                // A click only sets the flag. Navigation then happens in the onResume that follows
                // the click.
                mGotoMainActivity = true;
            }

            @Override
            public void onPageDismiss() {
                mGotoMainActivity = true;
                showTips("开屏广告显示结束");
                gotoMainActivity();
            }

            @Override
            public void onVideoPlayError(int i, int i1) {
                mGotoMainActivity = true;
                showTips("开屏广告显示结束");
                gotoMainActivity();
            }

            @Override
            public void onVideoPlayEnd() {
                mGotoMainActivity = true;
                showTips("开屏广告显示结束");
                gotoMainActivity();
            }

            @Override
            public void onVideoPlayStart() {
                mGotoMainActivity = true;
                // The button belongs to, and is added to, the activity returned by
                // Tools.getActivity(). Its click finishes that activity and this one.
                Button skipADButton = new Button(Tools.getActivity());
                skipADButton.bringToFront();
                skipADButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(KSFullScreenActivity.this, MainTabActivity.class);
                        startActivity(intent);
                        overridePendingTransition(0,0);
                        Tools.getActivity().finish();
                        KSFullScreenActivity.this.finish();
                    }
                });
                skipADButton.setText("跳过广告");//设置按钮文字
                skipADButton.setTextColor(getResources().getColor(R.color.color_white));
                skipADButton.setTextSize(14);
                skipADButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                skipADButton.setBackground(getResources().getDrawable(R.drawable.btn_skipad_bg));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The margins are in pixels: 20 on the left, top and right, and 0 at the bottom,
                // on a full-width button.
                layoutParams.setMargins(20,20,20,0);
                Tools.getActivity().addContentView(skipADButton, layoutParams);
            }

            @Override
            public void onSkippedVideo() {
                mGotoMainActivity = true;
                showTips("开屏广告显示结束");
                gotoMainActivity();
            }

        });
        KsVideoPlayConfig videoPlayConfig = new VideoPlayConfigImpl();
        // The video plays with its sound turned off.
        videoPlayConfig.setVideoSoundEnable(false);
        mFullScreenVideoAd.showFullScreenVideoAd(this, videoPlayConfig);
    }
    void showTips(String value) {
        Log.d(TAG, "showTips "+ value);
    }
    @Override
    protected void onPause() {
        super.onPause();
        mIsPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsPaused = false;
        if (mGotoMainActivity) {
            gotoMainActivity();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 跳转到主页面
     */
    private void gotoMainActivity() {
        // While paused, this only records the request. The onResume that follows calls it again,
        // and that call starts MainTabActivity and finishes this screen.
        if (mIsPaused) {
            mGotoMainActivity = true;
        } else {
            startActivity(new Intent(this, MainTabActivity.class));
            overridePendingTransition(0,0);
            finish();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so the ad screen cannot be left with them.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
