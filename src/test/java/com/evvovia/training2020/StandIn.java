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
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Starts the stand-in server on the data in stubs/ and points the app at it, as a fresh start. */
public final class StandIn {
    public static StandInServer start(String categoryId, String adServicePath) throws Exception {
        StandInServer server = new StandInServer(new File("stubs/data"), 0);
        CategoryRepository.serverUrl = server.url() + "transalationapps/index.php?id=" + categoryId;
        AdConfig.adServiceUrl = server.url() + adServicePath;
        InterstitialAd.fill = false;
        StartAppNativeAd.supplied.clear();
        com.a.a.b_2.published.clear();
        MyApplication.adApps = new ArrayList<>();
        TapToStartActivity.trendingApps.clear();
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
        return server;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
