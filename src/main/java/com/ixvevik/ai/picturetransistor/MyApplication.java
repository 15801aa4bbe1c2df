/*
 * Runs at process start. It keeps the application Context in a static field, initializes the ad
 * SDK through TTAdManagerHolder, and asks AuthService for the OCR token. It then registers
 * lifecycle callbacks that track the most recently resumed Activity. getContext and
 * getCurrentActivity expose these statics: both are null before onCreate runs, and
 * getCurrentActivity becomes null again once the tracked Activity is destroyed.
 */
package com.ixvevik.ai.picturetransistor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ixvevik.ai.picturetransistor.NetWorkTools.AuthService;
import com.ixvevik.ai.picturetransistor.Tools.TTAdManagerHolder;

/**
 * 应用入口：保存全局Context，初始化穿山甲，获取百度OCR的token，并记录当前前台的Activity
 * （供Tools.getActivity()使用）。
 */
public class MyApplication extends Application {
    private static Context mContext = null;
    private static Activity mCurrentActivity = null;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();

        // 穿山甲广告SDK初始化
        TTAdManagerHolder.init(this);
        // 百度OCR的token只在这里获取
        AuthService.getAuth();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The field is updated on resume, not on create, so it follows whichever screen is
                // in front. An Activity that is paused but not destroyed stays referenced.
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // 销毁的Activity不再被引用
                if (mCurrentActivity == activity) {
                    mCurrentActivity = null;
                }
            }
        });
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * 最近一次onResume的Activity，没有时为null
     */
    public static Activity getCurrentActivity() {
        return mCurrentActivity;
    }
}
