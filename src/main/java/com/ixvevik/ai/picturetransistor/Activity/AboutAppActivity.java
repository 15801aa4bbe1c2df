/*
 * Shows an about screen whose only changing content is the app's version name, read from the
 * package manager while the view is built; the back icon closes the screen.
 */
package com.ixvevik.ai.picturetransistor.Activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvevik.ai.picturetransistor.R;

/**
 * 关于应用：应用名和当前版本号。
 */
public class AboutAppActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "AboutAppActivity";

    private ImageView mBackImageView = null;
    private TextView mVersionTextView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_about_app);

        initView();
    }

    private void initView() {
        mBackImageView = findViewById(R.id.go_back_imageView);
        mBackImageView.setOnClickListener(this);
        mVersionTextView = findViewById(R.id.current_version_textView);
        mVersionTextView.setText("版本 V." + getVersionName());
    }

    /**
     * Looks up this app's own PackageInfo with flags 0 and returns its versionName; for example, a
     * versionName of 1.2 gives the label 版本 V.1.2 in initView.
     */
    private String getVersionName() {
        PackageInfo packInfo = null;
        try {
            packInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.go_back_imageView) {
            finish();
        }
    }
}
