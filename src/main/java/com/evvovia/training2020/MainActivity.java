/*
 * Home screen with a title, a tappable top area that leads to MainCategoryActivity, and an
 * optional banner ad. An interstitial is created and loaded in onCreate before the layout is set.
 * A tap shows the interstitial if it has loaded, and dismissing it opens the category screen and
 * reloads it; otherwise the tap opens the category screen directly. Back goes to
 * TapToStartActivity instead of finishing this screen.
 */
package com.evvovia.training2020;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.evvovia.training2020.T2S.AdConfig;
import com.evvovia.training2020.T2S.TapToStartActivity;

public class MainActivity extends AppCompatActivity {
    TextView titleView;
    LinearLayout topLayout;

    private AdView bannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with AdConfig.bannerAdUnitId and held only in this local variable, which the
        // listener and the click handler both capture.
        final InterstitialAd interstitialAd = new InterstitialAd(this, AdConfig.bannerAdUnitId);

        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Intent intent = new Intent(getApplicationContext(), MainCategoryActivity.class);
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


        setContentView(R.layout.home_main);
        titleView =  findViewById(R.id.tvHomeTitle);
        titleView.setText("Start Your Training");
        topLayout = findViewById(R.id.llhome_Top);
        topLayout.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                // Showing the ad defers navigation to onInterstitialDismissed, so each tap starts
                // the category screen through only one of the two paths.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    // Launch MainCategoryActivity
                    Intent intent = new Intent(getApplicationContext(), MainCategoryActivity.class);
                    startActivity(intent);
                }
            }
        });

        // The banner is added only when enabled. It uses AdConfig.nativeAdUnitId at the 320x50
        // size and is placed inside adViewContainer.
        if  (AdConfig.nativeAdEnabled)
        {
            RelativeLayout adContainer = findViewById(R.id.adViewContainer);
            bannerAd = new AdView(this,AdConfig.nativeAdUnitId, AdSize.BANNER_320_50);
            adContainer.addView(bannerAd);
            bannerAd.loadAd();
        }
    }
    
    @Override
    public void onBackPressed()
    {
        // super is not called, so back never finishes this activity itself. CLEAR_TOP closes the
        // activities above an existing TapToStartActivity in the task, this one included.
        Intent intent = new Intent(this, TapToStartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
