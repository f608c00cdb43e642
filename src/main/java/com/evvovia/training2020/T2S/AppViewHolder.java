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

    public AppViewHolder(View itemView) {
        super(itemView);
        appIcon = (ImageView) itemView.findViewById(R.id.appicon);
        appName = (TextView) itemView.findViewById(R.id.appname);
        cardLayout = (RelativeLayout) itemView.findViewById(R.id.rel_cardList);
        adLayout = (RelativeLayout) itemView.findViewById(R.id.ll_adl);
        rateText = (TextView) itemView.findViewById(R.id.random_rate);
    }
}
