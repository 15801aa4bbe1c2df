/*
 * Shows one saved translation record fetched from a server by the id passed in the launching
 * intent, lets the user delete that record, and can host a banner ad and a feed ad. onCreate binds
 * views, then initData shows a loading dialog through MyHandler, queries the record on a worker
 * thread and posts the formatted text back to the UI thread. The delete button opens a
 * confirmation dialog whose confirm path calls the delete endpoint off the main thread and closes
 * the screen only when the reply succeeds. Each ad load picks one of the returned ads at random,
 * renders it into its own container and keeps it in a field so onDestroy can release it.
 */
package com.ixvevik.ai.picturetransistor.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ixvevik.ai.picturetransistor.Dialog.MessageDialog;
import com.ixvevik.ai.picturetransistor.MyApplication;
import com.ixvevik.ai.picturetransistor.NetWorkTools.HttpUtil;
import com.ixvevik.ai.picturetransistor.R;
import com.ixvevik.ai.picturetransistor.Tools.LoadProgress;
import com.ixvevik.ai.picturetransistor.Tools.TTAdManagerHolder;
import com.ixvevik.ai.picturetransistor.Tools.Tools;

import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the back image and the delete button, and onClick
 * tells them apart by view id.
 */
public class RecordItemActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "RecordItemActivity";
    private ImageView mBackImageView = null;
    /**
     * Read from the "TRANSLATE_RECORD_ITEM_ID" extra; it stays "" when the intent has no extras,
     * and both the query and the delete URL are built from it.
     */
    private String mFileId = "";
    /**
     * Created in initData on the main thread, so messages that the worker thread sends run on the
     * UI thread, where the loading dialog may be touched.
     */
    private MyHandler mMyHandler = null;
    private Dialog mLoadProgressDialog = null;
    private TextView mTranslateResultTextView = null;
    private Button mDeleteButton = null;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it; replaced on every press
     * of the delete button.
     */
    private Dialog mDeleteDialog = null;

    //展示广告
    private TTAdNative mTTAdNative;
    //banner广告
    private FrameLayout mTTBannerContainer;
    /**
     * Holds the chosen banner ad so onDestroy can destroy it; stays null when ads are off or
     * nothing loads.
     */
    private TTNativeExpressAd mTTBannerAd;
    //信息流广告
    private FrameLayout mTTNativeContainer;
    /**
     * Same role as mTTBannerAd for the feed ad.
     */
    private TTNativeExpressAd mTTNativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, otherwise Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_record_item);

        // initView must run first: the query thread from initData writes into
        // mTranslateResultTextView, and the ad loaders use mTTAdNative.
        initView();
        initData();

        // With ads off both containers stay empty and both ad fields stay null, which the null
        // checks in onDestroy allow for.
        if (Tools.isShowAd()) {
            //添加banner广告
            addTTBannerAd();
            //添加信息流广告
            addTTNativeAd();
        }
    }

    /**
     * Looks up the views and wires the two click targets; mTTAdNative is created here whether or
     * not ads will be shown.
     */
    private void initView() {
        mBackImageView = findViewById(R.id.go_back_imageView);
        mBackImageView.setOnClickListener(this);
        mTranslateResultTextView = findViewById(R.id.translate_result_TextView);
        mDeleteButton = findViewById(R.id.delete_btn);
        mDeleteButton.setOnClickListener(this);
        //banner广告
        mTTBannerContainer = findViewById(R.id.tt_banner_container);
        //信息流广告
        mTTNativeContainer = findViewById(R.id.tt_native_container);
        //创建TTAdNative对象,用于调用TT广告
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
    }

    /**
     * Sets up the loading dialog and handler, then starts the record query only when the intent
     * carries extras; without them the text view is left as laid out.
     */
    private void initData() {
        mLoadProgressDialog = LoadProgress.createDialog(this, getString(R.string.harding_loading));
        mMyHandler = new MyHandler();

        if (getIntent() != null && getIntent().getExtras() != null) {
            mFileId = getIntent().getExtras().getString("TRANSLATE_RECORD_ITEM_ID", "");
            // arg1 1003 asks MyHandler to show the loading dialog and 1004 to dismiss it.
            Message message = new Message();
            message.arg1 = 1003;
            mMyHandler.sendMessage(message);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Uri.encode keeps the id from breaking the query string, so an id of "a b&c"
                    // is sent as "a%20b%26c".
                    String url = "https://api.example/queryPzfyRecordById?id=" + Uri.encode(mFileId) + "&key=" + "YOUR_API_KEY";
                    String response = HttpUtil.GetRequest(MyApplication.getContext(), url);
                    // The dismiss message is sent as soon as the request returns and before any
                    // parsing, so the dialog closes on success, error code and empty reply alike.
                    Message message1 = new Message();
                    message1.arg1 = 1004;
                    mMyHandler.sendMessage(message1);
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.optInt("code");
                            Log.i(TAG, "queryPzfyRecordById, code is " + code);
                            // Only code 200 with a non-empty "data" array changes the screen, and
                            // only the first array element is used.
                            if (200 == code) {
                                JSONArray array = object.optJSONArray("data");
                                if (array != null && array.length() > 0) {
                                    JSONObject data = array.optJSONObject(0);
                                    // The TextView may be changed only on the main thread, so the
                                    // text is posted there.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // With language "en", toLanguage "zh" and
                                            // resultContent "hi" the text becomes "en -> zh", a
                                            // blank line, then "hi"; a missing language field
                                            // falls back to its default label and missing content
                                            // to "".
                                            mTranslateResultTextView.setText(data.optString("language", "源语言") + " -> " + data.optString("toLanguage", "目标语言") + "\n\n" + data.optString("resultContent", ""));
                                        }
                                    });
                                }
                            } else {
                                // On any other code only the server's "desc" is logged and the
                                // text view keeps its layout content.
                                Log.e(TAG, "queryPzfyRecordById, desc is " + object.optString("desc", ""));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.e(TAG, "queryPzfyRecordById, response is null.");
                    }
                }
            }).start();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.go_back_imageView) {
            finish();
        } else if (viewId == R.id.delete_btn) {
            // MessageDialog.show gets the prompt, a listener paired with R.string.cancel that only
            // dismisses, and a listener paired with R.string.sure that runs the delete.
            mDeleteDialog = MessageDialog.show(this, "确定要删除记录吗？",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mDeleteDialog != null) {
                                mDeleteDialog.dismiss();
                            }
                        }
                    }, R.string.cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed before the network call starts, so it is
                            // gone while the request runs.
                            if (mDeleteDialog != null) {
                                mDeleteDialog.dismiss();
                            }
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    String url = "https://api.example/deletePzfyRecordById?id=" + Uri.encode(mFileId) + "&key=" + "YOUR_API_KEY";
                                    // Only a reply with code 200 counts as deleted; an empty or
                                    // refused reply keeps the screen open.
                                    String response = HttpUtil.GetRequest(MyApplication.getContext(), url);
                                    // Starting at 0 means a reply that fails to parse stays
                                    // non-200 and is reported as a failure.
                                    int code = 0;
                                    try {
                                        code = new JSONObject(response).optInt("code");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    final boolean deleted = 200 == code;
                                    // The toast and finish() must run on the main thread, so the
                                    // result is posted back through runOnUiThread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!deleted) {
                                                Toast.makeText(RecordItemActivity.this, "删除失败，请重试", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            // The screen closes without setting a result, so the
                                            // previous screen learns of the deletion only when it
                                            // reloads.
                                            Toast.makeText(RecordItemActivity.this, "删除成功，请刷新", Toast.LENGTH_SHORT).show();
                                            finish();
                                        }
                                    });
                                }
                            }).start();
                        }
                    }, R.string.sure);
        }
    }

    /**
     * Builds the banner slot and starts the load from a new thread; the error callback posts its
     * view change back to the UI thread.
     */
    private void addTTBannerAd() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Asks for two ads, 640 dp wide as express views, with a 640 by 320 image size.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId("YOUR_BANNER_CODE_ID")
                        .setSupportDeepLink(true)
                        .setAdCount(2)
                        .setExpressViewAcceptedSize(640, 0)//期望模板广告view的size,单位dp
                        .setImageAcceptedSize(640, 320)
                        .build();
                mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.e(TAG, "load error : " + code + ", " + message);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTTBannerContainer.removeAllViews();
                            }
                        });
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // An empty or null list returns early and leaves the container as it was.
                        if (ads == null || ads.size() == 0) {
                            return;
                        }
                        Random random = new Random();
                        // nextInt(size) returns 0 to size-1, so two ads give index 0 or 1 and a
                        // single ad always gives 0.
                        int position = random.nextInt(ads.size());
                        mTTBannerAd = ads.get(position);
                        // Listeners are bound before render() so the render result is caught by
                        // onRenderSuccess or onRenderFail.
                        bindBannerAdListener(mTTBannerAd);
                        // 调用render开始渲染广告
                        mTTBannerAd.render();
                    }
                });
            }
        }).start();
    }

    /**
     * Attaches the banner's interaction, dislike and, for download ads only, download listeners;
     * only onRenderSuccess changes the screen, the rest just log.
     */
    private void bindBannerAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.i(TAG, "广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.i(TAG, "广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail ");

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.i("ExpressView", "render suc ");
                Log.i(TAG, "渲染成功");
                //返回view的宽高 单位 dp
                mTTBannerContainer.removeAllViews();
                mTTBannerContainer.addView(view);
            }
        });
        //dislike设置
        bindDislikeBannerAd(ad, false);
        //可选，下载监听设置（仅下载类广告）
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.i(TAG, "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.i(TAG, "下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.i(TAG, "下载失败，点击重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.i(TAG, "点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.i(TAG, "安装完成，点击图片打开");
            }
        });
    }

    /**
     * Choosing any dislike reason removes the banner from its container; cancelling only logs.
     */
    private void bindDislikeBannerAd(TTNativeExpressAd ad, boolean customStyle) {
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                mTTBannerContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "点击取消");
            }

            @Override
            public void onShow() {
            }
        });
    }

    /***
     * 添加信息流广告
     */
    private void addTTNativeAd() {
        // Unlike the banner, this load runs on the calling thread, and the container is cleared
        // before the request goes out.
        mTTNativeContainer.removeAllViews();
        // Same slot settings as the banner, under the feed code id.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_NATIVE_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setExpressViewAcceptedSize(640, 0)
                .setImageAcceptedSize(640, 320)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "load error : " + code + ", " + message);
                // A failed load leaves the feed container empty.
                mTTNativeContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                Random random = new Random();
                // Picks one ad at random in the same way as the banner path, so one ad always
                // gives index 0.
                int position = random.nextInt(ads.size());
                mTTNativeAd = ads.get(position);
                bindAdListener(mTTNativeAd);
                // 调用render开始渲染广告
                mTTNativeAd.render();
            }
        });
    }

    /**
     * Mirrors bindBannerAdListener but renders into the feed container and also logs active
     * downloads.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.i(TAG, "广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.i(TAG, "广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail ");

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.i("ExpressView", "render suc ");
                Log.i(TAG, "渲染成功");
                //返回view的宽高 单位 dp
                mTTNativeContainer.removeAllViews();
                mTTNativeContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        //可选，下载监听设置（仅下载类广告）
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.i(TAG, "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                Log.i(TAG, "下载中，点击暂停");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.i(TAG, "下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.i(TAG, "下载失败，点击重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.i(TAG, "点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.i(TAG, "安装完成，点击图片打开");
            }
        });
    }

    /**
     * Choosing any dislike reason removes the feed ad; cancelling only logs.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                mTTNativeContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "点击取消");
            }

            @Override
            public void onShow() {

            }
        });
    }

    /**
     * Releases what the screen holds: the loading dialog if still showing, and each ad that was
     * actually picked.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when its activity is destroyed makes Android report a leaked
        // window, so it is dismissed here.
        if (mLoadProgressDialog != null && mLoadProgressDialog.isShowing()) {
            mLoadProgressDialog.dismiss();
        }
        // The ad fields are set only after a successful load, hence the null checks.
        if (mTTBannerAd != null) {
            //释放资源
            mTTBannerAd.destroy();
        }
        if (mTTNativeAd != null) {
            //释放资源
            mTTNativeAd.destroy();
        }
        System.gc();
    }

    /**
     * Switches on msg.arg1 and ignores any other value; it runs on the looper of the thread that
     * created it, which is the main thread.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int arg1 = msg.arg1;
            switch (arg1) {
                // 显示加载框
                case 1003:
                    // The isFinishing check skips showing the dialog for an activity that is
                    // already closing, where adding a window would fail.
                    if (!isFinishing() && mLoadProgressDialog != null) {
                        mLoadProgressDialog.show();
                    }
                    break;

                // 关闭加载框
                case 1004:
                    // Dismissal checks isShowing, so a 1004 that arrives without an earlier 1003
                    // does nothing.
                    if (mLoadProgressDialog != null && mLoadProgressDialog.isShowing()) {
                        mLoadProgressDialog.dismiss();
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
