// Stand-in for the Huawei ads kit: the template view a native ad is bound to; keeps its parts, sends nothing.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeView extends FrameLayout {
    private View mTitleView;
    private MediaView mMediaView;
    private View mAdSourceView;
    private View mCallToActionView;
    private NativeAd mNativeAd;

    public NativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleView(View view) {
        mTitleView = view;
    }

    public void setMediaView(MediaView view) {
        mMediaView = view;
    }

    public void setAdSourceView(View view) {
        mAdSourceView = view;
    }

    public void setCallToActionView(View view) {
        mCallToActionView = view;
    }

    public void setNativeAd(NativeAd nativeAd) {
        mNativeAd = nativeAd;
    }
}
