/*
 * Robolectric tests of the launch screen: its buttons, the terms dialog, the trending apps list,
 * the download counter, the native ad, the exit screen, permission requests and the restart after
 * an update. Each test restarts StandIn, which clears the shared ad lists and reruns
 * MyApplication.onCreate; the localadservice/ path yields 12 ad apps and missing/ yields none.
 * Because shown dialogs are counted across a whole test, each launch's dialog is awaited by its
 * running total.
 */
package com.evvovia.training2020.T2S;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovia.training2020.MainActivity;
import com.evvovia.training2020.R;
import com.evvovia.training2020.StandIn;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TapToStartTest {
    /**
     * The app's own package, used for the launcher lookup, the server's download count and the
     * published update map.
     */
    private static final String PACKAGE = "com.evvovia.training2020";

    private final Application application = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        StandIn.stop();
    }

    private static TapToStartActivity launch() {
        return Robolectric.buildActivity(TapToStartActivity.class).setup().get();
    }

    private static TapToStartActivity launchAfterAdApps() throws Exception {
        StandIn.start("six_pack_abs", "localadservice/");
        StandIn.await(() -> MyApplication.adApps.size() == 12);
        return launch();
    }

    /**
     * Polls until the number of shown dialogs reaches the given total, then returns the latest
     * one; a test's second launch waits for 2.
     */
    private static AlertDialog awaitPrivacyDialog(int shown) throws Exception {
        StandIn.await(() -> ShadowDialog.getShownDialogs().size() == shown);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void launcherIntentStartsTheLaunchScreenWhoseButtonsOpenHomeAndMoreApps() throws Exception {
        // The ad service path fails, so adApps stays empty for this first launch.
        StandIn.start("six_pack_abs", "missing/");
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(PACKAGE);
        assertEquals(TapToStartActivity.class.getName(), launcher.getComponent().getClassName());
        TapToStartActivity activity = Robolectric.buildActivity(TapToStartActivity.class, launcher).setup().get();
        activity.startButton.performClick();
        Intent home = shadowOf(application).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // With no ad apps, More Apps only shows a toast.
        activity.moreAppsButton.performClick();
        assertEquals("please connect internet connection", ShadowToast.getTextOfLatestToast());

        activity = launchAfterAdApps();
        // The first launch already showed one dialog, so this launch's dialog is the second.
        awaitPrivacyDialog(2);
        activity.moreAppsButton.performClick();
        Intent store = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://store.example/apps/com.example.caloriecounter", store.getDataString());
    }

    @Test
    public void privacyDialogLinksEntry11sPolicyOrTheWebPageOnAnErrorOrFewerAppsAndCancelFinishes() throws Exception {
        // Each row holds the ad service path and the expected policy link: all 12 apps give entry
        // 11's policy; a failed service, or 11 apps after removing the last, falls back to the web
        // page.
        String[][] cases = {{"localadservice/", "http://policy.example/com.example.caloriecounter.htm"}, {"missing/", AdConfig.webPageUrl},
                {"localadservice/", AdConfig.webPageUrl}};
        for (int i = 0; i < cases.length; i++) {
            StandIn.start("six_pack_abs", cases[i][0]);
            // Case 1 gets no apps, so there is nothing to wait for.
            if (i != 1) {
                StandIn.await(() -> MyApplication.adApps.size() == 12);
            }
            if (i == 2) {
                MyApplication.adApps.remove(11);
            }
            TapToStartActivity activity = launch();
            // Dialogs accumulate through the loop, so iteration i shows dialog number i+1.
            AlertDialog dialog = awaitPrivacyDialog(i + 1);
            assertEquals("Terms of Service", shadowOf(dialog).getTitle().toString());
            Spanned message = (Spanned) ((TextView) dialog.findViewById(android.R.id.message)).getText();
            URLSpan[] links = message.getSpans(0, message.length(), URLSpan.class);
            // The policy link is the last span in the message, after the terms link.
            assertEquals(cases[i][1], links[links.length - 1].getURL());
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Cancel must finish the activity once the main looper has run.
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void trendingAppsShowAndATapOpensTheStoreOrItsWebPage() throws Exception {
        TapToStartActivity activity = launchAfterAdApps();
        RecyclerView trending = activity.findViewById(R.id.ad_recycle_view_trending);
        StandIn.await(() -> trending.getChildCount() > 0);
        View first = trending.getChildAt(0);
        assertEquals("Yoga Daily", ((TextView) first.findViewById(R.id.appname)).getText().toString());
        // The icon loads after the row is bound, so it is awaited separately.
        StandIn.await(() -> ((ImageView) first.findViewById(R.id.appicon)).getDrawable() != null);

        first.performClick();
        // Activities are not checked yet, so the market URI is started as it is.
        assertEquals("market://details?id=com.example.yogadaily", shadowOf(application).getNextStartedActivity().getDataString());

        // A second launch in the same test, without StandIn clearing trendingApps, must still give
        // 12 items rather than adding to the earlier ones.
        RecyclerView again = launch().findViewById(R.id.ad_recycle_view_trending);
        StandIn.await(() -> again.getAdapter() != null);
        assertEquals(12, again.getAdapter().getItemCount());

        String web = "http://play.google.com/store/apps/details?id=com.example.yogadaily";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checks on, only the registered browser resolves, so the market URI cannot
        // start and the tap is expected to open the web store URL instead.
        shadowOf(application).checkActivities(true);
        first.performClick();
        assertEquals(web, shadowOf(application).getNextStartedActivity().getDataString());
    }

    @Test
    public void onlyTheFirstLaunchCountsADownload() throws Exception {
        launchAfterAdApps();
        // The first launch reports the server's reply as a toast, the server counts one download
        // and the install_pref_vd preference is set.
        StandIn.await(() -> "updatecounter = 1".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, StandIn.server.downloads(PACKAGE));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(application).getBoolean("install_pref_vd", false));

        launch();
        awaitPrivacyDialog(2);
        // The pause gives any second report time to reach the server; the count must stay at 1
        // because the preference is already set.
        Thread.sleep(300);
        assertEquals(1, StandIn.server.downloads(PACKAGE));
    }

    @Test
    public void freeAppShowsTheNativeAdAndSendsItsClick() throws Exception {
        StandIn.start("six_pack_abs", "localadservice/");
        TapToStartActivity activity = Robolectric.buildActivity(TapToStartActivity.class).create().get();
        TextView text = activity.findViewById(R.id.txtFreeApp);
        assertEquals("Loading Native Ad...", text.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Create alone shows the loading text; after the looper runs, the StartAppNativeAd stub,
        // with nothing supplied, reports the error.
        assertEquals("Error while loading Native Ad", text.getText().toString());

        Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ArrayList<Context> clicks = new ArrayList<>();
        // The supplied ad is served to the next launch, which must show its title and image.
        StartAppNativeAd.supplied.add(new NativeAdDetails() {
            public void sendImpression(Context context) { }
            public Bitmap getImageBitmap() { return image; }
            public String getTitle() { return "Free Game"; }
            public void sendClick(Context context) { clicks.add(context); }
        });
        activity = launch();
        assertEquals("Free Game", ((TextView) activity.findViewById(R.id.txtFreeApp)).getText().toString());
        ImageView imageView = activity.findViewById(R.id.imgFreeApp);
        assertSame(image, ((BitmapDrawable) imageView.getDrawable()).getBitmap());
        imageView.performClick();
        // One tap sends exactly one click, with the activity as context.
        assertEquals(Collections.singletonList(activity), clicks);
    }

    @Test
    public void backOpensTheExitScreenWhoseButtonClosesTheLaunchScreen() throws Exception {
        StandIn.start("six_pack_abs", "localadservice/");
        TapToStartActivity activity = launch();
        activity.onBackPressed();
        Intent exit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdViewExitActivity.class.getName(), exit.getComponent().getClassName());
        AdViewExitActivity exitActivity = Robolectric.buildActivity(AdViewExitActivity.class, exit).setup().get();
        // Opening the exit screen alone must not finish the launch screen.
        assertFalse(activity.isFinishing());
        exitActivity.findViewById(R.id.btn_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exitActivity.isFinishing());
        // The ACTION_CLOSE broadcast, delivered when the looper idles, finishes the launch screen
        // as well.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchingWithoutStorageOrCameraRequestsBoth() throws Exception {
        StandIn.start("six_pack_abs", "localadservice/");
        String[] both = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        assertArrayEquals(both, shadowOf(launch()).getLastRequestedPermission().requestedPermissions);
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both permissions are requested again even after storage is granted, as long as the
        // camera is not.
        assertArrayEquals(both, shadowOf(launch()).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void packageReplacedRestartsTheLaunchScreenWhichChecksForUpdatesAgain() throws Exception {
        StandIn.start("six_pack_abs", "localadservice/");
        TapToStartActivity activity = launch();
        Field ready = TapToStartActivity.class.getDeclaredField("ready");
        ready.setAccessible(true);
        // ready is private, so it is read by reflection; it is false right after launch.
        assertFalse(ready.getBoolean(activity));

        // Publishing one update for the app in the update-check stub and then sending the
        // package-replaced broadcast must restart the launch screen without animation and leave
        // ready true.
        com.a.a.b_2.published.put(PACKAGE, new ArrayList<>(Collections.singletonList(new com.a.a.c_2())));
        application.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(TapToStartActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
        assertTrue(ready.getBoolean(activity));
    }
}
