/*
 * Shows a static agreement text loaded from assets through Tools.initAssets, and closes when the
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
 * 用户协议：显示 assets 中的 user_agreement.txt。
 */
public class UserConcealActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "UserConcealActivity";

    private ImageView mBackImageView = null;
    private TextView mContentTextView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_conceal);

        initView();
    }

    private void initView() {
        mBackImageView = findViewById(R.id.go_back_imageView);
        mBackImageView.setOnClickListener(this);
        mContentTextView = findViewById(R.id.content_textview);
        // Loaded synchronously while the view is built, so the text is in place before the screen
        // first appears.
        mContentTextView.setText(Tools.initAssets("user_agreement.txt"));
    }

    @Override
    public void onClick(View v) {
        // Only the back icon has a listener, so this is the only click to handle.
        if (v.getId() == R.id.go_back_imageView) {
            finish();
        }
    }
}
