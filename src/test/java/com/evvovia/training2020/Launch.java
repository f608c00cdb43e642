/*
 * Waits until the ad apps have loaded, resolves the package's launcher intent to its activity
 * class by reflection and builds it, then waits for the dialog and the trending list before
 * dumping the visible text of the activity window and of the latest dialog.
 */
package com.evvovia.training2020;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovia.training2020.T2S.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app from its launcher intent against the stand-in server and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        StandIn.start("six_pack_abs", "localadservice/");
        // Loading the ad apps first lets the launch screen find them when it is created.
        StandIn.await(() -> MyApplication.adApps.size() > 0);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null);
        RecyclerView trending = activity.findViewById(R.id.ad_recycle_view_trending);
        StandIn.await(() -> trending.getChildCount() > 0);
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("== dialog");
        print(dialog.getWindow().getDecorView());
        StandIn.stop();
    }

    /**
     * Walks the view tree depth first; a view that is not VISIBLE hides its whole subtree, and any
     * text, Buttons included since they are TextViews, is printed on one line, cut to 100
     * characters plus an ellipsis, so a 150-character label prints only its first 100.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString().replace('\n', ' ');
            System.out.println(text.length() > 100 ? text.substring(0, 100) + "…" : text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
