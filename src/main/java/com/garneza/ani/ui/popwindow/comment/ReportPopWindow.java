/*
 * Shows a report dialog as a popup: the user picks one of seven reasons, may type extra text, and
 * submits a report about the given ids. createContentView inflates a layout chosen by orientation
 * and binds the views, and the constructor then runs initView, which fills in texts from
 * RemoteStringProvider and wires the listeners. The reason-group listener and the text watcher
 * share selectedReason, and together they decide whether the submit view is enabled; the fourth
 * option requires text. Size and placement follow orientation: a full-height panel at the right
 * edge in landscape, and a sheet at the bottom in portrait.
 */
package com.garneza.ani.ui.popwindow.comment;

import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.ui.popwindow.BasePopupWindow;
import com.garneza.ani.ui.widget.CheckableRadioGroup;
import com.garneza.ani.util.KeyboardVisibilityHelper;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.ScreenUtils2;

public class ReportPopWindow extends BasePopupWindow {
    @BindView(R.id.dbjw)
    ScrollView scrollView;
    @BindView(R.id.dHQX)
    TextView tvFirstLabel;
    @BindView(R.id.dHQq)
    TextView tvSecondLabel;
    @BindView(R.id.dbFA)
    EditText contentEdit;
    @BindView(R.id.dHDO)
    CheckableRadioGroup reasonGroup;
    @BindView(R.id.dDgt)
    RadioButton reasonOption1;
    @BindView(R.id.dDGk)
    RadioButton reasonOption2;
    @BindView(R.id.dDGT)
    RadioButton reasonOption3;
    @BindView(R.id.dDFw)
    RadioButton reasonOption4;
    @BindView(R.id.dDFR)
    RadioButton reasonOption5;
    @BindView(R.id.dDge)
    RadioButton reasonOption6;
    @BindView(R.id.dDFT)
    RadioButton reasonOption7;
    @BindView(R.id.dchD)
    TextView submitButton;
    @BindView(R.id.ddUm)
    TextView tvTitle;
    /**
     * Root of the inflated layout. createContentView sets it, and showPopup uses it as the anchor
     * for showAtLocation, so showPopup only works after inflation.
     */
    View rootView;
    private String selectedReason = "";   // 当前选中的举报原因
    String remark = "";
    /**
     * The three ids are stored unchanged and passed as they are to ApiRequests.submitClientInfo
     * when the report is submitted.
     */
    private String reportedId;
    private String subjectId;
    private String parentId;

    public ReportPopWindow(FragmentActivity activity, String reportedId, String subjectId, String parentId) {
        super(activity);
        this.reportedId = reportedId;
        this.subjectId = subjectId;
        this.parentId = parentId;
        // initView touches the bound views, so binding must already have happened by this point;
        // otherwise the first setText would hit a null field.
        initView();
    }

    private void initView() {
        // Every visible text here comes from RemoteStringProvider by numeric index instead of from
        // string resources.
        tvTitle.setText(RemoteStringProvider.getInstance().getStringByIndex(1254));
        tvSecondLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(1260));
        tvFirstLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(1237));
        reasonOption1.setText(RemoteStringProvider.getInstance().getStringByIndex(1242));
        reasonOption3.setText(RemoteStringProvider.getInstance().getStringByIndex(1226));
        reasonOption2.setText(RemoteStringProvider.getInstance().getStringByIndex(1243));
        reasonOption7.setText(RemoteStringProvider.getInstance().getStringByIndex(1252));
        reasonOption5.setText(RemoteStringProvider.getInstance().getStringByIndex(1256));
        reasonOption6.setText(RemoteStringProvider.getInstance().getStringByIndex(1257));
        reasonOption4.setText(RemoteStringProvider.getInstance().getStringByIndex(1224));
        contentEdit.setHint(RemoteStringProvider.getInstance().getStringByIndex(1246));
        submitButton.setText(RemoteStringProvider.getInstance().getStringByIndex(384));
        // On each check change the listener first resets all seven options, the text box and the
        // submit view to their unselected, enabled look. It then highlights only the checked
        // option and records its text in selectedReason. Because the reset comes before the
        // highlight, the fourth option's special hint and disabled submit are undone when another
        // option is picked. An id that matches no case leaves everything reset and selectedReason
        // unchanged.
        reasonGroup.setOnCheckedChangeListener(new CheckableRadioGroup.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(CheckableRadioGroup checkableRadioGroup, @IdRes int i) {
                reasonOption1.setTextColor(ResourceUtil.getThemeColor(activity, R.attr.theme_m_text_color_hint));
                reasonOption3.setTextColor(ResourceUtil.getThemeColor(activity, R.attr.theme_m_text_color_hint));
                reasonOption2.setTextColor(ResourceUtil.getThemeColor(activity, R.attr.theme_m_text_color_hint));
                reasonOption7.setTextColor(ResourceUtil.getThemeColor(activity, R.attr.theme_m_text_color_hint));
                reasonOption5.setTextColor(ResourceUtil.getThemeColor(activity, R.attr.theme_m_text_color_hint));
                reasonOption6.setTextColor(ResourceUtil.getThemeColor(activity, R.attr.theme_m_text_color_hint));
                reasonOption4.setTextColor(ResourceUtil.getThemeColor(activity, R.attr.theme_m_text_color_hint));
                reasonOption1.setBackgroundResource(ResourceUtil.getThemeResourceId(activity, R.attr.theme_m_change_image3));
                reasonOption3.setBackgroundResource(ResourceUtil.getThemeResourceId(activity, R.attr.theme_m_change_image3));
                reasonOption2.setBackgroundResource(ResourceUtil.getThemeResourceId(activity, R.attr.theme_m_change_image3));
                reasonOption7.setBackgroundResource(ResourceUtil.getThemeResourceId(activity, R.attr.theme_m_change_image3));
                reasonOption5.setBackgroundResource(ResourceUtil.getThemeResourceId(activity, R.attr.theme_m_change_image3));
                reasonOption6.setBackgroundResource(ResourceUtil.getThemeResourceId(activity, R.attr.theme_m_change_image3));
                reasonOption4.setBackgroundResource(ResourceUtil.getThemeResourceId(activity, R.attr.theme_m_change_image3));
                contentEdit.setBackgroundResource(ResourceUtil.getThemeResourceId(activity, R.attr.theme_m_change_image3));
                contentEdit.setHint(RemoteStringProvider.getInstance().getStringByIndex(1246));
                submitButton.setBackgroundResource(ResourceUtil.getThemeResourceId(activity, R.attr.theme_m_change_image4));
                submitButton.setTextColor(activity.getResources().getColor(R.color.ahK));
                submitButton.setEnabled(true);
                switch (i) {
                    case R.id.dDgt:
                        reasonOption1.setTextColor(ResourceUtil.getThemeColor(activity, R.attr.theme_m_text_color3));
                        reasonOption1.setBackgroundResource(ResourceUtil.getThemeResourceId(activity, R.attr.theme_m_change_image8));
                        // The reason is kept as the option's displayed text, not its id. The rest
                        // of the class recognises the fourth option by comparing against this
                        // text, so the option texts must be distinct.
                        selectedReason = reasonOption1.getText().toString();
                        break;
                    case R.id.dDGk:
                        reasonOption2.setTextColor(ResourceUtil.getThemeColor(activity, R.attr.theme_m_text_color3));
                        reasonOption2.setBackgroundResource(ResourceUtil.getThemeResourceId(activity, R.attr.theme_m_change_image8));
                        selectedReason = reasonOption2.getText().toString();
                        break;
                    case R.id.dDGT:
                        reasonOption3.setTextColor(ResourceUtil.getThemeColor(activity, R.attr.theme_m_text_color3));
                        reasonOption3.setBackgroundResource(ResourceUtil.getThemeResourceId(activity, R.attr.theme_m_change_image8));
                        selectedReason = reasonOption3.getText().toString();
                        break;
                    // The fourth option swaps the hint for the index 1250 text and highlights the
                    // box. If the box is empty it also disables submit, and typing re-enables
                    // submit through the text watcher's else branch.
                    case R.id.dDFw:
                        reasonOption4.setTextColor(ResourceUtil.getThemeColor(activity, R.attr.theme_m_text_color3));
                        reasonOption4.setBackgroundResource(ResourceUtil.getThemeResourceId(activity, R.attr.theme_m_change_image8));
                        selectedReason = reasonOption4.getText().toString();
                        contentEdit.setHint(RemoteStringProvider.getInstance().getStringByIndex(1250));
                        contentEdit.setBackgroundResource(ResourceUtil.getThemeResourceId(activity, R.attr.theme_m_change_image8));
                        if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                            submitButton.setBackgroundResource(ResourceUtil.getThemeResourceId(activity, R.attr.theme_m_change_image3));
                            submitButton.setTextColor(ResourceUtil.getThemeColor(activity, R.attr.theme_m_text_color_hint));
                            submitButton.setEnabled(false);
                        }
                        break;
                    case R.id.dDFR:
                        reasonOption5.setTextColor(ResourceUtil.getThemeColor(activity, R.attr.theme_m_text_color3));
                        reasonOption5.setBackgroundResource(ResourceUtil.getThemeResourceId(activity, R.attr.theme_m_change_image8));
                        selectedReason = reasonOption5.getText().toString();
                        break;
                    case R.id.dDge:
                        reasonOption6.setTextColor(ResourceUtil.getThemeColor(activity, R.attr.theme_m_text_color3));
                        reasonOption6.setBackgroundResource(ResourceUtil.getThemeResourceId(activity, R.attr.theme_m_change_image8));
                        selectedReason = reasonOption6.getText().toString();
                        break;
                    case R.id.dDFT:
                        reasonOption7.setTextColor(ResourceUtil.getThemeColor(activity, R.attr.theme_m_text_color3));
                        reasonOption7.setBackgroundResource(ResourceUtil.getThemeResourceId(activity, R.attr.theme_m_change_image8));
                        selectedReason = reasonOption7.getText().toString();
                        break;
                }
            }
        });
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Clearing the box disables submit only when no reason is checked or the checked
            // reason needs text; any text enables it.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: with the fourth option checked, clearing the box to empty meets both
                // conditions and submit is disabled. With the first option checked, the same
                // clearing takes the else branch and submit stays enabled.
                if (TextUtils.isEmpty(s) && (TextUtils.isEmpty(selectedReason)
                        || TextUtils.equals(selectedReason, reasonOption4.getText().toString()))) {
                    submitButton.setBackgroundResource(ResourceUtil.getThemeResourceId(activity, R.attr.theme_m_change_image3));
                    submitButton.setTextColor(ResourceUtil.getThemeColor(activity, R.attr.theme_m_text_color_hint));
                    submitButton.setEnabled(false);
                } else {
                    submitButton.setBackgroundResource(ResourceUtil.getThemeResourceId(activity, R.attr.theme_m_change_image4));
                    submitButton.setTextColor(activity.getResources().getColor(R.color.ahK));
                    submitButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Whenever the soft keyboard appears, the scroll view is scrolled to its bottom, so the
        // end of the form stays in view above the keyboard.
        KeyboardVisibilityHelper.attach(activity).setListener(new KeyboardVisibilityHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown() {
                // post defers the scroll to a later turn of the UI thread, after the view has had
                // a chance to lay out again for the keyboard; scrolling at once could use stale
                // sizes.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }

            @Override
            public void onKeyboardHidden() {

            }
        });
    }

    /**
     * Landscape width is two fifths of the screen, with the integer division done first: a 1920 px
     * screen gives 1920 / 5 = 384, times 2 = 768 px. Portrait width comes from ScreenUtil.
     */
    @Override
    protected int getContentWidth() {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ScreenUtils2.getScreenWidth(activity) / 5 * 2;
        } else {
            return ScreenUtil.getPortraitWidth(activity);
        }
    }


    /**
     * Each orientation uses its own layout, so both layouts must contain every id bound for this
     * class, because a missing required view makes binding throw. The view is inflated without a
     * parent, since the popup window holds it.
     */
    @Override
    protected View createContentView() {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rootView = LayoutInflater.from(activity).inflate(R.layout.z14length_magnify, null, false);
        } else {
            rootView = LayoutInflater.from(activity).inflate(R.layout.x5inviolate_default, null, false);
        }
        // Binding fills the @BindView fields and the click handlers that initView and onClick rely
        // on.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected boolean needsOverlay() {
        return true;
    }
    public void showPopup() {
        // Showing is skipped when the activity is missing or finishing, so no window is attached
        // to an activity that is going away.
        if (activity != null && !activity.isFinishing()) {
            int orientation = activity.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                int screenWidth = ScreenUtils2.getScreenWidth(activity);
                // With plain BOTTOM gravity the x offset counts from the left edge. A 1920 px
                // screen gives 1920 / 5 * 3 = 1152, and with the 768 px width from getContentWidth
                // the popup spans 1152 to 1920, flush with the right edge.
                showAtLocation(rootView, Gravity.BOTTOM, (screenWidth / 5) * 3, 0);
            } else {
                showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    /**
     * The close view (dHbX) dismisses without sending anything, and the submit view (dchD) goes
     * through submitReport.
     */
    @OnClick({R.id.dHbX, R.id.dchD})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dHbX:
                dismiss();
                break;
            case R.id.dchD:
                submitReport();
                break;
        }
    }

    /**
     * The fourth-reason check is the only validation. With no option checked, selectedReason is
     * still empty and is sent as it is.
     */
    private void submitReport() {
        // 选择第四个原因时必须填写内容
        if (TextUtils.equals(selectedReason,  reasonOption4.getText().toString()) && TextUtils.isEmpty(contentEdit.getText().toString())) {
            return;
        }
        // The confirmation toast and the dismiss run before the request is made, and both
        // callbacks are empty, so nothing the user sees depends on the server's reply.
        ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(1239));
        dismiss();
        ApiRequests.submitClientInfo(reportedId, UserSession.currentUid(), subjectId, parentId, contentEdit.getText().toString(), selectedReason, new BaseDownloadListener() {
            @Override
            public void onResult(int i, String s) {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * Landscape fills the full height, matching the right-edge panel placed by showPopup; portrait
     * sizes to its content and sits at the bottom.
     */
    @Override
    protected int getContentHeight() {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return LinearLayout.LayoutParams.MATCH_PARENT;
        } else {
            return LinearLayout.LayoutParams.WRAP_CONTENT;
        }
    }
}
