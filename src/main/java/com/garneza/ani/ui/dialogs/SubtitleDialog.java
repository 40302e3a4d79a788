/*
 * Builds the player's subtitle panel. The constructor copies the subtitle languages behind an
 * added "Off" entry, and LanguageAdapter shows them as a single-choice list that reports picks to
 * OnSubtitleListener. initViews wires the switch icon, which flips ccSwitch, the two close views,
 * which cancel, and the label and shadow views that swap the two pages through showPanel. The
 * player then drives the timing page: setSubtitles, updatePosition and seekTo feed SrtView, and
 * the setOn...ClickListener methods attach its handlers straight to the bound views, so they need
 * the views already bound. show places the window by screenMode, beside or below the player.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.avery.subtitle.model.Subtitle;
import com.garneza.ani.R;
import com.garneza.ani.data.bean.SubtitleBean;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.view.SrtView.SrtView;

import java.util.ArrayList;
import java.util.List;

/**
 * The subtitle panel of the players. Its first page lists the subtitle languages (an "Off" entry
 * first) with the subtitle switch; "Timing" opens the second page, where the subtitle lines run
 * with the video (SrtView) and the buttons shift them (minus / plus, rewind / forward, reset) or
 * report a problem. What the buttons do is set by the player (setOn...ClickListener). In portrait
 * the panel fills the screen below the player, in landscape the right half.
 */
public class SubtitleDialog extends BaseDialog {

    @BindView(R.id.dEdw)
    RecyclerView recyclerView;
    @BindView(R.id.dGGI)
    TextView titleText;
    @BindView(R.id.dHuJ)
    MyImageView leftImage;
    @BindView(R.id.dhqU)
    LinearLayout headerLayout;
    @BindView(R.id.deWV)
    TextView emptyText;
    @BindView(R.id.deqJ)
    TextView confirmText;
    @BindView(R.id.ddPt)
    MyImageView rightImage;
    @BindView(R.id.dbKc)
    TextView hintText;
    @BindView(R.id.dbey)
    LinearLayout panelLayout;
    @BindView(R.id.devU)
    SrtView srtView;
    @BindView(R.id.dgOT)
    TextView counterText;
    @BindView(R.id.dDyd)
    MyImageView coverImage;
    @BindView(R.id.debD)
    TextView tipText;
    @BindView(R.id.dBqH)
    RelativeLayout containerLayout;
    @BindView(R.id.decE)
    LinearLayout toolbarLayout;
    @BindView(R.id.ddUm)
    TextView messageText;
    @BindView(R.id.deYp)
    TextView subtitleText;
    @BindView(R.id.dFvA)
    TextView footerText;
    @BindView(R.id.dDAc)
    MyImageView iconImage;
    @BindView(R.id.dByp)
    TextView labelText;
    @BindView(R.id.dBxu)
    LinearLayout buttonLayout;
    @BindView(R.id.dcKT)
    LinearLayout listLayout;
    @BindView(R.id.dcpX)
    ImageView backgroundImage;
    @BindView(R.id.davc)
    MyImageView bannerImage;
    @BindView(R.id.dhNU)
    MyImageView avatarImage;
    @BindView(R.id.dfnA)
    RelativeLayout rootLayout;
    @BindView(R.id.dfuH)
    ImageView shadowImage;
    @BindView(R.id.deCL)
    LinearLayout bottomLayout;

    /**
     * The current switch state. The switch icon flips it, and updateSwitch shows it.
     */
    private boolean ccSwitch;
    private final String title;
    /**
     * 2 gives a half-width window at the end side; any other value gives a full-width window at
     * the bottom.
     */
    private final int screenMode;
    /**
     * Index 0 is always the "Off" entry added by the constructor; the given subtitles follow in
     * their order.
     */
    private final List<SubtitleBean.MovieSubittleInfoBean2> languages = new ArrayList<>();
    /**
     * Subtracted from the screen height in portrait so the panel stops below the player.
     */
    private final int playerHeight;
    private final OnSubtitleListener listener;

    public SubtitleDialog(Activity activity, boolean ccSwitch, String movieId, String title, int screenMode,
                          List<SubtitleBean.MovieSubittleInfoBean2> subtitles, int playerHeight,
                          OnSubtitleListener listener, int source) {
        super(activity, R.style.NoBackGroundDialog);
        this.ccSwitch = ccSwitch;
        this.title = title;
        this.screenMode = screenMode;
        this.playerHeight = playerHeight;
        this.listener = listener;
        // The player recognises the "Off" entry by its lang (R.string.submit_off).
        SubtitleBean.MovieSubittleInfoBean2 off = new SubtitleBean.MovieSubittleInfoBean2();
        // l_display is set to the same text so the list shows "Off" like any other language.
        off.lang = activity.getString(R.string.submit_off);
        off.l_display = off.lang;
        languages.add(off);
        // A null list leaves only the "Off" entry.
        if (subtitles != null) {
            languages.addAll(subtitles);
        }
    }

    @Override
    public void initViews() {
        titleText.setText(title);
        updateSwitch();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new LanguageAdapter());

        // cancel() fires the OnCancelListener set in onCreate, so both close views also reach
        // listener.onCancel.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        };
        backgroundImage.setOnClickListener(close);
        confirmText.setOnClickListener(close);
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is flipped before the icon is redrawn and the listener is told, so
                // both see the new value.
                ccSwitch = !ccSwitch;
                updateSwitch();
                if (listener != null) {
                    listener.onSwitchChanged(ccSwitch);
                }
            }
        });
        labelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(true);
            }
        });
        shadowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(false);
            }
        });
    }

    private void updateSwitch() {
        coverImage.setMyImageDrawable(ccSwitch ? 334 : 333);
        // The hint text is visible only while the switch is off.
        subtitleText.setVisibility(ccSwitch ? View.GONE : View.VISIBLE);
    }

    private void showPanel(boolean timing) {
        // Exactly one page is visible: true shows the timing page, and false brings back the
        // language page.
        containerLayout.setVisibility(timing ? View.GONE : View.VISIBLE);
        panelLayout.setVisibility(timing ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs for cancel() from the close views and for a back-key cancel, but not for a plain
        // dismiss().
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * The subtitle lines and the play position (ms) they start from. Called after show().
     */
    public void setSubtitles(List<Subtitle> subtitles, long position) {
        srtView.setSubtitles(subtitles, position);
        // The empty-state text shows for a null or empty list; SrtView gets the list as passed,
        // null included.
        emptyText.setVisibility(subtitles == null || subtitles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Lines that were prepared while the panel is open.
     */
    public void showSubtitles(List<Subtitle> subtitles, long position) {
        // Skips the update while srtView is not bound, when setSubtitles would throw.
        if (srtView != null) {
            setSubtitles(subtitles, position);
        }
    }

    public void updatePosition(long position) {
        if (srtView != null) {
            // Positions are in milliseconds and move the running lines along with playback.
            srtView.updatePosition(position);
        }
    }

    /**
     * The user moved the seek bar to this position (ms).
     */
    public void seekTo(long position) {
        // A seek is treated the same as a normal position update.
        updatePosition(position);
    }

    public void setOnPlayClickListener(SrtView.OnPlayClickListener listener) {
        // These setters do not check for null, unlike updatePosition, so they fail if called
        // before the views are bound.
        srtView.setOnPlayClickListener(listener);
    }

    public void setOnMinusClickListener(View.OnClickListener listener) {
        leftImage.setOnClickListener(listener);
    }

    public void setOnPlusClickListener(View.OnClickListener listener) {
        rightImage.setOnClickListener(listener);
    }

    public void setOnRewindClickListener(View.OnClickListener listener) {
        iconImage.setOnClickListener(listener);
    }

    public void setOnForwardClickListener(View.OnClickListener listener) {
        bannerImage.setOnClickListener(listener);
    }

    public void setOnResetClickListener(View.OnClickListener listener) {
        avatarImage.setOnClickListener(listener);
    }

    public void setOnReportClickListener(View.OnClickListener listener) {
        footerText.setOnClickListener(listener);
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Example: on a 2340 px wide landscape screen the window is 1170 px wide and full height.
        // In portrait, with a 2340 px screen height and a 600 px player, it is 1740 px tall.
        if (screenMode == 2) {
            params.width = ScreenUtil.getScreenWidth(context) / 2;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.END);
        } else {
            params.width = ScreenUtil.getScreenWidth(context);
            params.height = ScreenUtil.getScreenHeight(context) - playerHeight;
            window.setGravity(Gravity.BOTTOM);
        }
        // Applied after super.show(), once the window exists, so the new size takes effect on the
        // shown dialog.
        window.setAttributes(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_subtitle;
    }

    public interface OnSubtitleListener {
        void onSubtitleSelected(SubtitleBean.MovieSubittleInfoBean2 bean);

        void onSwitchChanged(boolean isOn);

        void onCancel();
    }

    private class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {

        @NonNull
        @Override
        public LanguageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is a plain TextView built in code. The 12 dp padding becomes 36 px at a
            // density of 3.
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    parent.getResources().getDisplayMetrics());
            view.setPadding(padding, padding, padding, padding);
            return new LanguageHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull LanguageHolder holder, int position) {
            final SubtitleBean.MovieSubittleInfoBean2 bean = languages.get(position);
            // TextUtils.isEmpty treats null as empty, so a missing display name falls back to
            // lang.
            holder.name.setText(TextUtils.isEmpty(bean.l_display) ? bean.lang : bean.l_display);
            // The row's selected state follows isSclect, which only the click handler below
            // changes.
            holder.name.setSelected(bean.isSclect);
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Enforces a single choice by clearing every item's flag except the tapped
                    // one, compared by reference. It then redraws all rows and tells the listener.
                    for (SubtitleBean.MovieSubittleInfoBean2 item : languages) {
                        item.isSclect = item == bean;
                    }
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onSubtitleSelected(bean);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the "Off" entry, so the list never has fewer than one row.
            return languages.size();
        }

        class LanguageHolder extends RecyclerView.ViewHolder {
            final TextView name;

            LanguageHolder(TextView itemView) {
                super(itemView);
                name = itemView;
            }
        }
    }
}
