/*
 * Connects ReportPopWindow's annotated fields to views in an inflated layout and routes clicks on
 * the submit and close views to its onClick. The constructor looks up each view by id and type and
 * fails at once if one is missing. It keeps the two clickable views so that unbind can later
 * detach their listeners. unbind reverses the binding and may run only once per instance.
 */
package com.garneza.ani.ui.popwindow.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.CheckableRadioGroup;

public class ReportPopWindow_ViewBinding implements Unbinder {
    private ReportPopWindow target;
    private View submitView;
    private View closeView;

    /**
     * Each findRequiredViewAsType throws if the id is absent or the view has a different class, so
     * the inflated layout must contain every field's view with the matching type.
     */
    @UiThread
    public ReportPopWindow_ViewBinding(ReportPopWindow reportPopWindow, View view) {
        this.target = reportPopWindow;
        reportPopWindow.reasonGroup = Utils.findRequiredViewAsType(view, R.id.dHDO, "field 'reasonGroup'", CheckableRadioGroup.class);
        reportPopWindow.reasonOption1 = Utils.findRequiredViewAsType(view, R.id.dDgt, "field 'reasonOption1'", RadioButton.class);
        reportPopWindow.reasonOption3 = Utils.findRequiredViewAsType(view, R.id.dDGT, "field 'reasonOption3'", RadioButton.class);
        reportPopWindow.reasonOption2 = Utils.findRequiredViewAsType(view, R.id.dDGk, "field 'reasonOption2'", RadioButton.class);
        reportPopWindow.reasonOption7 = Utils.findRequiredViewAsType(view, R.id.dDFT, "field 'reasonOption7'", RadioButton.class);
        reportPopWindow.reasonOption5 = Utils.findRequiredViewAsType(view, R.id.dDFR, "field 'reasonOption5'", RadioButton.class);
        reportPopWindow.reasonOption6 = Utils.findRequiredViewAsType(view, R.id.dDge, "field 'reasonOption6'", RadioButton.class);
        reportPopWindow.reasonOption4 = Utils.findRequiredViewAsType(view, R.id.dDFw, "field 'reasonOption4'", RadioButton.class);
        reportPopWindow.contentEdit = Utils.findRequiredViewAsType(view, R.id.dbFA, "field 'contentEdit'", EditText.class);
        // The submit view is both a field and a click target, so it is looked up once and then
        // cast separately. The description string names both uses for the error message.
        View view1 = Utils.findRequiredView(view, R.id.dchD, "field 'submitButton' and method 'onClick'");
        reportPopWindow.submitButton = Utils.castView(view1, R.id.dchD, "field 'submitButton'", TextView.class);
        // The debouncing listener drops further clicks until the current one has been handled,
        // which helps keep a quick double tap from calling onClick twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                reportPopWindow.onClick(view2);
            }
        });
        // The view is kept so that unbind can remove this listener.
        this.submitView = view1;
        reportPopWindow.tvTitle = Utils.findRequiredViewAsType(view, R.id.ddUm, "field 'tvTitle'", TextView.class);
        reportPopWindow.tvSecondLabel = Utils.findRequiredViewAsType(view, R.id.dHQq, "field 'tvSecondLabel'", TextView.class);
        reportPopWindow.tvFirstLabel = Utils.findRequiredViewAsType(view, R.id.dHQX, "field 'tvFirstLabel'", TextView.class);
        reportPopWindow.scrollView = Utils.findRequiredViewAsType(view, R.id.dbjw, "field 'scrollView'", ScrollView.class);
        // The close view has no field and is bound only for its click.
        View view2 = Utils.findRequiredView(view, R.id.dHbX, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                reportPopWindow.onClick(view3);
            }
        });
        this.closeView = view2;
    }

    /**
     * Sets every bound field back to null and removes both click listeners, so the views no longer
     * hold references back to the window.
     */
    @Override
    @CallSuper
    public void unbind() {
        ReportPopWindow reportPopWindow = this.target;
        // A second unbind finds target already null and throws, so a double unbind shows up at
        // once.
        if (reportPopWindow == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        reportPopWindow.reasonGroup = null;
        reportPopWindow.reasonOption1 = null;
        reportPopWindow.reasonOption3 = null;
        reportPopWindow.reasonOption2 = null;
        reportPopWindow.reasonOption7 = null;
        reportPopWindow.reasonOption5 = null;
        reportPopWindow.reasonOption6 = null;
        reportPopWindow.reasonOption4 = null;
        reportPopWindow.contentEdit = null;
        reportPopWindow.submitButton = null;
        reportPopWindow.tvTitle = null;
        reportPopWindow.tvSecondLabel = null;
        reportPopWindow.tvFirstLabel = null;
        reportPopWindow.scrollView = null;
        this.submitView.setOnClickListener((View.OnClickListener) null);
        this.submitView = null;
        this.closeView.setOnClickListener((View.OnClickListener) null);
        this.closeView = null;
    }
}
