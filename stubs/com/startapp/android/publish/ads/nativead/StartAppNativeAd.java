// Stand-in for the StartApp SDK, an ad service that no registry serves.
// No fill unless a test adds ads to supplied: loadAd answers onFailedToReceiveAd; else onReceiveAd.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    public static final ArrayList<NativeAdDetails> supplied = new ArrayList<>();

    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public void loadAd(final NativeAdPreferences preferences, final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                nativeAds.clear();
                nativeAds.addAll(supplied.subList(0, Math.min(preferences.adsNumber, supplied.size())));
                if (nativeAds.isEmpty()) {
                    listener.onFailedToReceiveAd(StartAppNativeAd.this);
                } else {
                    listener.onReceiveAd(StartAppNativeAd.this);
                }
            }
        });
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
