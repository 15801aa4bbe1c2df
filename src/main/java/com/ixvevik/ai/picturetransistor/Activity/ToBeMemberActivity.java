/*
 * Presents the membership offer. When the pay button is tapped it opens the Alipay client through
 * AlipayUtil if one is installed, or shows a toast if not; the back icon finishes the screen.
 */
package com.ixvevik.ai.picturetransistor.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixvevik.ai.picturetransistor.R;
import com.ixvevik.ai.picturetransistor.Tools.AlipayUtil;

/**
 * 开通会员：说明会员权益，通过支付宝付款。本页不修改会员状态，会员状态由个人中心从服务器刷新。
 */
public class ToBeMemberActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "ToBeMemberActivity";

    private ImageView mBackImageView = null;
    private Button mAliPayButton = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tobe_member);

        initView();
    }

    private void initView() {
        mBackImageView = findViewById(R.id.go_back_imageView);
        mBackImageView.setOnClickListener(this);
        mAliPayButton = findViewById(R.id.goto_ali_pay_button);
        mAliPayButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vID = v.getId();
        if (vID == R.id.go_back_imageView) {
            finish();
        } else if (vID == R.id.goto_ali_pay_button) {
            // The installation check comes first, so startAlipayClient is only reached when a
            // client is present.
            if (AlipayUtil.hasInstalledAlipayClient(this)) {
                //收款方的支付宝ID
                String userId = "YOUR_ALIPAY_PAYMENT_CODE";
                // Nothing after this call reads a payment result, and this screen changes no state
                // either way.
                AlipayUtil.startAlipayClient(this, userId);
            } else {
                Toast.makeText(this, "未检测到支付宝，无法实现打赏功能", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
