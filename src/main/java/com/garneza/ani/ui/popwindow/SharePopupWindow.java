/*
 * Shows a full-screen share sheet at the bottom of the activity, with a four-column grid of share
 * targets and a cancel text. initViews inflates and binds the layout, shows the popup, and then
 * builds the target list. That list has one entry for each checked app that ShareHelper reports as
 * installed, plus two entries that are always added, and each entry carries a type. Every entry
 * gets the title and text given to the constructor. Tapping an entry closes the sheet and passes
 * the entry to the handler that ShareHandlerFactory returns for its type.
 */
package com.garneza.ani.ui.popwindow;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garneza.ani.R;
import com.garneza.ani.share.ShareContent;
import com.garneza.ani.share.ShareHandler;
import com.garneza.ani.share.ShareHandlerFactory;
import com.garneza.ani.share.ShareHelper;
import com.garneza.ani.ui.adapter.OnItemClickListener;
import com.garneza.ani.ui.adapter.ShareAdapter;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class SharePopupWindow extends PopupWindow implements OnItemClickListener<ShareContent> {

    public Activity activity;
    @BindView(R.id.dALV)
    RecyclerView recyclerView;
    @BindView(R.id.dhQB)
    TextView cancelText;
    @BindView(R.id.deju)
    LinearLayout container;
    private ShareAdapter adapter;
    /**
     * The adapter holds this same list, so entries added in loadShareItems show up once
     * notifyDataSetChanged is called.
     */
    private List<ShareContent> shareItems;
    private String shareContent;
    private String shareTitle;

    /**
     * MATCH_PARENT both ways lets the outer container fill the screen, and a tap on it closes the
     * sheet.
     */
    public SharePopupWindow(Activity activity, String shareTitle, String shareContent) {
        super(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.activity = activity;
        initViews(activity);
    }

    private void loadShareItems(Activity activity) {
        // The checks run in a fixed order, which becomes the grid order; an app that is not
        // installed gets no entry.
        if (ShareHelper.isPackageInstalled(activity, ShareHelper.keyEcho)) {
            ShareContent shareContent = new ShareContent();
            shareContent.setSubject(RemoteStringProvider.xorDecode(
                    new byte[]{},
                    new byte[]{}
            ));
            shareContent.setDetailFromInt(56);
            // The type chosen here picks the ShareHandler that onItemClick uses for this entry.
            shareContent.setType(4);
            this.shareItems.add(shareContent);
        }
        if (ShareHelper.isPackageInstalled(activity, ShareHelper.keyGolf)) {
            ShareContent shareContent = new ShareContent();
            shareContent.setSubject(RemoteStringProvider.xorDecode(
                    new byte[]{},
                    new byte[]{}
            ));
            shareContent.setDetailFromInt(112);
            shareContent.setType(11);
            this.shareItems.add(shareContent);
        }
        if (ShareHelper.isPackageInstalled(activity, ShareHelper.keyCharlie)) {
            ShareContent shareContent = new ShareContent();
            shareContent.setSubject(RemoteStringProvider.xorDecode(
                    new byte[]{},
                    new byte[]{}
            ));
            shareContent.setDetailFromInt(128);
            shareContent.setType(6);
            this.shareItems.add(shareContent);
        }
        if (ShareHelper.isPackageInstalled(activity, ShareHelper.keyDelta)) {
            ShareContent shareContent = new ShareContent();
            shareContent.setSubject(RemoteStringProvider.xorDecode(
                    new byte[]{},
                    new byte[]{}
            ));
            shareContent.setDetailFromInt(164);
            shareContent.setType(9);
            this.shareItems.add(shareContent);
        }
        if (ShareHelper.isPackageInstalled(activity, ShareHelper.keyAlpha)) {
            ShareContent shareContent = new ShareContent();
            shareContent.setSubject(RemoteStringProvider.xorDecode(
                    new byte[]{},
                    new byte[]{}
            ));
            shareContent.setDetailFromInt(143);
            shareContent.setType(2);
            this.shareItems.add(shareContent);
        }
        if (ShareHelper.isPackageInstalled(activity, ShareHelper.keyJuliet)) {
            ShareContent shareContent = new ShareContent();
            shareContent.setSubject(RemoteStringProvider.xorDecode(
                    new byte[]{},
                    new byte[]{}
            ));
            shareContent.setDetailFromInt(177);
            shareContent.setType(8);
            this.shareItems.add(shareContent);
        }
        if (ShareHelper.isPackageInstalled(activity, ShareHelper.keyBravo)) {
            ShareContent shareContent = new ShareContent();
            shareContent.setSubject(RemoteStringProvider.xorDecode(
                    new byte[]{},
                    new byte[]{}
            ));
            shareContent.setDetailFromInt(100);
            shareContent.setType(1);
            this.shareItems.add(shareContent);
        }
        if (ShareHelper.isPackageInstalled(activity, ShareHelper.keyIndia)) {
            ShareContent shareContent = new ShareContent();
            shareContent.setSubject(RemoteStringProvider.xorDecode(
                    new byte[]{},
                    new byte[]{}
            ));
            shareContent.setDetailFromInt(85);
            shareContent.setType(10);
            this.shareItems.add(shareContent);
        }
        if (ShareHelper.isPackageInstalled(activity, ShareHelper.keyFoxtrot)) {
            ShareContent shareContent = new ShareContent();
            shareContent.setSubject(RemoteStringProvider.xorDecode(
                    new byte[]{},
                    new byte[]{}
            ));
            shareContent.setDetailFromInt(84);
            shareContent.setType(7);
            this.shareItems.add(shareContent);
        }
        if (ShareHelper.isPackageInstalled(activity, ShareHelper.keyHotel)) {
            ShareContent shareContent = new ShareContent();
            shareContent.setSubject(RemoteStringProvider.xorDecode(
                    new byte[]{},
                    new byte[]{}
            ));
            shareContent.setDetailFromInt(38);
            shareContent.setType(12);
            this.shareItems.add(shareContent);
        }
        // These two entries are added whatever the package checks return, so the list holds from 2
        // to 12 entries; 12 entries fill three rows of four.
        ShareContent shareContent2 = new ShareContent();
        shareContent2.setSubject(RemoteStringProvider.xorDecode(
                new byte[]{},
                new byte[]{}
        ));
        shareContent2.setDetailFromInt(13);
        shareContent2.setType(3);
        this.shareItems.add(shareContent2);
        ShareContent shareContent3 = new ShareContent();
        shareContent3.setSubject(RemoteStringProvider.xorDecode(
                new byte[]{},
                new byte[]{}
        ));
        shareContent3.setDetailFromInt(49);
        shareContent3.setType(13);
        this.shareItems.add(shareContent3);

        // shareContent here is the String field, because the ShareContent locals above were scoped
        // to their if blocks.
        for (ShareContent content : shareItems) {
            content.setTitle(shareTitle);
            content.setText(shareContent);
        }
        // The adapter must already exist, which is why initViews creates it before calling this
        // method.
        adapter.notifyDataSetChanged();
    }

    private void initViews(Activity activity) {
        if (activity == null) {
            return;
        }

        EventReporter.reportSingleText("8");

        View contentView = LayoutInflater.from(activity).inflate(R.layout.g25fade_default, null, false);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setTouchable(true);
        setOutsideTouchable(true);
        // The popup is shown before the list is built; the grid fills in when loadShareItems
        // notifies the adapter.
        showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        shareItems = new ArrayList<>();
        adapter = new ShareAdapter(activity, shareItems);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);

        cancelText.setOnClickListener(v -> dismiss());

        container.setOnClickListener(v -> dismiss());

        // A single LayoutParams object is set on both the grid and the cancel text, so they share
        // one width and a wrap-content height; landscape takes that width from the screen height,
        // portrait from the screen width.
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = ScreenUtil.getScreenHeight(activity);
        } else {
            layoutParams.width = ScreenUtil.getScreenWidth(activity);
        }
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        recyclerView.setLayoutParams(layoutParams);
        cancelText.setLayoutParams(layoutParams);
        loadShareItems(activity);
    }

    @Override
    public void onItemClick(int position, ShareContent data, View item) {
        // The sheet closes first; when no handler exists for the type, nothing is shared and no
        // event is reported.
        dismiss();
        ShareHandler shareHandler = ShareHandlerFactory.createHandler(data.getType());
        if (shareHandler != null) {
            EventReporter.reportNumberedText(8, data.getSubject(), 1);
            shareHandler.share(activity, data);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
