/*
 * Wires SettingsFragment to its inflated layout. The constructor binds versionText, then finds
 * five clickable views, keeps each in a field and gives it a debouncing listener that forwards to
 * onIgnoredClick or onMenuClick. unbind reverses this in one pass: it nulls the fragment field,
 * removes every listener and drops the view references. It may run only once per binding.
 */
package com.garneza.ani.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneza.ani.R;

public class SettingsFragment_ViewBinding implements Unbinder {
    private SettingsFragment target;

    /**
     * The five view fields exist so unbind can reach the same views and detach their listeners.
     * policyView, reportView and webPageView hold the three onMenuClick views; the other two hold
     * the onIgnoredClick views.
     */
    private View firstIgnoredView;

    private View secondIgnoredView;

    private View webPageView;

    private View policyView;

    private View reportView;

    @UiThread
    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        this.target = target;

        View view;
        target.versionText = Utils.findRequiredViewAsType(source, R.id.daRA, "field 'versionText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dBGL, "method 'onIgnoredClick'"); firstIgnoredView = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
        // quick double tap calls the handler once. The raw view is passed on so the fragment can
        // switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIgnoredClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.deBT, "method 'onIgnoredClick'"); secondIgnoredView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIgnoredClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dGnD, "method 'onMenuClick'"); policyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMenuClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dfJr, "method 'onMenuClick'"); reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMenuClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dgsF, "method 'onMenuClick'"); webPageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMenuClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.versionText = null;

        // Each anonymous listener holds the fragment, so removing the listeners keeps the fragment
        // from staying reachable through these views.
        firstIgnoredView.setOnClickListener(null);
        firstIgnoredView = null;
        secondIgnoredView.setOnClickListener(null);
        secondIgnoredView = null;
        policyView.setOnClickListener(null);
        policyView = null;
        reportView.setOnClickListener(null);
        reportView = null;
        webPageView.setOnClickListener(null);
        webPageView = null;
    }
}
