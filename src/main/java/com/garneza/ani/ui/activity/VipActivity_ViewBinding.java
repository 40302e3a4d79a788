/*
 * Binds ToolGuideActivity's view fields (text views, image cards, layouts and two GIF views) to
 * their ids in the inflated layout, and clears them again. The constructor assigns each field
 * through Utils.findRequiredViewAsType, and unbind sets the same thirty fields back to null. No
 * click listeners are installed, so unbind has nothing to detach.
 */
package com.garneza.ani.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

import pl.droidsonroids.gif.GifImageView;

public class VipActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is the only guard against unbinding
     * twice.
     */
    private ToolGuideActivity target;

    @UiThread
    public VipActivity_ViewBinding(ToolGuideActivity target) {
        // Looks views up under the window's decor view, so the activity's content must already be
        // set; otherwise the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws IllegalStateException because the first call set target to null.
        // This method mirrors the constructor, so any field added there has to be nulled here as
        // well.
        ToolGuideActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("");
        }
        this.target = null;
        target.closeImage = null;
        target.guideGifView = null;
        target.gifView = null;
        target.staticImage = null;
        target.logoImage = null;
        target.detailTitleText = null;
        target.statusText = null;
        target.timeText = null;
        target.subtitleText = null;
        target.titleText = null;
        target.bottomPanel = null;
        target.closeButton = null;
        target.imageCardBig = null;
        target.featureTextFour = null;
        target.featureTextOne = null;
        target.featureTextTwo = null;
        target.featureTextThree = null;
        target.featureTextFive = null;
        target.imageCardA = null;
        target.extraText = null;
        target.wordsText = null;
        target.linkText = null;
        target.vipLayout = null;
        target.imageCardB = null;
        target.headerText = null;
        target.buyText = null;
        target.trialLayout = null;
        target.imageCardOne = null;
        target.imageCardTwo = null;
        target.imageCardC = null;
    }

    @UiThread
    public VipActivity_ViewBinding(ToolGuideActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view is not the requested class.
        // GifImageView and MyImageView are requested by their own types, so the layout must
        // declare those classes or subclasses of them at these ids.
        target.closeImage = Utils.findRequiredViewAsType(source, R.id.dHbX, "", ImageView.class);
        target.guideGifView = Utils.findRequiredViewAsType(source, R.id.dFUa, "", GifImageView.class);
        target.gifView = Utils.findRequiredViewAsType(source, R.id.dHmy, "", GifImageView.class);
        target.staticImage = Utils.findRequiredViewAsType(source, R.id.ddtS, "", ImageView.class);
        target.logoImage = Utils.findRequiredViewAsType(source, R.id.dHPh, "", ImageView.class);
        target.detailTitleText = Utils.findRequiredViewAsType(source, R.id.dBYh, "", TextView.class);
        target.statusText = Utils.findRequiredViewAsType(source, R.id.dFav, "", TextView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.dFaD, "", TextView.class);
        target.subtitleText = Utils.findRequiredViewAsType(source, R.id.depv, "", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.dAFt, "", TextView.class);
        target.bottomPanel = Utils.findRequiredViewAsType(source, R.id.dBsz, "", RelativeLayout.class);
        target.closeButton = Utils.findRequiredViewAsType(source, R.id.dDnV, "", MyImageView.class);
        target.imageCardBig = Utils.findRequiredViewAsType(source, R.id.dhCg, "", MyImageView.class);
        target.featureTextFour = Utils.findRequiredViewAsType(source, R.id.dFlG, "", TextView.class);
        target.featureTextOne = Utils.findRequiredViewAsType(source, R.id.dFKT, "", TextView.class);
        target.featureTextTwo = Utils.findRequiredViewAsType(source, R.id.dFKi, "", TextView.class);
        target.featureTextThree = Utils.findRequiredViewAsType(source, R.id.dFLK, "", TextView.class);
        target.featureTextFive = Utils.findRequiredViewAsType(source, R.id.dFLf, "", TextView.class);
        target.imageCardA = Utils.findRequiredViewAsType(source, R.id.dCfz, "", MyImageView.class);
        target.extraText = Utils.findRequiredViewAsType(source, R.id.dACS, "", TextView.class);
        target.wordsText = Utils.findRequiredViewAsType(source, R.id.dHlk, "", TextView.class);
        target.linkText = Utils.findRequiredViewAsType(source, R.id.dfxM, "", TextView.class);
        target.vipLayout = Utils.findRequiredViewAsType(source, R.id.dFTA, "", RelativeLayout.class);
        target.imageCardB = Utils.findRequiredViewAsType(source, R.id.dFpY, "", MyImageView.class);
        target.headerText = Utils.findRequiredViewAsType(source, R.id.dfrJ, "", TextView.class);
        target.buyText = Utils.findRequiredViewAsType(source, R.id.dCns, "", TextView.class);
        target.trialLayout = Utils.findRequiredViewAsType(source, R.id.dfuf, "", RelativeLayout.class);
        target.imageCardOne = Utils.findRequiredViewAsType(source, R.id.dGnw, "", MyImageView.class);
        target.imageCardTwo = Utils.findRequiredViewAsType(source, R.id.dDEf, "", MyImageView.class);
        target.imageCardC = Utils.findRequiredViewAsType(source, R.id.dhiE, "", MyImageView.class);
    }
}
