/*
 * Takes the text passed in the launching Intent, shows it, and fetches its pinyin with a GET
 * request on a background thread. The UI-thread callback shows the pinyin field of newslist[0]
 * when the code is 200, and shows a retry toast for any other outcome.
 */
package com.ixvevik.ai.picturetransistor.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvevik.ai.picturetransistor.Constants.Constants;
import com.ixvevik.ai.picturetransistor.MyApplication;
import com.ixvevik.ai.picturetransistor.NetWorkTools.HttpUtil;
import com.ixvevik.ai.picturetransistor.R;
import com.ixvevik.ai.picturetransistor.Tools.Tools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼音结果：把输入的汉字发给天行拼音接口，显示原文和拼音。
 */
public class PinyinTransResultActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "PinyinTransResultActivity";

    private ImageView mBackImageView = null;
    private TextView mContentTextView = null;
    private TextView mPinyinTextView = null;
    /**
     * Replaced by the Intent extra in initData, and null if that extra is absent.
     */
    private String mContent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pinyin_trans_result);

        initView();
        // initView must run first, because initData writes into the text views that initView
        // finds.
        initData();
    }

    private void initView() {
        mBackImageView = findViewById(R.id.go_back_imageView);
        mBackImageView.setOnClickListener(this);
        mContentTextView = findViewById(R.id.content_textview);
        mPinyinTextView = findViewById(R.id.result_tv);
    }

    private void initData() {
        mContent = getIntent().getStringExtra(Constants.HTML_FROM_TRANSLATE_CONTENT);
        mContentTextView.setText(mContent);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The address constant already carries its own query string, so the encoded text
                // is appended with a leading &.
                String url = Constants.TIANXING_PINYIN_ADDRESS + "&text=" + Tools.toURLEncoded(mContent);
                final String response = HttpUtil.GetRequest(MyApplication.getContext(), url);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Success returns early; an empty response, a non-200 code or a JSON
                            // error all fall through to the single toast below.
                            if (!TextUtils.isEmpty(response)) {
                                JSONObject object = new JSONObject(response);
                                Log.i(TAG, "pinyin, code is " + object.optInt("code"));
                                if (200 == object.optInt("code")) {
                                    // getJSONArray and getJSONObject throw when newslist is
                                    // missing or empty, which also leads to the toast.
                                    mPinyinTextView.setText(object.getJSONArray("newslist").getJSONObject(0).optString("pinyin"));
                                    return;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(PinyinTransResultActivity.this, "拼音生成失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.go_back_imageView) {
            finish();
        }
    }
}
