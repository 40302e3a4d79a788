/*
 * Shows a cover image in a centred dialog and, when a BigCardBean is supplied, a favourite toggle
 * and the movie title. The constructors only store the bitmap and optional movie; onCreate picks
 * which views are visible, and show() sizes the window and then sets the cover image. Every click
 * arrives in onButtonClick, which either dismisses the dialog or toggles the saved record through
 * UserDataManager. After a toggle, the icon and label are recomputed from the saved list rather
 * than assumed. FavoriteListener is optional, and each callback is skipped when it is null.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.data.bean.BigCardBean;
import com.garneza.ani.data.bean.SavedMovie;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.StringTable;

public class FavoriteDialog extends BaseDialog {

    /**
     * Kept until show(), because the cover is set only after the window exists and never during
     * onCreate.
     */
    private Bitmap coverBitmap;

    @BindView(R.id.dEpQ)
    ImageView coverImage;

    @BindView(R.id.dHbX)
    MyImageView closeIcon;

    @BindView(R.id.dANV)
    MyImageView favoriteIcon;

    @BindView(R.id.dCGX)
    MyImageView extraIcon;

    @BindView(R.id.dacJ)
    TextView titleText;

    @BindView(R.id.dBvN)
    TextView favoriteText;

    @BindView(R.id.dedC)
    LinearLayout favoriteContainer;

    @BindView(R.id.ddUm)
    TextView movieTitleText;

    /**
     * Null when the two-argument constructor is used; in that case the favourite row and title
     * stay hidden.
     */
    private BigCardBean movieInfo;

    private FavoriteListener listener;

    private Context context2;

    public FavoriteDialog(@NonNull Context context, Bitmap coverBitmap) {
        super(context, R.style.NoBackGroundDialog);
        this.coverBitmap = coverBitmap;
        context2 = context;
    }

    /**
     * Must run only after the view fields are bound. refreshFavoriteState dereferences movieInfo,
     * so it is reached only on the non-null branch.
     */
    private void updateContent() {
        if (movieInfo != null) {
            favoriteContainer.setVisibility(View.VISIBLE);
            refreshFavoriteState();
            movieTitleText.setText(movieInfo.getTitle());
            movieTitleText.setVisibility(View.VISIBLE);
        } else {
            favoriteContainer.setVisibility(View.GONE);
            movieTitleText.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a record whose key is the movie id, a decoded separator and the videofrom value 3,
     * then toggles it. Presence in the saved list afterwards decides which icon and label to show,
     * so the UI follows the stored state whichever way the toggle went. Any exception is
     * swallowed, which leaves the icon, label, preference and event untouched.
     */
    private void addToFavorites() {

        try {
            SavedMovie record = new SavedMovie();
            record.videofrom = 3;
            record.movieId = movieInfo.getId() + RemoteStringProvider.xorDecode(new byte[]{105, 122}, new byte[]{}) + record.videofrom;
            record.postUrl = movieInfo.getCover();
            record.title = movieInfo.getTitle();
            record.sub = movieInfo.getSub();
            record.dub = movieInfo.getDub();
            record.quality = movieInfo.getQuality();
            record.age = movieInfo.getAge();
            record.finished = movieInfo.finished;
            record.ep = movieInfo.getEp();
            UserDataManager.getInstance().toggleRecord(record, false, false);

            // Only the "now saved" branch writes the preference flag and posts
            // EVENT_FAVORITE_ADDED; removal posts nothing.
            if (UserDataManager.getInstance().isInSavedList(record.movieId)) {
                PrefsUtil.putBoolean(ResourceUtil.getContext(), StringTable.KEY_FAVORITE_SAVED, true);
                EventBus.getInstance().post(StringTable.EVENT_FAVORITE_ADDED);
                favoriteIcon.setMyImageDrawable(325);
                favoriteText.setText(RemoteStringProvider.getInstance().getStringByIndex(1417));
            } else {
                favoriteIcon.setMyImageDrawable(327);
                favoriteText.setText(RemoteStringProvider.getInstance().getStringByIndex(1400));
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * The lookup key depends on type. For type "1" the bare id is used. For any other type it is
     * id + separator + "3", the same key addToFavorites builds because it sets videofrom to 3.
     */
    private void refreshFavoriteState() {
        boolean isAdd;
        if (TextUtils.equals(movieInfo.getType(), "1")) {
            isAdd = UserDataManager.getInstance().isInSavedList(movieInfo.getId());
        } else {
            isAdd = UserDataManager.getInstance().isInSavedList(movieInfo.getId() + RemoteStringProvider.xorDecode(new byte[]{105, 122}, new byte[]{}) + "3");
        }
        if (isAdd) {
            favoriteIcon.setMyImageDrawable(325);
            favoriteText.setText(RemoteStringProvider.getInstance().getStringByIndex(1417));
        } else {
            favoriteIcon.setMyImageDrawable(327);
            favoriteText.setText(RemoteStringProvider.getInstance().getStringByIndex(1400));
        }
    }


    /**
     * Handles all five bound click targets, and the view id decides the action. dHbX and dBzN
     * dismiss without a callback. dedi and dEpQ call onCancel and then dismiss. dedC toggles the
     * favourite and calls onFavorite, but leaves the dialog open.
     */
    @OnClick({R.id.dBzN, R.id.dHbX, R.id.dEpQ,
            R.id.dedC, R.id.dedi})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.dHbX:
            case R.id.dBzN:
                dismiss();
                break;
            case R.id.dedi:
            case R.id.dEpQ:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.dedC:
                addToFavorites();
                if (listener != null) {
                    listener.onFavorite();
                }
                break;
        }
    }


    @Override
    public void initViews() {
        // titleText shows whatever AppShareUtils.getAndroidId returns for the application context,
        // not a movie title.
        closeIcon.setMyImageDrawable(247);
        extraIcon.setMyImageDrawable(251);
        String appsFlyer = AppShareUtils.getAndroidId(App.getInstance());
        titleText.setText(appsFlyer);
    }

    public void setListener(FavoriteListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // updateContent runs after super.onCreate because it writes to view fields that must
        // already be bound.
        setCanceledOnTouchOutside(true);
        updateContent();
    }

    @Override
    public void show() {
        // The context must be an Activity, otherwise this cast throws. Showing is skipped while
        // the Activity is finishing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is four fifths of the screen, with the division done first; for example, 1080
        // gives 216 * 4 = 864. Attributes are applied after super.show(), once the window is set
        // up.
        params.width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        coverImage.setImageBitmap(coverBitmap);
    }

    @Override
    public int getLayoutId() {
        return R.layout.p4access_banish;
    }

    /**
     * onFavorite fires after each toggle attempt, and onCancel fires before the dialog dismisses.
     */
    public interface FavoriteListener {
        void onFavorite();
        void onCancel();
    }

    /**
     * Supplying the bean makes updateContent show the favourite row and the title.
     */
    public FavoriteDialog(@NonNull Context context, Bitmap coverBitmap, BigCardBean bigCardBean) {
        super(context, R.style.NoBackGroundDialog);
        this.coverBitmap = coverBitmap;
        context2 = context;
        movieInfo = bigCardBean;
    }
}
