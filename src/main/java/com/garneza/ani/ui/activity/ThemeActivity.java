/*
 * Shows the theme picker: two of the three fixed entries switch the built-in app theme through
 * MultiTheme, and a list below shows themes from ThemeUtil, or an empty view when there are none.
 * setData regroups that list on every call, putting each VIP theme in its own row and the rest in
 * rows of two, and records which theme is selected and whether any VIP theme exists. Those values
 * and the launch source from the intent feed the analytics event sent when the screen opens. The
 * static starters clear the unvisited-theme preference and post an IndexEvent before launching.
 */
package com.garneza.ani.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.data.bean.ThemeBean;
import com.garneza.ani.data.event.IndexEvent;
import com.garneza.ani.ui.adapter.ThemeListAdapter;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.ThemeUtil;

import io.github.leonhover.theme.ActivityTheme;
import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

public class ThemeActivity extends BaseActivity2 implements View.OnClickListener{


    @BindView(R.id.dcUp)
    TextView themeTipText;
    @BindView(R.id.dfQe)
    TextView themeOneDescText;
    @BindView(R.id.dGco)
    MyImageView themeOneImage;
    @BindView(R.id.dhYz)
    MyImageView themeTwoImage;

    @BindView(R.id.dcpX)
    MyImageView backButton;

    @BindView(R.id.dEvw)
    TextView titleView;

    @BindView(R.id.dDXH)
    LinearLayout themeOneLayout;
    @BindView(R.id.dgSr)
    LinearLayout themeTwoLayout;
    @BindView(R.id.dDcm)
    LinearLayout themeThreeLayout;

    @BindView(R.id.dBjN)
    TextView themeTipBottomText;

    @BindView(R.id.dfIz)
    MyImageView themeThreeImage;

    @BindView(R.id.deLT)
    RecyclerView themeRecyclerView;

    @BindView(R.id.ddiR)
    LinearLayout emptyLayout;

    private ThemeListAdapter adapter;


    /**
     * Rows handed to the adapter; each inner list is one row holding one or two themes.
     */
    private List<List<ThemeBean>> dataList = new ArrayList<>();
    private String mSource;//来源
    private int vipThemeState = 2;//主题标识：（有vip主题=1、默认=2）
    private String selectedName = "";//当前使用的主题名
    /**
     * Evaluated once when the activity is constructed, unlike the live flag read in the item click
     * handler.
     */
    private String vipType = AppConfig.getInstance().isVipFlagAny()?"1":"2";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read under the same key the starters write the source with; null when the activity is
        // started some other way.
        mSource = getIntent().getStringExtra( RemoteStringProvider.xorDecode(
                new byte[]{},
                new byte[]{}));
        initView();
    }

    @Override
    protected void configTheme(ActivityTheme themeConfig) {
        ThemeUtil.applyTheme(themeConfig);
        themeConfig.setSupportMenuItemThemeEnable(true);
    }

    private void initView(){
        themeOneLayout.setOnClickListener(this);
        themeTwoLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        themeThreeLayout.setOnClickListener(this);

        ArrayList<ThemeBean> list = ThemeUtil.getThemeList();
        // In this branch adapter stays null, so the setData call in each onResume does nothing,
        // even if themes appear later.
        if (list==null||list.size()<1){
            emptyLayout.setVisibility(View.VISIBLE);
            themeRecyclerView.setVisibility(View.GONE);
        }else{
            emptyLayout.setVisibility(View.GONE);
            themeRecyclerView.setVisibility(View.VISIBLE);

            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(RecyclerView.VERTICAL);
            themeRecyclerView.setLayoutManager(manager);

            adapter = new ThemeListAdapter(this);
            themeRecyclerView.setAdapter(adapter);
            adapter.setOnItemClick(new ThemeListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ThemeBean data) {
                    // The first and last arguments both come from data.vp: a VIP theme ("1") sends
                    // "1" and "2", any other sends "2" and "1". The VIP flag is read live here
                    // rather than taken from vipType.
                    EventReporter.reportQuintEvent(TextUtils.equals(data.vp,"1")?"1":"2",
                            data.title,
                            AppConfig.getInstance().isVipFlagAny()?"1":"2",
                            mSource,
                            TextUtils.equals(data.vp,"1")?"2":"1");
                }
            });

            themeRecyclerView.setVisibility(View.VISIBLE);
            // setData runs before the open event below so that vipThemeState and selectedName
            // already reflect the list.
            setData();
        }
        // When the list is empty setData is skipped, so this event carries the initial state 2 and
        // the initial selectedName.
        EventReporter.reportQuadEvent("" +vipThemeState, selectedName, vipType,mSource);
    }

    private void setData(){
        // the adapter only exists when there were themes to show
        if (adapter == null) {
            return;
        }
        // Cleared first because setData runs from initView and again from each onResume, which on
        // first start means twice in a row.
        dataList.clear();

        ArrayList<ThemeBean> list = ThemeUtil.getThemeList();

        List<ThemeBean> mlist = new ArrayList<>();

        // If several items are marked selected, the title of the last one is kept.
        for (ThemeBean item : list){
            if (item.isSelect){
                selectedName = item.title;
            }
            if (TextUtils.equals(item.vp,"1")){
                List<ThemeBean> list1 = new ArrayList<>();
                list1.add(item);
                dataList.add(list1);

                // Once a VIP theme is seen the state stays 1; nothing here sets it back to 2.
                vipThemeState = 1;
            }else {
                mlist.add(item);
            }
        }

        // non-VIP themes are grouped into rows of two
        List<ThemeBean> list1 = new ArrayList<>();
        // Traced with five non-VIP themes A to E: A and B fill a row; C finds it full, so [A,B] is
        // added and a new row starts; D fills it; E, being last, finds [C,D] full, adds it and
        // then its own row, giving [A,B], [C,D], [E]. With four themes the last item joins [C,D]
        // and that row is added. With none, no row is added.
        for (int i=0; i<mlist.size(); i++) {
            ThemeBean item = mlist.get(i);
            if (i==mlist.size()-1){
                if (list1.size()==2){
                    dataList.add(list1);

                    list1 = new ArrayList<>();
                    list1.add(item);
                    dataList.add(list1);
                }else {
                    list1.add(item);
                    dataList.add(list1);
                }
            }else {
                if (list1.size()==2){
                    dataList.add(list1);
                    list1 = new ArrayList<>();
                    list1.add(item);
                }else {
                    list1.add(item);
                }
            }
        }

        // VIP rows always come before the paired rows, because they are added during the first
        // loop.
        adapter.setDatas(dataList);
        adapter.notifyDataSetChanged();
    }

    public static void startMyActivity(Activity context, String source){
        // Both starters first clear the unvisited-theme preference and post IndexEvent(201), then
        // store the source under the key onCreate reads.
        PrefsUtil.put(ResourceUtil.getContext(), StringTable.KEY_THEME_UNVISITED, false);
        EventBus.getDefault().post(new IndexEvent(201));
        Intent intent = new Intent(context, ThemeActivity.class);
        intent.putExtra( RemoteStringProvider.xorDecode(new byte[]{},
                new byte[]{}), source);
        context.startActivity(intent);
    }

    /**
     * Same as above, but the caller gets onActivityResult with requestCode when this activity
     * finishes.
     */
    public static void startMyActivity(Activity context,int requestCode, String source){
        PrefsUtil.put(ResourceUtil.getContext(), StringTable.KEY_THEME_UNVISITED, false);
        EventBus.getDefault().post(new IndexEvent(201));
        Intent intent = new Intent(context, ThemeActivity.class);
        intent.putExtra( RemoteStringProvider.xorDecode(new byte[]{},
                new byte[]{}), source);
        context.startActivityForResult(intent, requestCode);
    }

    // 294 marks the selected theme, 322 the others
    @Override
    public void onClick(View v) {
        // Layout two selects theme 1 and layout one theme 0, matching the marks setViewText shows
        // for those values.
        switch (v.getId()){
            case R.id.dgSr:
                MultiTheme.setAppTheme(1);
                themeOneImage.setMyImageDrawable(322);
                themeTwoImage.setMyImageDrawable(294);
                themeThreeImage.setMyImageDrawable(322);
                break;
            case R.id.dDXH:
                MultiTheme.setAppTheme(0);
                themeOneImage.setMyImageDrawable(294);
                themeTwoImage.setMyImageDrawable(322);
                themeThreeImage.setMyImageDrawable(322);
                break;
            case R.id.dcpX:
                finish();
                break;
        }
    }


    @Override
    protected void setViewText() {
        titleView.setText(RemoteStringProvider.getInstance().getStringByIndex(1541));
        themeTipText.setText(RemoteStringProvider.getInstance().getStringByIndex(1538));
        themeOneDescText.setText(RemoteStringProvider.getInstance().getStringByIndex(1540));
        themeTipBottomText.setText(RemoteStringProvider.getInstance().getStringByIndex(1538));
        // Sets the starting marks: theme 0 marks image one, 1 marks image two, and any other value
        // marks image three.
        int checkedType = MultiTheme.getAppTheme();
        if (checkedType == 0) {
            themeOneImage.setMyImageDrawable(294);
            themeTwoImage.setMyImageDrawable(322);
            themeThreeImage.setMyImageDrawable(322);
        } else if (checkedType == 1) {
            themeOneImage.setMyImageDrawable(322);
            themeTwoImage.setMyImageDrawable(294);
            themeThreeImage.setMyImageDrawable(322);
        } else {
            themeOneImage.setMyImageDrawable(322);
            themeTwoImage.setMyImageDrawable(322);
            themeThreeImage.setMyImageDrawable(294);
        }
    }

    @Override
    protected void onThemeChangeType() {

    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.j3days_masks;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilds the list each time the screen returns to the foreground, so it follows
        // ThemeUtil's current list.
        setData();
    }
}
