/*
 * Robolectric tests that run the home, category list and detail screens against the StandIn
 * server, which each test starts afresh and the @After method points back at the real URLs. Paths
 * through an interstitial run twice, with the InterstitialAd stub giving no fill and then fill,
 * and must reach the same screen either way. The list tests wait on the main looper until loading
 * ends, then read the RecyclerView rows and the toasts.
 */
package com.evvovia.training2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvovia.training2020.T2S.MyApplication;
import com.evvovia.training2020.T2S.TapToStartActivity;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    @After
    public void stop() {
        StandIn.stop();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Builds a new list activity and polls until the progress bar is gone and exactly rows
     * children are laid out; with the six_pack_abs data that is 4.
     */
    private static MainCategoryActivity awaitRows(int rows) throws Exception {
        MainCategoryActivity list = Robolectric.buildActivity(MainCategoryActivity.class).setup().get();
        StandIn.await(() -> list.progressBar.getVisibility() == View.GONE && list.recyclerView.getChildCount() == rows);
        return list;
    }

    @Test
    public void homeOpensTheCategoryListDirectlyOrAfterTheInterstitialAndBackGoesToTheLaunchScreen() throws Exception {
        StandIn.start("six_pack_abs", "localadservice/");
        for (boolean fill : new boolean[] {false, true}) {
            InterstitialAd.fill = fill;
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals("Start Your Training", text(home.titleView));
            assertTrue(((ViewGroup) home.findViewById(R.id.adViewContainer)).getChildAt(0) instanceof AdView);
            home.topLayout.performClick();
            assertEquals(MainCategoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            // Null here proves the click started exactly one activity, not one directly and
            // another when the interstitial is dismissed.
            assertNull(shadowOf(home).getNextStartedActivity());
            home.onBackPressed();
            Intent back = shadowOf(home).getNextStartedActivity();
            assertEquals(TapToStartActivity.class.getName(), back.getComponent().getClassName());
            // Back returns to the launch screen with CLEAR_TOP set, so the screens above it are
            // removed.
            assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        }
    }

    @Test
    public void categoryListShowsTheServersTitlesInOrder() throws Exception {
        StandIn.start("six_pack_abs", "localadservice/");
        ActivityController<MainCategoryActivity> controller = Robolectric.buildActivity(MainCategoryActivity.class).create();
        // After create alone the server has not replied, so the spinner still shows.
        assertEquals(View.VISIBLE, controller.get().progressBar.getVisibility());
        controller.start().resume().visible();
        MainCategoryActivity list = awaitRows(4);
        assertEquals("Training", text(list.titleView));
        assertEquals(View.GONE, list.emptyView.getVisibility());
        String[] titles = {"Crunches", "Plank", "Leg Raises", "Bicycle Crunches"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(list.recyclerView.getChildAt(i).findViewById(R.id.textView_name)));
        }
    }

    @Test
    public void categoryListWithNoRecordsAnErrorReplyOrNoNetwork() throws Exception {
        StandIn.start("no_such_app", "localadservice/");
        assertEquals(View.VISIBLE, awaitRows(0).emptyView.getVisibility());

        // The test expects this path to fail, so the list shows the retry toast and no rows.
        CategoryRepository.serverUrl = StandIn.server.url() + "missing";
        MainCategoryActivity failed = Robolectric.buildActivity(MainCategoryActivity.class).setup().get();
        StandIn.await(() -> "Please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, failed.progressBar.getVisibility());
        assertEquals(0, failed.recyclerView.getChildCount());

        // Waits for the application's own ad request to finish first, so it cannot raise the
        // request count taken next.
        StandIn.await(() -> MyApplication.adApps.size() > 0);
        int requests = StandIn.server.requests.get();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the list must report no connection instead of calling the server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainCategoryActivity.class).setup();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No Internet Connection!"));
        // The sleep and idle give any request the list might still send time to arrive; an
        // unchanged count shows none was made.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(requests, StandIn.server.requests.get());
    }

    @Test
    public void tappingARowOpensItsDetailDirectlyOrAfterTheInterstitial() throws Exception {
        StandIn.start("six_pack_abs", "localadservice/");
        for (boolean fill : new boolean[] {false, true}) {
            InterstitialAd.fill = fill;
            MainCategoryActivity list = awaitRows(4);
            // Row 1 is the second title, Plank, whose description is then checked on the detail
            // screen.
            list.recyclerView.getChildAt(1).performClick();
            Intent intent = shadowOf(list).getNextStartedActivity();
            assertNull(shadowOf(list).getNextStartedActivity());
            DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
            assertEquals("Plank", text(detail.findViewById(R.id.tvDetail_title)));
            assertEquals("Hold your body straight on your forearms and toes for 30 seconds.", text(detail.findViewById(R.id.tvDetail_desc)));
        }
    }

    @Test
    public void parsingKeepsItemsWithMissingKeysAndStopsAtANonObjectEntry() throws Exception {
        // Entries come from the result array, with tile as the title key: the first object keeps
        // its ID and title, the second keeps only its description with null elsewhere, and the
        // number 7 ends parsing, so the last object is never read and the size is 2.
        ArrayList<CategoryItem> items = CategoryRepository.parseCategories(new JSONObject(
                "{\"result\":[{\"ID\":\"1\",\"tile\":\"Plank\"},{\"description\":\"Hold\"},7,{\"tile\":\"Crunches\"}]}"));
        assertEquals(2, items.size());
        assertEquals("1", items.get(0).id);
        assertEquals("Plank", items.get(0).title);
        assertNull(items.get(0).description);
        assertNull(items.get(1).title);
        assertEquals("Hold", items.get(1).description);
        // An object without result gives an empty list, not an exception.
        assertTrue(CategoryRepository.parseCategories(new JSONObject("{}")).isEmpty());
    }
}
