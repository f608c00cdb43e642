/*
 * Binds a list of category items to rows that show each title. A tap on a row opens DetailActivity
 * with that item's title and description as the "TITLE" and "DESC" extras. Each bind creates and
 * loads its own interstitial ad. When that ad has loaded, a tap shows it and the detail screen
 * opens only after the ad is dismissed; otherwise the detail screen opens at once.
 */
package com.evvovia.training2020;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.evvovia.training2020.T2S.AdConfig;

import java.util.ArrayList;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Stores the list reference as given, without copying it; the activity is used both to build
     * the ad and to start intents.
     */
    public CategoryAdapter(Activity activity, ArrayList<CategoryItem> items) {
        this.activity = activity;
        this.items = items;
    }
    ArrayList<CategoryItem> items;

    // Creates the view holder for one category row
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View categoryView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_category, parent, false);
        return new CategoryViewHolder(categoryView);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        // A fresh interstitial is made for every bind, using AdConfig.bannerAdUnitId; the listener
        // and the click handler below both capture this same instance.
        final InterstitialAd interstitialAd = new InterstitialAd(activity, AdConfig.bannerAdUnitId);
        try {

            interstitialAd.setAdListener(new InterstitialAdListener() {

                // After the ad closes, opens the detail screen for this row and starts loading the
                // ad again, so a later tap on the row can show it.
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Intent intent = new Intent(activity, DetailActivity.class);
                    intent.putExtra("TITLE", items.get(i).title);
                    intent.putExtra("DESC", items.get(i).description);
                    activity.startActivity(intent);
                    interstitialAd.loadAd();
                }

                @Override
                public void onAdLoaded(Ad ad) { }

                @Override
                public void onInterstitialDisplayed(Ad ad) { }

                @Override
                public void onError(Ad ad, AdError adError) { }

                @Override
                public void onAdClicked(Ad ad) {  }

                @Override
                public void onLoggingImpression(Ad ad) {  }
            });

            // Any exception thrown while setting the listener or starting the load is swallowed,
            // so the row still gets its title and click handler.
            interstitialAd.loadAd();
        }catch (Exception e){}

        viewHolder.title.setText(items.get(i).title);

        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing the ad defers navigation to onInterstitialDismissed, so each tap starts
                // the detail screen through only one of the two paths.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(activity, DetailActivity.class);
                    intent.putExtra("TITLE", items.get(i).title);
                    intent.putExtra("DESC", items.get(i).description);
                    activity.startActivity(intent);
                }
            }
        });
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RelativeLayout container;

        /**
         * Looks up the title text and the clickable row container once for each inflated view.
         */
        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.textView_name);
            this.container = itemView.findViewById(R.id.rl);
        }
    }
}
