/*
 * Toggles personalized ad recommendations. The switch starts from the value held in GlobalInfo,
 * and each change is written straight back through GlobalInfo and confirmed with a toast.
 */
package com.ixvevik.ai.picturetransistor.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.Toast;

import com.ixvevik.ai.picturetransistor.Constants.GlobalInfo;
import com.ixvevik.ai.picturetransistor.R;

/**
 * 广告设置：个性化广告开关，保存在 GlobalInfo，启动时据此配置各广告 SDK。
 */
public class AdSettingActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "AdSettingActivity";

    private ImageView mBackImageView = null;
    private Switch mPersonalizeSwitch = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ad_setting);

        initView();
    }

    private void initView() {
        mBackImageView = findViewById(R.id.go_back_imageView);
        mBackImageView.setOnClickListener(this);
        mPersonalizeSwitch = findViewById(R.id.switch_ib);
        // Set before the listener is attached, so restoring the saved state does not itself
        // trigger a save and a toast.
        mPersonalizeSwitch.setChecked(GlobalInfo.getAdSetting(this));
        mPersonalizeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves at once on every toggle; there is no separate save or undo step.
                GlobalInfo.setAdSetting(AdSettingActivity.this, isChecked);
                Toast.makeText(AdSettingActivity.this, isChecked ? "已开启个性化广告推荐" : "已关闭个性化广告推荐",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.go_back_imageView) {
            finish();
        }
    }
}
