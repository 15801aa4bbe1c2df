/*
 * Reads recognized-text JSON and a language code from the starting intent, joins the recognized
 * lines into an editable field, and on the translate button forwards the edited text to
 * OCRTranslateResultActivity. The forwarded text carries a greeting written in the source
 * language. onCreate builds the views, then parses the intent data, then queues ad requests; the
 * handler created during parsing must exist before onCreate posts the banner message. Banner
 * clicks award points through PointsManager, and the interstitial is requested only while the
 * queried balance is below 200.
 */
package com.ixvevik.ai.picturetransistor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixvevik.ai.picturetransistor.Constants.GlobalInfo;
import com.ixvevik.ai.picturetransistor.R;
import com.ixvevik.ai.picturetransistor.Tools.Tools;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xcv.sde.dfa.os.PointsManager;

/**
 * Shows OCR text from the intent for editing, then opens OCRTranslateResultActivity to translate
 * it into Chinese. Ads are scheduled through MyHandler as messages whose arg1 is 1000 (banner) or
 * 1001 (interstitial).
 */
public class ImageCheckResultActivity extends Activity implements View.OnClickListener{
    private final static String TAG = "ImageCheckResult";

    private ImageView mBackImageView = null;
    /**
     * Picks the source language in onClick: 0 English, 1 Japanese, 2 Korean. It stays 0 when the
     * intent carries no extra, and any other value sends an empty language code.
     */
    private int mTranslateType = 0;
    /**
     * Holds the joined recognized text after initData, then is overwritten in onClick with the
     * edited text plus the greeting prefix.
     */
    private String mTranslateContent = "";
    private EditText mTranslateEditText = null;
    private Button mGotoTranslateButton = null;
    private MyHandler mMyHandler = null;
    /**
     * Set only when addAd has run, which is why onDestroy null-checks it.
     */
    private BannerView mBannerView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_image_check_result);
        // initView must come before initData because initData writes the parsed text into
        // mTranslateEditText.
        initView();
        initData();

        // The handler is created inside initData, so this send works only after that call. The
        // banner is built when the message is handled, which happens after onCreate returns.
        if (Tools.isShowAd()) {
            Message msg = new Message();
            msg.arg1 = 1000;
            mMyHandler.sendMessage(msg);
        }
    }

    private void initView() {
        mBackImageView = findViewById(R.id.go_back_imageView);
        mBackImageView.setOnClickListener(this);
        mTranslateEditText = findViewById(R.id.ready_translate_EditText);
        mTranslateEditText.requestFocus();
        mGotoTranslateButton = findViewById(R.id.goto_translate_Button);
        mGotoTranslateButton.setOnClickListener(this);
    }

    private void initData() {
        mMyHandler = new MyHandler();
        // Without extras the activity keeps type 0 and the field's layout text, and it sends no
        // interstitial request.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mTranslateType = getIntent().getExtras().getInt("PREFERENCES_GLOBAL_TRANSLATE_TYPE", 0);
            Log.i(TAG, "mTranslateType is " + mTranslateType);
            String preTranslateContent = getIntent().getExtras().getString("PREFERENCES_GLOBAL_TRANSLATE_CONTENT", "");
            Log.i(TAG, "preTranslateContent is " + preTranslateContent);
            if (!TextUtils.isEmpty(preTranslateContent)) {
                try {
                    //解析json
                    JSONObject jsonObject = new JSONObject(preTranslateContent);
                    if (jsonObject != null) {
                        // Each element's words value is appended with no separator, so
                        // [{"words":"Hello"},{"words":"World"}] yields "HelloWorld". An element
                        // without words adds nothing, and a missing array leaves the field
                        // untouched.
                        JSONArray wordsResult = jsonObject.optJSONArray("words_result");
                        if (wordsResult != null) {
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < wordsResult.length(); i++) {
                                String data = wordsResult.optJSONObject(i).optString("words", "");
                                sb.append(data);
                            }
                            Log.i(TAG, "translate sb is " + sb);
                            mTranslateContent = sb.toString();

                            if (TextUtils.isEmpty(mTranslateContent)) {
                                mTranslateEditText.setText("");
                            } else {
                                mTranslateEditText.setText(mTranslateContent);
                            }

                        }
                    }

                    // Reached whenever the JSON parses, even if words_result was absent. A
                    // JSONException skips the interstitial request.
                    Message msg = new Message();
                    msg.arg1 = 1001;
                    mMyHandler.sendMessage(msg);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_back_imageView:
                finish();
                break;
            case R.id.goto_translate_Button:
                // Reads the field again so the user's edits, not the parsed text, are sent.
                // Whitespace-only text is not empty to TextUtils and passes this check.
                mTranslateContent = mTranslateEditText.getText().toString();
                if (TextUtils.isEmpty(mTranslateContent)) {
                    Toast.makeText(ImageCheckResultActivity.this, "输入不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }

                String type = "";
                // The prefix is in the source language so it is translated along with the text.
                // For example, type 1 and text abc send jp and the Japanese greeting followed by
                // abc.
                switch (mTranslateType) {
                    case 0:
                        type = "en";
                        mTranslateContent = "Thank you for using our app。Here is the translate result：" + mTranslateContent;
                        break;
                    case 1:
                        type = "jp";
                        mTranslateContent = "私たちのAPPを使用してくれてありがとうございます。以下は翻訳の結果です：" + mTranslateContent;
                        break;
                    case 2:
                        type = "kor";
                        mTranslateContent = "애플리케이션을 사용해주셔서 감사 드립니다。다음은 번역의 결과입니다：" + mTranslateContent;
                        break;
                    // Unknown types send an empty source language and the text without a prefix.
                    default:
                        break;
                }

                Intent intent = new Intent(ImageCheckResultActivity.this, OCRTranslateResultActivity.class);
                intent.putExtra("HTML_FROM_LANGUAGE", type);
                // The target language is zh for every type.
                intent.putExtra("HTML_TO_LANGUAGE", "zh");
                intent.putExtra("HTML_FROM_TRANSLATE_CONTENT", mTranslateContent);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts every resume, including a return from OCRTranslateResultActivity, not only
        // successful translations.
        int times = GlobalInfo.getTranslateSucTimes(this);
        // Read-increment-write through GlobalInfo, so a stored 4 becomes 5. The log line reads the
        // value back after saving.
        times = times + 1;
        GlobalInfo.setTranslateSucTimes(this, times);
        Log.i(TAG, "getTranslateSucTimes is " + GlobalInfo.getTranslateSucTimes(this));
    }

    /**
     * 添加插屏广告
     */
    private void addInsertAd() {
        // Needs Tools.isShowInsertAD here, Tools.isShowAd in the handler, and a balance below 200,
        // so 199.5 still gets an ad while 200 does not.
        if (Tools.isShowInsertAD()) {
            PointsManager pointsManager = PointsManager.getInstance(this);
            float remainpoints = pointsManager.queryPoints();
            if(remainpoints < 200) {
                final InterstitialAD iad = new InterstitialAD(this, "YOUR_GDT_APP_ID", "YOUR_INTERSTITIAL_POS_ID");
                iad.setADListener(new AbstractInterstitialADListener() {
                    @Override
                    public void onADReceive() {
                        Log.i(TAG, "addInsertAd():: onADReceive");
                        iad.show();
                    }

                    @Override
                    public void onNoAD(AdError error) {
                        Log.e(TAG, "addInsertAd():: onNoAD error is " + error.getErrorMsg());
                        // Calls addInsertAd again, which re-checks both conditions against the
                        // current balance and builds a new InterstitialAD before loading.
                        addInsertAd();
                    }
                });
                iad.loadAD();
            }

        }
    }

    /**
     * 添加广告
     */
    private void addAd() {
        // The banner goes into the check_result_adcontent container. The listener is attached
        // before loadAD so the first load's callbacks reach it.
        RelativeLayout layout = findViewById(R.id.check_result_adcontent);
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
                // Each banner click awards 30 points, which count toward the 200-point limit
                // checked in addInsertAd.
                boolean awardSuccess = PointsManager.getInstance(ImageCheckResultActivity.this).awardPoints(30);
                Log.i(TAG, "awardSuccess result is " + awardSuccess);
            }
        });

        layout.addView(mBannerView);
        mBannerView.loadAD();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBannerView != null) {
            mBannerView.destroy();
        }
        System.gc();
    }

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1, not what, selects the action, and every message sent here leaves what at 0.
            switch (msg.arg1) {
                case 1000:
                    //添加banner
                    addAd();
                    break;
                case 1001:
                    //添加插屏广告
                    if (Tools.isShowAd()) {
                        addInsertAd();
                    }
                    break;
                case 1002:
                    Toast.makeText(ImageCheckResultActivity.this, "服务器异常，请联系客服QQ:123456789", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }
}
