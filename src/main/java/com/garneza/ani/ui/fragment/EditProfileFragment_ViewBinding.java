/*
 * Connects the fragment's view fields to views in the inflated hierarchy, then releases them
 * again. The constructor looks up each id in source and assigns the result straight to the
 * matching package-private field. unbind clears every field, and onBackPressed in the fragment
 * depends on that to skip submitting once the views are gone.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.view.CircleImageView;

public class EditProfileFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null to mark the binding as released.
     */
    private EditProfileFragment target;

    @UiThread
    public EditProfileFragment_ViewBinding(EditProfileFragment target, View source) {
        this.target = target;

        // In ButterKnife, findRequiredViewAsType fails when the id is missing from source or the
        // view has a different type. Every id here must therefore exist in the fragment's layout
        // with the declared class.
        target.nicknameRow = Utils.findRequiredViewAsType(source, R.id.dAbA, "", LinearLayout.class);
        target.genderRow = Utils.findRequiredViewAsType(source, R.id.dgfI, "", LinearLayout.class);
        target.phoneRow = Utils.findRequiredViewAsType(source, R.id.dHTo, "", LinearLayout.class);
        target.birthdayRow = Utils.findRequiredViewAsType(source, R.id.dhJj, "", LinearLayout.class);
        target.avatarView = Utils.findRequiredViewAsType(source, R.id.dDKe, "", CircleImageView.class);
        target.birthdayText = Utils.findRequiredViewAsType(source, R.id.dhfi, "", TextView.class);
        target.genderText = Utils.findRequiredViewAsType(source, R.id.dEsr, "", TextView.class);
        target.nicknameText = Utils.findRequiredViewAsType(source, R.id.dfmQ, "", TextView.class);
        target.emailText = Utils.findRequiredViewAsType(source, R.id.dGrO, "", TextView.class);
        target.logoutButton = Utils.findRequiredViewAsType(source, R.id.dbXS, "", TextView.class);
        target.exitButton = Utils.findRequiredViewAsType(source, R.id.dBcY, "", TextView.class);
        target.phoneText = Utils.findRequiredViewAsType(source, R.id.dacX, "", TextView.class);
        target.labelAvatar = Utils.findRequiredViewAsType(source, R.id.dAmT, "", TextView.class);
        target.labelPhone = Utils.findRequiredViewAsType(source, R.id.davw, "", TextView.class);
        target.labelBirthday = Utils.findRequiredViewAsType(source, R.id.dHAL, "", TextView.class);
        target.labelAbout = Utils.findRequiredViewAsType(source, R.id.dcHH, "", TextView.class);
        target.labelHelp = Utils.findRequiredViewAsType(source, R.id.dHuR, "", TextView.class);
        target.labelVersion = Utils.findRequiredViewAsType(source, R.id.dcTb, "", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditProfileFragment target = this.target;
        // A second unbind call finds target already cleared by the line below and throws.
        if (target == null) {
            throw new IllegalStateException("");
        }
        this.target = null;

        // The fields are nulled so that the released views can be collected. A null nicknameText
        // also makes the fragment's onBackPressed skip its submit.
        target.nicknameRow = null;
        target.genderRow = null;
        target.phoneRow = null;
        target.birthdayRow = null;
        target.avatarView = null;
        target.birthdayText = null;
        target.genderText = null;
        target.nicknameText = null;
        target.emailText = null;
        target.logoutButton = null;
        target.exitButton = null;
        target.phoneText = null;
        target.labelAvatar = null;
        target.labelPhone = null;
        target.labelBirthday = null;
        target.labelAbout = null;
        target.labelHelp = null;
        target.labelVersion = null;
    }
}
