/*
 * Shows a policy notice whose only exit is its button, which opens PrivacyPolicyActivity and
 * finishes this screen, while back and home key presses are swallowed.
 */
package com.ixvevik.ai.picturetransistor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.ixvevik.ai.picturetransistor.R;

public class FirstPolicyTipsActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "FirstPolicyTipsActivity";

    //页面View部分
    private Button mSeePolicyButton = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_first_policy_tips);
        initView();
        initData();
    }

    private void initView() {
        mSeePolicyButton = findViewById(R.id.see_policy_btn);
        mSeePolicyButton.setOnClickListener(this);
    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.see_policy_btn: {
                Intent intent = new Intent(this, PrivacyPolicyActivity.class);
                startActivity(intent);
                // Finishing here means that leaving the policy screen does not return to this
                // notice.
                finish();
                break;
            }
            default: break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_HOME) {
            // Returning true consumes the key, so super never handles it; every other key falls
            // through to the default behavior.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
