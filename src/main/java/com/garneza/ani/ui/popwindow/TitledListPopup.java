/*
 * Builds a full-screen popup with two titled horizontal card lists, both filled from one
 * SidebarBean. The constructor inflates the layout, sets both titles from the bean and reports an
 * event. show opens the window through CenterPopup. It then fills the first list from info.als and
 * the second from info.mls, giving each adapter the same DialogListener. Tapping the root view
 * closes the window and calls the listener's onDone.
 */
package com.garneza.ani.ui.popwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.SidebarBean;
import com.garneza.ani.ui.adapter.DialogListener;
import com.garneza.ani.ui.adapter.DismissibleCardAdapter;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.EventReporter;

public class TitledListPopup {
    private Activity activity;
    private final String title;
    private final SidebarBean info;
    private DismissibleCardAdapter primaryAdapter;
    private DismissibleCardAdapter secondaryAdapter;
    private View rootView;
    private RecyclerView primaryList, secondaryList;

    /**
     * info must not be null, because its titles are read here.
     */
    public TitledListPopup(Activity activity, SidebarBean info, String title) {
        this.activity = activity;
        this.title = title;
        this.info = info;
        rootView = LayoutInflater.from(activity).inflate(R.layout.m23updated_bawled, null);
        primaryList = rootView.findViewById(R.id.dhEu);
        secondaryList = rootView.findViewById(R.id.dheO);
        MyImageView close = rootView.findViewById(R.id.dFiz);
        ((TextView) rootView.findViewById(R.id.dFbV)).setText(this.info.atitle);
        ((TextView) rootView.findViewById(R.id.dFBR)).setText(this.info.mtitle);

        EventReporter.reportSingleA("10");

    }

    public void show(final DialogListener listener) {
        // CenterPopup shows the window as soon as it is built, so the lists below are filled while
        // it is already on screen. Each call to show makes a new window and new adapters.
        CenterPopup popup = new CenterPopup(rootView, null);
        PopupWindow window = popup.getPopupWindow();

        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL); // 设置为水平方向

        // A second manager is needed because a RecyclerView LayoutManager can be attached to only
        // one list at a time.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(activity);
        layoutManager2.setOrientation(RecyclerView.HORIZONTAL); // 设置为水平方向

        primaryList.setLayoutManager(layoutManager);
        secondaryList.setLayoutManager(layoutManager2);

        // 创建适配器并设置数据
        primaryAdapter = new DismissibleCardAdapter(activity, 0, listener);
        primaryAdapter.setDatas(info.als);
        // 设置适配器
        primaryList.setAdapter(primaryAdapter);

        // The second adapter uses type 1 with info.mls; type 0 above pairs with info.als.
        secondaryAdapter = new DismissibleCardAdapter(activity, 1, listener);
        secondaryAdapter.setDatas(info.mls);
        secondaryList.setAdapter(secondaryAdapter);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportQuadReport("3", "4", "", "");
                window.dismiss();
                // The listener may be null; the window is dismissed either way.
                if (listener != null) {
                    listener.onDone();
                }
            }
        });
    }
}
