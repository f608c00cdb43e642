/*
 * Category list screen: it tints its layout, optionally adds a banner, then requests the
 * categories and fills a RecyclerView with them. The request goes through
 * CategoryRepository.fetchCategories. Its handler shows the progress bar on start. On success it
 * parses the response with parseCategories, toggles the empty-state text and hands the list to
 * showCategories, which attaches a new CategoryAdapter. Each failure callback hides the progress
 * bar and shows a short retry toast. An interstitial is also created and loaded here, and is shown
 * at the end of onCreate only if it has already loaded by then.
 */
package com.evvovia.training2020;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.evvovia.training2020.T2S.AdConfig;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class MainCategoryActivity extends AppCompatActivity {

    TextView titleView;
    TextView emptyView;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    CategoryAdapter adapter;
    ArrayList<CategoryItem> categories;
    RelativeLayout rootLayout;
    private AdView bannerAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Local interstitial using AdConfig.bannerAdUnitId; both its listener and the check at the
        // end of onCreate capture it.
        final InterstitialAd interstitialAd = new InterstitialAd(this, AdConfig.bannerAdUnitId);
        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                    startActivity(intent);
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
            interstitialAd.loadAd();
        }catch (Exception e){}

        // Views are looked up after setContentView and before the request, because the request
        // callbacks use progressBar and emptyView.
        setContentView(R.layout.main_category_activity);
        titleView = findViewById(R.id.tvMainCategory_title);
        titleView.setText(getString(R.string.app_name));
        emptyView = findViewById(R.id.text_empty);
        recyclerView = findViewById(R.id.rv_category);
        rootLayout = findViewById(R.id.rl);
        progressBar = findViewById(R.id.progressBar);
        // The background is colorPrimary with alpha 50 out of 255, which is about 20 percent
        // opacity.
        rootLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        rootLayout.getBackground().setAlpha(50);

        if  (AdConfig.nativeAdEnabled)
        {
            RelativeLayout adContainer = findViewById(R.id.adViewContainer);
            bannerAd = new AdView(this, AdConfig.nativeAdUnitId, AdSize.BANNER_320_50);
            adContainer.addView(bannerAd);
            bannerAd.loadAd();
        }

        // With no network connected, none of these callbacks run, so the progress bar stays as the
        // layout left it and no list is shown.
        CategoryRepository.fetchCategories(this, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                progressBar.setVisibility(View.GONE);
                // Each success replaces the categories field. An empty list makes emptyView
                // visible but is still passed to showCategories, which gives an empty
                // RecyclerView.
                categories = CategoryRepository.parseCategories(response);
                if (categories.size()>0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                showCategories(categories);

            }

            // The three onFailure overloads handle error bodies received as a JSON object, a JSON
            // array or plain text. Each one does the same cleanup, so the spinner is hidden
            // whichever of them runs.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(MainCategoryActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(MainCategoryActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(MainCategoryActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
            }
        });

        // This check runs right after loading was started, so the ad is shown here only if it has
        // already loaded by this point; otherwise onCreate does not show it.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
    /**
     * Each call builds a new adapter over the given list and adds another divider decoration, so
     * calling it more than once stacks dividers. It is called once for each successful response.
     */
    public void showCategories(ArrayList<CategoryItem> items)
    {
        adapter = new CategoryAdapter(this,items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }
}
