/*
 * Fills an about screen: the layout from getLayoutId supplies four TextViews, which are bound into
 * the label fields, and setViewText writes into each one the string that RemoteStringProvider
 * returns for a fixed index. lazyLoad and initView do nothing, so the screen loads nothing and
 * keeps no state of its own.
 */
package com.garneza.ani.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.util.RemoteStringProvider;

public class AboutFragment extends BaseFragment {


    @BindView(R.id.daaa)
    TextView firstLabel;
    @BindView(R.id.daAf)
    TextView secondLabel;
    @BindView(R.id.daam)
    TextView thirdLabel;
    @BindView(R.id.daAo)
    TextView tv_context4;


    @Override
    protected void lazyLoad() {


    }

    @Override
    protected void setViewText() {

        // The label fields are null until binding runs, so these writes need the view to be bound
        // and not yet unbound.
        firstLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(816));
        secondLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(861));
        thirdLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(846));
        tv_context4.setText(RemoteStringProvider.getInstance().getStringByIndex(853));

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {




    }



    @Override
    protected int getLayoutId() {
        return R.layout.u21click_unnerved;
    }


}
