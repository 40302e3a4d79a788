/*
 * Drives a settings screen whose clicks arrive through @OnClick wiring. onMenuClick reports an
 * event and opens either a policy page or a web page. onIgnoredClick accepts two other views and
 * does nothing. onActivityCreated fills versionText with the app's version name and reports a
 * screen event, so binding must have set versionText by then.
 */
package com.garneza.ani.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.mvc.activity.WebViewActivity;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.NavigationHelper;

public class SettingsFragment extends BaseFragment {


    @BindView(R.id.daRA)
    TextView versionText;

    int choosed = 1;



    @Override
    protected void lazyLoad() {

    }

    /**
     * Three ids share one handler, and the switch on the clicked view's id picks the action. An id
     * outside these three falls through with no effect.
     */
    @OnClick({R.id.dGnD,R.id.dfJr,R.id.dgsF})
    public void onMenuClick(View view) {
        switch (view.getId()) {
            case R.id.dGnD:
                EventReporter.reportTextNoopB("1");
                NavigationHelper.openPolicyPage(getActivity());
                break;
            case R.id.dfJr:
                EventReporter.reportTextNoopB("2");
                break;
            case R.id.dgsF:

                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra(WebViewActivity.BUNDLE_URL, ConfigKeys.lowKeyV);
                getActivity().startActivity(intent);
                break;
        }
    }

    @OnClick({R.id.dBGL,R.id.deBT})
    public void onIgnoredClick(View view) {
        switch (view.getId()) {
            case R.id.dBGL:
                break;
            case R.id.deBT:
                break;
        }
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // String concatenation turns whatever getVersionName returns into text for the label.
        versionText.setText(""+ AppShareUtils.getVersionName(getContext()));
        EventReporter.reportEmptyD();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.i1buffering_expand;
    }

    @Override
    protected void setViewText() {

    }
}
