/*
 * Shows a static text read from the app's assets through Tools.initAssets, and closes when the
 * back icon is tapped.
 */
package com.ixvevik.ai.picturetransistor.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvevik.ai.picturetransistor.R;
import com.ixvevik.ai.picturetransistor.Tools.Tools;

/**
 * 隐私政策：显示 assets 中的 pzfyg_yszc.txt。
 */
public class PrivacyPolicyActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "PrivacyPolicyActivity";

    private ImageView mBackImageView = null;
    private TextView mContentTextView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_privacy_policy);

        initView();
    }

    private void initView() {
        mBackImageView = findViewById(R.id.go_back_imageView);
        mBackImageView.setOnClickListener(this);
        mContentTextView = findViewById(R.id.content_textview);
        // The asset is read synchronously while the view is built in onCreate, so the full text is
        // set before the screen first draws.
        mContentTextView.setText(Tools.initAssets("pzfyg_yszc.txt"));
    }

    @Override
    public void onClick(View v) {
        // The back icon is the only view with a listener; finish returns to whichever screen
        // opened this one.
        if (v.getId() == R.id.go_back_imageView) {
            finish();
        }
    }
}
