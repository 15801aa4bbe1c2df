/*
 * Shows four fixed lines describing how points are earned and used, opens the offer wall when the
 * fourth line is tapped, and adds a banner ad when Tools.isShowAd allows. Banner clicks award 30
 * points through PointsManager, matching the first rule. The 200-point figure in the third rule
 * matches the balance check that gates interstitials in ImageCheckResultActivity.
 */
package com.ixvevik.ai.picturetransistor.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevik.ai.picturetransistor.R;
import com.ixvevik.ai.picturetransistor.Tools.Tools;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

import xcv.sde.dfa.os.OffersManager;
import xcv.sde.dfa.os.PointsManager;

public class PointRuleActivity extends Activity implements View.OnClickListener {
    private final static String TAG = "PointRuleActivity";

    private ImageView mBackImageView = null;
    private TextView mRule1TextView = null;
    private TextView mRule2TextView = null;
    private TextView mRule3TextView = null;
    private TextView mRule4TextView = null;
    private BannerView mBannerView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_point_rule);
        // initView must run first since initData sets text and a click listener on the views it
        // finds.
        initView();
        initData();
        // The banner is added directly in onCreate rather than through a handler message.
        if (Tools.isShowAd()) {
            addAd();
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mBackImageView = findViewById(R.id.go_back_imageView);
        mBackImageView.setOnClickListener(this);
        mRule1TextView = findViewById(R.id.tips1_tv);
        mRule2TextView = findViewById(R.id.tips2_tv);
        mRule3TextView = findViewById(R.id.tips3_tv);
        mRule4TextView = findViewById(R.id.tips4_tv);
    }

    private void initData() {
        mRule1TextView.setText("1.每次单击APP内横幅广告都可以获取积分：30 积分");
        mRule2TextView.setText("2.完成‘赚积分’里面的任务获取积分");
        mRule3TextView.setText("3.当剩余积分大于 200 积分时，可以屏蔽弹出广告");
        mRule4TextView.setText("4.去赚积分");
        // Only the fourth line gets a click listener, so it is the only rule line that reacts in
        // onClick.
        mRule4TextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back_imageView:
                finish();
                break;
            case R.id.tips4_tv:
                // Opens the offer wall, where the tasks named in the second rule can be done.
                OffersManager.getInstance(this).showOffersWall();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 添加广告
     */
    private void addAd() {
        // The banner goes into the adcontent container. The listener is attached before loadAD so
        // the first load's callbacks reach it.
        RelativeLayout layout = findViewById(R.id.adcontent);
        mBannerView = new BannerView(this, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_BANNER_POS_ID");
        // 注意：如果开发者的banner不是始终展示在屏幕中的话，请关闭自动刷新，否则将导致曝光率过低。
        // 并且应该自行处理：当banner广告区域出现在屏幕后，再手动loadAD。
        mBannerView.setRefresh(30);
        mBannerView.setShowClose(true);
        mBannerView.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(AdError error) {
                Log.e(TAG, "onNoAD，eCode=" + error.getErrorCode());
                // A failed load retries on the same banner view.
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
                // Awards 30 points per click, the amount stated in the first rule.
                boolean awardSuccess = PointsManager.getInstance(PointRuleActivity.this).awardPoints(30);
                Log.i(TAG, "awardSuccess result is " + awardSuccess);
            }
        });

        layout.addView(mBannerView);
        mBannerView.loadAD();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mBannerView is null when ads were off, so only a banner that was created gets destroyed.
        if (mBannerView != null) {
            mBannerView.destroy();
        }
        System.gc();
    }
}
