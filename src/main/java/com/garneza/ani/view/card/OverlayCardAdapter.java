/*
 * Passes a url and Glide options, using one drawable as both placeholder and error image, to the
 * base overlay page adapter, and inflates each page's item layout.
 */
package com.garneza.ani.view.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.garneza.ani.R;
import com.bumptech.glide.request.RequestOptions;

public class OverlayCardAdapter extends BaseOverlayPageAdapter {

    private LayoutInflater mInflater;

    public OverlayCardAdapter(Context context, String url) {
        super(context, new RequestOptions().error(
                R.drawable.z3corrals_maximum).placeholder(
                R.drawable.z3corrals_maximum), url);
        mInflater = LayoutInflater.from(context);

    }

    @Override
    protected View itemView() {
        // With a null root, the layout_ attributes on the inflated layout's root view are not
        // applied.
        return mInflater.inflate(R.layout.g3show_password, null);
    }

}
