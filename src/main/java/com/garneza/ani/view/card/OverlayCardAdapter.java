package com.garneza.ani.view.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.garneza.ani.R;
import com.bumptech.glide.request.g;

public class OverlayCardAdapter extends BaseOverlayPageAdapter {

    private LayoutInflater mInflater;

    public OverlayCardAdapter(Context context, String url) {
        super(context, new g().x(
                R.drawable.z3corrals_maximum).w0(
                R.drawable.z3corrals_maximum), url);
        mInflater = LayoutInflater.from(context);

    }

    @Override
    protected View itemView() {
        return mInflater.inflate(R.layout.g3show_password, null);
    }

}
