/*
 * Builds the app's three-tab home screen. Each tab's indicator is an inflated icon-and-label view
 * whose ImageView and TextView are kept in fields. Each tab's content is an Intent for an activity
 * that runs inside this ActivityGroup through its LocalActivityManager. onTabChanged restyles all
 * three indicators on every switch, and initView calls it once directly after setup so the first
 * tab starts highlighted.
 */
package com.ixvevik.ai.picturetransistor.Activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixvevik.ai.picturetransistor.R;

/**
 * 主界面：TabHost 承载翻译、拼音、我的三个页面。ActivityGroup 的 LocalActivityManager 管理各页面的生命周期。
 */
public class MainTabActivity extends ActivityGroup implements TabHost.OnTabChangeListener {
    private static final String TAG = "MainTabActivity";
    /**
     * Tab ids; onTabChanged compares against these, so they must match the specs added in
     * initView.
     */
    private static final String TAB_MANY_TRANSLATE = "tab_many_translate";
    private static final String TAB_PINYIN_TRANS = "tab_pinyintrans";
    private static final String TAB_PERSON_CENTER = "tab_person_center";

    private TabHost mTabHost = null;
    private ImageView mManyTranslateImageView, mPinyinTransImageView, mPersonCenterImageView;
    private TextView mManyTranslateTextView, mPinyinTransTextView, mPersonCenterTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main_tab);

        initView();
    }

    private void initView() {
        mTabHost = findViewById(R.id.tabHost);
        // setup with the LocalActivityManager is needed before adding tabs whose content is an
        // Intent; without it, TabHost cannot start the embedded activities.
        mTabHost.setup(getLocalActivityManager());

        // Inflated with no parent because TabHost attaches each one as a tab indicator.
        View manyTranslateTab = View.inflate(this, R.layout.menu_tab_many_translate_layout, null);
        mManyTranslateImageView = manyTranslateTab.findViewById(R.id.tab_many_translate_imageView);
        mManyTranslateTextView = manyTranslateTab.findViewById(R.id.tab_many_translate_textView);
        View pinyinTransTab = View.inflate(this, R.layout.menu_tab_pinyintrans_layout, null);
        mPinyinTransImageView = pinyinTransTab.findViewById(R.id.tab_pinyintrans_imageView);
        mPinyinTransTextView = pinyinTransTab.findViewById(R.id.tab_pinyintrans_textView);
        View personCenterTab = View.inflate(this, R.layout.menu_tab_person_center_layout, null);
        mPersonCenterImageView = personCenterTab.findViewById(R.id.tab_person_center_imageView);
        mPersonCenterTextView = personCenterTab.findViewById(R.id.tab_person_center_textView);

        // The order of addTab calls sets the tab order, and the first tab added becomes the
        // current one.
        mTabHost.addTab(mTabHost.newTabSpec(TAB_MANY_TRANSLATE).setIndicator(manyTranslateTab)
                .setContent(new Intent(this, ManyTranslateActivity.class)));
        mTabHost.addTab(mTabHost.newTabSpec(TAB_PINYIN_TRANS).setIndicator(pinyinTransTab)
                .setContent(new Intent(this, PinyinTransActivity.class)));
        mTabHost.addTab(mTabHost.newTabSpec(TAB_PERSON_CENTER).setIndicator(personCenterTab)
                .setContent(new Intent(this, PersonalCenterActivity.class)));

        mTabHost.setOnTabChangedListener(this);
        // The listener is registered only after the tabs are added, so the initial selection never
        // reached it; this call styles it by hand.
        onTabChanged(TAB_MANY_TRANSLATE);
    }

    /**
     * 选中的标签换成选中图标和选中颜色，其余恢复未选中
     */
    @Override
    public void onTabChanged(String tabId) {
        int selectedColor = getResources().getColor(R.color.color_menu_tab_selected);
        int noSelectColor = getResources().getColor(R.color.color_menu_tab_no_select);
        // Each call sets all three tabs, so an unknown tabId leaves every tab styled as
        // unselected.
        boolean many = TAB_MANY_TRANSLATE.equals(tabId);
        boolean pinyin = TAB_PINYIN_TRANS.equals(tabId);
        boolean person = TAB_PERSON_CENTER.equals(tabId);
        mManyTranslateImageView.setImageResource(many ? R.drawable.many_translate_selecticon : R.drawable.many_translate_no_selecticon);
        mManyTranslateTextView.setTextColor(many ? selectedColor : noSelectColor);
        mPinyinTransImageView.setImageResource(pinyin ? R.drawable.pinyin_selecticon : R.drawable.pinyin_no_selecticon);
        mPinyinTransTextView.setTextColor(pinyin ? selectedColor : noSelectColor);
        mPersonCenterImageView.setImageResource(person ? R.drawable.tab_mine_selected : R.drawable.tab_mine_no_selected);
        mPersonCenterTextView.setTextColor(person ? selectedColor : noSelectColor);
    }
}
