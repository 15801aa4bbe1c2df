/*
 * Provides a feedback page that sends the user's suggestion and QQ number to a server, and shows a
 * banner ad when ads are enabled. onClick requires both fields to be non-empty before calling
 * gotoSuggest. gotoSuggest sends them as URL-encoded query parameters from a background thread and
 * reports the reply on the UI thread. addTTBannerAd asks TTAdNative for an express banner, picks
 * one returned ad, attaches listeners and renders it into mTTBannerContainer. mTTBannerAd keeps
 * the chosen ad so onDestroy can release it.
 */
package com.ixvevik.ai.picturetransistor.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ixvevik.ai.picturetransistor.MyApplication;
import com.ixvevik.ai.picturetransistor.NetWorkTools.HttpUtil;
import com.ixvevik.ai.picturetransistor.R;
import com.ixvevik.ai.picturetransistor.Tools.TTAdManagerHolder;
import com.ixvevik.ai.picturetransistor.Tools.Tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestActivity extends Activity implements View.OnClickListener{
    private final static String TAG = "SuggestActivity";

    private ImageView mBackImageView = null;

    private EditText mSuggestEditText = null;
    private EditText mQQNumberEditText = null;
    private Button mSubmitButton = null;

    private FrameLayout mTTBannerContainer; //广告容器

    private TTAdNative mTTAdNative; //穿山甲广告请求接口
    /**
     * Holds the ad chosen in onNativeExpressAdLoad. It stays null when ads are off or loading
     * fails, and onDestroy then skips it.
     */
    private TTNativeExpressAd mTTBannerAd; //穿山甲模板Banner广告数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_suggest);

        initView();
        initData();


        // initView must run first, because it finds the container and creates mTTAdNative, and
        // addTTBannerAd uses both.
        if (Tools.isShowAd()){ //是否广告
            addTTBannerAd(); //加载穿山甲广告
        }

    }

    private void initView(){
        mBackImageView = findViewById(R.id.go_back_imageView);
        mBackImageView.setOnClickListener(this);
        mSuggestEditText = findViewById(R.id.suggest_EditText);
        mQQNumberEditText = findViewById(R.id.qq_EditText);
        mSubmitButton = findViewById(R.id.suggest_Button);
        mSubmitButton.setOnClickListener(this);

        mTTBannerContainer = findViewById(R.id.tt_banner_container);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
    }

    private void initData(){

    }

    @Override
    public void onClick(View v) {
        int vID = v.getId();
        if (vID == R.id.go_back_imageView){
            finish();

        }else if (vID == R.id.suggest_Button){
            // Only empty text is rejected. Whitespace-only input passes, since TextUtils.isEmpty
            // checks only for null or zero length.
            if (TextUtils.isEmpty(mSuggestEditText.getText().toString())){
                Toast.makeText(this, "建议内容不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(mQQNumberEditText.getText().toString())){
                Toast.makeText(this, "QQ不能为空，否则我们联系不到您哦", Toast.LENGTH_SHORT).show();
                return;
            }

            gotoSuggest();
        }

    }

    /**
     * 对查询参数进行URL编码，编码失败时返回原值
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private void gotoSuggest(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both fields are encoded so that characters such as & or = in the text cannot
                // split the query. For example, "a&b" is sent as a%26b.
                String url = "https://app-server.example/gotoPzfyUserSuggest" +
                        "?Suggest=" + encodeParam(mSuggestEditText.getText().toString()) +
                        "&QQ=" + encodeParam(mQQNumberEditText.getText().toString()) +
                        "&key=YOUR_API_KEY";

                // The request blocks until a reply or failure arrives. Its result is then handed
                // to the UI thread, because Toast and finish belong there.
                String response = HttpUtil.GetRequest(MyApplication.getContext(), url);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A non-empty reply shows the server's desc text and closes the page. An
                        // empty reply (the request failed) or a reply that is not JSON is reported
                        // as a failure and leaves the page open.
                        if (!TextUtils.isEmpty(response)){
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String desc = jsonObject.optString("desc","");
                                Toast.makeText(SuggestActivity.this, "提交，"+ desc, Toast.LENGTH_SHORT).show();
                                finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(SuggestActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(SuggestActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        }).start();

    }

    /**
     * 加载穿山甲模板Banner广告
     */
    private void addTTBannerAd() {
        // Clears any earlier banner view before the new request is made.
        mTTBannerContainer.removeAllViews();
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_BANNER_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(640, 0)
                .setImageAcceptedSize(640, 320)
                .build();


        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "load error : " + code + ", " + message);
                // On error the container is emptied, so no earlier banner stays on screen.
                mTTBannerContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0){
                    return;
                }
                // A random ad is picked from whatever list arrives. With the one ad asked for by
                // setAdCount(1) the index is 0; with 3 ads it would be 0, 1 or 2.
                int index = new Random().nextInt(ads.size());
                mTTBannerAd = ads.get(index);

                mTTBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.i(TAG,"广告被点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.i(TAG,"广告展示");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e("ExpressView", "render fail ");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The rendered view replaces whatever the container holds, so at most one
                        // banner view is shown.
                        mTTBannerContainer.removeAllViews();
                        mTTBannerContainer.addView(view);
                    }
                });

                // The dislike callback is bound to this activity. Picking a reason in onSelected
                // removes the banner, while cancelling only logs.
                mTTBannerAd.setDislikeCallback(SuggestActivity.this, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        mTTBannerContainer.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG,"点击取消");
                    }
                });

                // 交互类型为4时设置下载监听
                if (mTTBannerAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
                    // Other interaction types get no download listener. This listener only logs
                    // state changes and does not change the UI.
                    mTTBannerAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            Log.i(TAG,"点击开始下载");
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.i(TAG,"下载暂停，点击继续");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.i(TAG,"下载失败，点击重新下载");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Log.i(TAG,"点击安装");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Log.i(TAG,"安装完成，点击图片打开");
                        }
                    });
                }
                // render starts drawing the ad asynchronously. The view reaches the container only
                // through onRenderSuccess.
                mTTBannerAd.render();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad held in mTTBannerAd; the check skips the call when no ad was loaded.
        if (mTTBannerAd != null) {
            mTTBannerAd.destroy();
        }
    }
}
