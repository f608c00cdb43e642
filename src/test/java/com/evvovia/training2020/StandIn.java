package com.evvovia.training2020;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evvovia.training2020.T2S.AdConfig;
import com.evvovia.training2020.T2S.MyApplication;
import com.evvovia.training2020.T2S.TapToStartActivity;
import com.facebook.ads.InterstitialAd;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Starts the stand-in server on the data in stubs/ and points the app at it, as a fresh start. */
public final class StandIn {
    private static final String CATEGORIES = CategoryRepository.serverUrl;
    private static final String AD_SERVICE = AdConfig.adServiceUrl;

    public static StandInServer server;

    public static void start(String categoryId, String adServicePath) throws Exception {
        stop();
        server = new StandInServer(new File("stubs/data"), 0);
        CategoryRepository.serverUrl = server.url() + "transalationapps/index.php?id=" + categoryId;
        AdConfig.adServiceUrl = server.url() + adServicePath;
        InterstitialAd.fill = false;
        StartAppNativeAd.supplied.clear();
        com.a.a.b_2.published.clear();
        MyApplication.adApps = new ArrayList<>();
        TapToStartActivity.appList = new ArrayList<>();
        TapToStartActivity.trendingApps.clear();
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
    }

    /** Stops the server and points the app back at the real services, which can't be reached here. */
    public static void stop() {
        if (server != null) {
            server.stop();
        }
        CategoryRepository.serverUrl = CATEGORIES;
        AdConfig.adServiceUrl = AD_SERVICE;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }
}
