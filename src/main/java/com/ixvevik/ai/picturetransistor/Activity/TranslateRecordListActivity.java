/*
 * Pages through the logged-in user's translation records from the server into a ListView.
 * loadRecords fetches one page on a background thread. On the UI thread it replaces the list for
 * page 1 or appends for later pages, then updates mPageNum and mHasMore. onScrollStateChanged uses
 * those values together with mIsLoading to request the next page once scrolling stops on the last
 * row. Tapping a row opens RecordItemActivity with that record's id.
 */
package com.ixvevik.ai.picturetransistor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvevik.ai.picturetransistor.Adapter.FileListAdapter;
import com.ixvevik.ai.picturetransistor.Constants.Constants;
import com.ixvevik.ai.picturetransistor.Constants.GlobalInfo;
import com.ixvevik.ai.picturetransistor.Module.FileItem;
import com.ixvevik.ai.picturetransistor.MyApplication;
import com.ixvevik.ai.picturetransistor.NetWorkTools.HttpUtil;
import com.ixvevik.ai.picturetransistor.R;
import com.ixvevik.ai.picturetransistor.Tools.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前登录用户的翻译记录列表，每页 LIST_LOAD_NUMBER 条，滑到底部加载下一页，每次回到本页从第一页重新加载。
 */
public class TranslateRecordListActivity extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    private static final String TAG = "TranslateRecordListActivity";

    private ImageView mBackImageView = null;
    private ListView mListView = null;
    private TextView mTipsTextView = null;
    private FileListAdapter mFileListAdapter = null;
    /**
     * Shared with the adapter, so it is changed only on the UI thread, each time followed by
     * notifyDataSetChanged.
     */
    private ArrayList<FileItem> mFileItems = new ArrayList<FileItem>();
    /**
     * The last page loaded successfully; it keeps its old value when a request fails.
     */
    private int mPageNum = 1;
    /**
     * Prevents overlapping scroll-triggered requests: set before the thread starts and cleared
     * when its reply reaches the UI thread.
     */
    private boolean mIsLoading = false;
    /**
     * True only when the last page came back full; for example, with a page size of 10, a page of
     * 10 rows allows another request and a page of 7 ends paging.
     */
    private boolean mHasMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_file_path);

        initView();
    }

    private void initView() {
        mBackImageView = findViewById(R.id.go_back_imageView);
        mBackImageView.setOnClickListener(this);
        mTipsTextView = findViewById(R.id.tips_tv);
        mListView = findViewById(R.id.listview);
        mFileListAdapter = new FileListAdapter(this, mFileItems);
        mListView.setAdapter(mFileListAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 记录详情页删除记录后会提示刷新，所以每次回到本页都从第一页重新加载
        loadRecords(1);
    }

    private void loadRecords(final int pageNum) {
        // Set on the calling UI thread, so a scroll event cannot start a second request before
        // this one answers.
        mIsLoading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The user name comes from GlobalInfo and is URL-encoded; pageNum counts from 1.
                String url = "https://api.example/queryPzfyRecordList" +
                        "?userName=" + Tools.toURLEncoded(GlobalInfo.getUserName(MyApplication.getContext())) +
                        "&pageNum=" + pageNum +
                        "&pageSize=" + Constants.LIST_LOAD_NUMBER +
                        "&key=" + Constants.PZFY_APP_KEY;
                final String response = HttpUtil.GetRequest(MyApplication.getContext(), url);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before anything else, so every outcome, including a network or
                        // parse failure, allows the next load.
                        mIsLoading = false;
                        if (TextUtils.isEmpty(response)) {
                            Log.e(TAG, "queryPzfyRecordList, response is null.");
                            Toast.makeText(TranslateRecordListActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.optInt("code");
                            Log.i(TAG, "queryPzfyRecordList, page " + pageNum + ", code is " + code);
                            if (200 == code) {
                                JSONArray array = object.optJSONArray("data");
                                // Page 1 replaces the list rather than adding to it, so repeated
                                // refreshes do not duplicate rows; later pages append.
                                if (pageNum == 1) {
                                    mFileItems.clear();
                                }
                                // A missing data array counts as an empty page, which also ends
                                // paging.
                                int length = array == null ? 0 : array.length();
                                for (int i = 0; i < length; i++) {
                                    JSONObject data = array.optJSONObject(i);
                                    FileItem fileItem = new FileItem();
                                    fileItem.setFileId(data.optString("id"));
                                    // Row text reads source -> target: result, and optString gives
                                    // an empty string for any missing field.
                                    fileItem.setFileContent(data.optString("language") + " -> " + data.optString("toLanguage")
                                            + "：" + data.optString("resultContent"));
                                    fileItem.setFileSaveTime(data.optString("saveTime"));
                                    mFileItems.add(fileItem);
                                }
                                // Saved only after a 200 reply, so a failed next-page request is
                                // retried with the same page number on the next idle scroll.
                                mPageNum = pageNum;
                                mHasMore = length == Constants.LIST_LOAD_NUMBER;
                                mFileListAdapter.notifyDataSetChanged();
                                // 第一次有结果后才设置空列表提示，避免加载中就显示“暂无记录”
                                mListView.setEmptyView(mTipsTextView);
                            } else {
                                Log.e(TAG, "queryPzfyRecordList, desc is " + object.optString("desc", ""));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, RecordItemActivity.class);
        // position indexes mFileItems directly; this works because no header views are added to
        // the list.
        intent.putExtra(Constants.TRANSLATE_RECORD_ITEM_ID, mFileItems.get(position).getFileId());
        startActivity(intent);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 停止滑动且最后一条可见时加载下一页
        if (scrollState == SCROLL_STATE_IDLE && !mIsLoading && mHasMore
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            loadRecords(mPageNum + 1);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
