/*
 * Caches the views of one list row, so the adapter can bind the icon and the name without looking
 * them up again on each bind.
 */
package com.evvovia.training2020.T2S;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovia.training2020.R;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public ImageView appIcon;
    public TextView appName, rateText;
    public RelativeLayout cardLayout, adLayout;

    /**
     * Looks up each id once. findViewById returns null when the inflated row layout lacks an id,
     * so callers should use only the fields whose ids the layout has.
     */
    public AppViewHolder(View itemView) {
        super(itemView);
        appIcon = itemView.findViewById(R.id.appicon);
        appName = itemView.findViewById(R.id.appname);
        cardLayout = itemView.findViewById(R.id.rel_cardList);
        adLayout = itemView.findViewById(R.id.ll_adl);
        rateText = itemView.findViewById(R.id.random_rate);
    }
}
