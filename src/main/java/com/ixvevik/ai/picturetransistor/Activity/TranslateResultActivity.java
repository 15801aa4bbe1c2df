/*
 * Shows the text passed in the PREFERENCES_GLOBAL_TRANSLATE_RESULT extra, lets the user save it to
 * external storage, and adds a banner ad. Each resume increments a stored success count in
 * GlobalInfo. When the count, read before the increment, is a nonzero multiple of five, a tip
 * dialog appears whose accept button opens a payment client. A banner click awards points through
 * PointsManager, and onDestroy tears down the banner and the dialog.
 */
package com.ixvevik.ai.picturetransistor.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvevik.ai.picturetransistor.Constants.GlobalInfo;
import com.ixvevik.ai.picturetransistor.Dialog.MessageDialog;
import com.ixvevik.ai.picturetransistor.R;
import com.ixvevik.ai.picturetransistor.Tools.AlipayUtil;
import com.ixvevik.ai.picturetransistor.Tools.Tools;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;

import xcv.sde.dfa.os.PointsManager;

/**
 *
 * 文件描述：图片文字识别结果界面
 */

public class TranslateResultActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "TakePictureTransResult";
    private ImageView mBackImageView = null;
    /*翻译结果*/
    private String mTranslateResult = "";
    private TextView mTranslateResultTextView = null;
    //保存结果
    private Button mGotoSaveButton = null;
    //打赏dialog
    private Dialog mAwardDialog = null;
    /**
     * Null until addAd runs, which is how onResume tells whether the banner was already added.
     */
    private BannerView mBannerView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        setContentView(R.layout.activity_translate_result);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Example: a stored count of 5 shows the dialog and then becomes 6. A count of 0 is
        // excluded by the second test. Every resume counts, including the return from the payment
        // client.
        if (GlobalInfo.getTranslateSucTimes(this) % 5 == 0 && GlobalInfo.getTranslateSucTimes(this) != 0) {
            mAwardDialog = MessageDialog.show(this, "感谢您的使用，为了帮助我们更好的开发APP，可以给程序员哥哥点打赏吗？",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mAwardDialog != null) {
                                mAwardDialog.dismiss();
                            }
                        }
                    }, R.string.button_no_award,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mAwardDialog != null) {
                                mAwardDialog.dismiss();
                            }
                            gotoAReward();
                        }
                    }, R.string.button_award);
        }
        // The increment follows the check, so the dialog condition sees the value from before this
        // resume.
        int count = GlobalInfo.getTranslateSucTimes(this);
        count += 1;
        GlobalInfo.setTranslateSucTimes(this, count);
        Log.i(TAG, "getTranslateSucTimes is " + GlobalInfo.getTranslateSucTimes(this));

        if (Tools.isShowAd() && mBannerView == null) {
            // The BannerView is added on the first resume only; it rotates its own ads.
            addAd();
        }
    }

    private void initView() {
        mBackImageView = findViewById(R.id.go_back_imageView);
        mBackImageView.setOnClickListener(this);
        mTranslateResultTextView = findViewById(R.id.translate_result_TextView);
        mGotoSaveButton = findViewById(R.id.goto_save_Button);
        mGotoSaveButton.setOnClickListener(this);
    }
    private void initData(){
        if (getIntent() != null && getIntent().getExtras() != null) {
            // With no extras the text view keeps its layout text; an empty extra shows the retry
            // prompt instead.
            mTranslateResult = getIntent().getExtras().getString("PREFERENCES_GLOBAL_TRANSLATE_RESULT", "");
            Log.i(TAG, "translate is " + mTranslateResult);
            if(!TextUtils.isEmpty(mTranslateResult)) {
                mTranslateResultTextView.setText(mTranslateResult);
            }else{
                mTranslateResultTextView.setText("请重试！");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.go_back_imageView:
                finish();
                break;
            case R.id.goto_save_Button:
                gotoSaveResult();
                break;
        }
    }

    private void gotoSaveResult(){
        //保存翻译结果

        // 首先判断一下sdcard是不是可用
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "SD卡不可用", Toast.LENGTH_LONG).show();
        } else {
            // The returned string is shown as the save location. Empty or null counts as failure
            // and keeps the screen open.
            String result = Tools.saveTranslateResult(this, mTranslateResult);
            Log.i(TAG, "gotoSaveResult result is " + result);
            if (!TextUtils.isEmpty(result)){
                Toast.makeText(this, "已为您保存至" + result, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void addAd(){
        RelativeLayout contentView = findViewById(R.id.translate_result_adcontent);
        // 创建BannerView
        mBannerView = new BannerView(this, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_BANNER_POS_ID");
        // 设置广告轮播时间，为0或30~120之间的数字，单位为s,0标识不自动轮播
        mBannerView.setRefresh(30);
        mBannerView.setShowClose(true);

        mBannerView.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(AdError error) {
                Log.e(TAG, "onNoAD，eCode=" + error.getErrorCode());
                // After a failed request the banner asks for an ad again right away.
                mBannerView.loadAD();
            }

            @Override
            public void onADReceiv() {
                Log.i(TAG, "onADReceiv");
            }

            @Override
            public void onADExposure() {
                super.onADExposure();
                Log.i(TAG, "onADExposure");
            }

            @Override
            public void onADClicked() {
                super.onADClicked();
                Log.i(TAG, "onADClicked");
                //点击广告后奖励积分
                boolean awardSuccess = PointsManager.getInstance(TranslateResultActivity.this).awardPoints(30f);
                Log.i(TAG, "awardSuccess result is " + awardSuccess);
            }
        });
        // The banner is placed in the layout before loadAD, so it has a parent when the ad
        // arrives.
        contentView.addView(mBannerView);
        /**
         * 发送广告请求，广告才真正显示在界面上
         */
        mBannerView.loadAD();
    }

    private void addInsertAd(){
        if(Tools.isShowInsertAD()){
            final InterstitialAD iad = new InterstitialAD(this, "YOUR_GDT_APP_ID", "YOUR_INTERSTITIAL_POS_ID");
            iad.setADListener(new AbstractInterstitialADListener() {

                @Override
                public void onADReceive() {
                    Log.i(TAG,"addInsertAd():: onADReceive");
                    // 在onADReceive回调后调用该插屏广告
                    iad.show();
                }

                @Override
                public void onNoAD(AdError error) {
                    Log.e(TAG, "addInsertAd():: onNoAD error is " + error.getErrorMsg());
                    addInsertAd();

                }

            });
            iad.loadAD(); // 加载广告
        }

    }

    /**
     * Opens the payment client with the payee code only when AlipayUtil reports it installed;
     * otherwise a toast explains the tip cannot be sent.
     */
    private void gotoAReward(){
        if (AlipayUtil.hasInstalledAlipayClient(this)) {
            //收款方的支付宝ID
            String userId = "YOUR_ALIPAY_PAYMENT_CODE";
            AlipayUtil.startAlipayClient(this, userId);
        } else {
            Toast.makeText(this, "未检测到支付宝，无法实现打赏功能", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBannerView != null) {
            // Destroying the banner stops its 30-second refresh. The dialog is dismissed so it
            // does not outlive the activity.
            mBannerView.destroy();
        }
        if (mAwardDialog != null) {
            mAwardDialog.dismiss();
        }
        System.gc();
    }
}
