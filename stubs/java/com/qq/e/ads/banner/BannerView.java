// Stand-in for the Tencent GDT ad SDK: a banner that never fills; each load ends in onNoAD on the main thread.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class BannerView extends FrameLayout {
    // GDT's "no ad" code
    private static final int NO_AD = 5004;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AbstractBannerADListener mListener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
    }

    /**
     * Ignored; the real banner refreshes at this interval in seconds.
     */
    public void setRefresh(int seconds) {
    }

    public void setShowClose(boolean show) {
    }

    public void setADListener(AbstractBannerADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mListener.onNoAD(new AdError(NO_AD, "没有广告"));
            }
        }, 300);
    }

    // A destroyed banner reports nothing more.
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
