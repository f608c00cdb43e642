/*
 * Runs the start screen. onCreate initialises StartApp, shows an ad, loads one native ad into the
 * free-app views, asks for storage and camera permission, and posts the package name to the ad
 * service. The application's adsCallback is set before that post, so its success or failure builds
 * a dialog with d. Success also posts again for the trending apps, refills the static trendingApps
 * list and shows it in a RecyclerView whose item clicks open the store page. A one-time
 * download-count post is guarded by a stored preference flag. An ACTION_CLOSE broadcast finishes
 * the activity, and back opens AdViewExitActivity.
 */
package com.evvovia.training2020.T2S;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.msebera.android.httpclient.Header;

import c.a.a.a.d;

import com.evvovia.training2020.MainActivity;
import com.evvovia.training2020.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class TapToStartActivity extends AppCompatActivity {

    /**
     * Static, so it outlives this activity. onAdsLoaded replaces it with the application's adApps
     * list, whose index 11 supplies both the policy URL and the more-apps store link.
     */
    public static ArrayList<MyApplication.AppItem> appList = new ArrayList<>();
    /**
     * Static and shared by reference with the adapter; the trending response clears and refills
     * this same list object.
     */
    public static ArrayList<AppInfo> trendingApps = new ArrayList<>();

    com.a.a.b_2 updateHelper;

    /**
     * Reset to false in onCreate and set to true only by the update listener when its list is
     * non-empty.
     */
    private boolean ready;
    private Activity activity;
    Context context;
    ImageView startButton, moreAppsButton;
    RecyclerView trendingRecyclerView;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private CloseReceiver closeReceiver;

    private com.a.a.a_2 restartHelper;


    /**
     * Used for the trending-apps post issued from onAdsLoaded.
     */
    AsyncHttpClient trendingClient = new AsyncHttpClient();
    AsyncHttpClient adClient = new AsyncHttpClient();
    /**
     * Used only for the one-time download-count post.
     */
    AsyncHttpClient downloadCountClient = new AsyncHttpClient();

    //startapp
    private StartAppAd startAppAd = new StartAppAd(this);

    /**
     * Loaded in onCreate when nativeAdEnabled is set; adListener reads its ads when the load
     * completes.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * Holds the first returned native ad. It stays null until a load delivers at least one, and
     * freeAppClick does nothing while it is null.
     */
    private NativeAdDetails nativeAdDetails = null;
    /**
     * Bound only when nativeAdEnabled is set, so both views may stay null; the listener checks
     * them before use.
     */
    private ImageView freeAppImage = null;
    private TextView freeAppText = null;


    /**
     * Handles the native ad load. On success it takes the first ad, records an impression and
     * fills the free-app views; on failure it shows an error text.
     */
    private AdEventListener adListener = new AdEventListener() {

        @Override
        public void onReceiveAd(Ad ad) {

            ArrayList<NativeAdDetails> ads  = startAppNativeAd.getNativeAds();	// get NativeAds list
            // An empty list leaves nativeAdDetails unchanged (null on the first load), so the
            // block below is skipped.
            if (ads.size() > 0)
                nativeAdDetails = ads.get(0); // add first ad to nativeAdDetails object

            // check if Ad loaded
            if (nativeAdDetails != null)
            {
                // The impression is sent even when the free-app views are missing.
                nativeAdDetails.sendImpression(TapToStartActivity.this);

                if (freeAppImage != null && freeAppText != null)
                {
                    // The views are enabled again before they receive the ad's image and title.
                    freeAppImage.setEnabled(true);
                    freeAppText.setEnabled(true);
                    freeAppImage.setImageBitmap(nativeAdDetails.getImageBitmap());
                    freeAppText.setText(nativeAdDetails.getTitle());// add text
                }
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {

            if (freeAppText != null)
                freeAppText.setText("Error while loading Native Ad");
        }
    };

    /**
     * Overwritten with the success field by both the trending response and the download-count
     * response.
     */
    int successFlag = 0;

    /**
     * The public (View) signature lets a layout onClick attribute bind to it. It sends a click for
     * the loaded ad and does nothing before an ad loads.
     */
    public void freeAppClick(View v)
    {
        if (nativeAdDetails != null)
            nativeAdDetails.sendClick(TapToStartActivity.this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes before
        // the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //startapp

        StartAppSDK.init(TapToStartActivity.this, AdConfig.startAppId, true);
        // The SDK is initialised on the line above with the configured app ID before this ad is
        // shown, and both happen before the layout is set.
        StartAppAd.showAd(TapToStartActivity.this);
        setContentView(R.layout.taptostartactivity);
        startButton = findViewById(R.id.btn_taptostart);
        moreAppsButton = findViewById(R.id.btn_moreapp);

        context = this;
        activity = this;


        //startapp native ads

        if (AdConfig.nativeAdEnabled) {
            freeAppImage = findViewById(R.id.imgFreeApp);
            freeAppText = findViewById(R.id.txtFreeApp);

            if (freeAppText != null)
                freeAppText.setText("Loading Native Ad...");

            // Asks for one ad with its image downloaded automatically and passes the SDK size code
            // 2 as is; adListener receives the result.
            startAppNativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(true).setPrimaryImageSize(2), adListener);
        }



        // Cleared on each create; only the update listener below sets it.
        ready = false;

        updateHelper = new com.a.a.b_2(getApplicationContext());


        restartHelper = new com.a.a.a_2(this);


        // The update listener and the restart callback are installed only under the native ad
        // switch.
        if (AdConfig.nativeAdEnabled)
        {
            updateHelper.l = new com.a.a.b_2.a_2() {
                @Override
                public void a(ArrayList<com.a.a.c_2> updates) {
                    // Any non-empty list sets ready; an empty one leaves it false.
                    if (!updates.isEmpty()) {
                        ready =true;
                    }
                }
            };
            // Called after its listener is assigned, so the result has somewhere to go.
            updateHelper.a(getApplicationContext(), "com.evvovia.training2020");

            restartHelper.c = new com.a.a.a_2.a_3() {
                @Override
                public void a() {
                    // Opens a fresh copy of this activity without animation, then calls
                    // updateHelper.a again with the same package name.
                    Intent intent = new Intent(TapToStartActivity.this, TapToStartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    updateHelper.a(getApplicationContext(), "com.evvovia.training2020");
                }
            };
        }


        //try checking the external storage and camera permission
        try {
            // Runs only above Lollipop (API 21). Both permissions are requested together with
            // request code 1 if either is missing, and onRequestPermissionsResult ignores the
            // outcome.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
            int permissionCheck_external = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionCheck_camera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);

            boolean granted_req = permissionCheck_external == PackageManager.PERMISSION_GRANTED && permissionCheck_camera == PackageManager.PERMISSION_GRANTED;
            if (!granted_req) { ActivityCompat.requestPermissions(activity, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1); } } }
        catch (Exception e){}

        //register the close receiver and load the ad list
        try{

                // Any broadcast with this action finishes the activity through CloseReceiver.
                IntentFilter filter = new IntentFilter("ACTION_CLOSE");
                closeReceiver = new CloseReceiver();
                registerReceiver(closeReceiver, filter);



            // The cast needs MyApplication to be the app's application class. Otherwise a
            // ClassCastException reaches the outer catch and skips all setup up to that catch,
            // including the ad and download-count requests.
            final MyApplication application = (MyApplication) getApplication();

            // Set before the home request below so its response finds a callback. Both methods
            // build the same dialog; they differ in the URL they pass, and only onAdsLoaded starts
            // the trending request.
            application.adsCallback = new MyApplication.AdsCallback() {
                @Override
                public void onAdsUnavailable() {
                    //when there is no app to show
                    try {
                        String policyUrl = AdConfig.webPageUrl;
                        // Both URL arguments receive the configured policy URL.
                        d alertBuilder = new d(TapToStartActivity.this, policyUrl, policyUrl);
                        // The d.b_2 callback finishes this activity.
                        alertBuilder.e_3 = new d.b_2() {
                            @Override
                            public void a() {
                                TapToStartActivity.this.finish();
                            }
                        };
                        alertBuilder.a("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");
                        alertBuilder.a("Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
                        alertBuilder.a("1. Your prior permission.");
                        alertBuilder.a("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
                        alertBuilder.a("3. By requests from public and governmental authorities.");
                        alertBuilder.a("2. Ad Networks and Cross Promotion Ads\n" + "\n" + "We welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc\u2026). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n" + "\n" + "We promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or app while you are using a different games or apps of ours.\n" + "\n" + "We display ads to cross promote apps and games of third parties.\n" + "\n" + "We do not gather or share any of your personal identification information to display ads.");
                        alertBuilder.a("Privacy Policy Changes.");
                        alertBuilder.a("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");
                        // parseColor throws IllegalArgumentException on a malformed string, and
                        // the catch below swallows it.
                        alertBuilder.a = Color.parseColor("#222222");
                        alertBuilder.b_4 = ContextCompat.getColor(TapToStartActivity.this, R.color.colorAccent);
                        alertBuilder.c_4 = "Terms of Service";
                        alertBuilder.d_3 = "If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{privacy}.";
                        alertBuilder.a();

                    }catch (Exception e){}

                }

                @Override
                public void onAdsLoaded() {
                    // Takes the application's static list by reference, so later changes to adApps
                    // show here too.
                    appList = MyApplication.adApps;
                    try {
                        // Index 11 is used only when the list has at least 12 entries. For
                        // example, 12 entries read index 11, while 11 entries fall back to
                        // AdConfig.webPageUrl.
                        String policyUrl = appList.size() > 11 ? appList.get(11).policyUrl : AdConfig.webPageUrl;
                        d alertBuilder = new d(TapToStartActivity.this, policyUrl, policyUrl);
                        alertBuilder.e_3 = new d.b_2() {
                            @Override
                            public void a() {
                                TapToStartActivity.this.finish();
                            }
                        };
                        alertBuilder.a("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");
                        alertBuilder.a("Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
                        alertBuilder.a("1. Your prior permission.");
                        alertBuilder.a("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
                        alertBuilder.a("3. By requests from public and governmental authorities.");
                        alertBuilder.a("2. Ad Networks and Cross Promotion Ads\n" + "\n" + "We welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc\u2026). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n" + "\n" + "We promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or app while you are using a different games or apps of ours.\n" + "\n" + "We display ads to cross promote apps and games of third parties.\n" + "\n" + "We do not gather or share any of your personal identification information to display ads.");
                        alertBuilder.a("Privacy Policy Changes.");
                        alertBuilder.a("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");
                        alertBuilder.a = Color.parseColor("#222222");
                        alertBuilder.b_4 = ContextCompat.getColor(TapToStartActivity.this, R.color.colorAccent);
                        alertBuilder.c_4 = "Terms of Service";
                        alertBuilder.d_3 = "If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{privacy}.";
                        alertBuilder.a();

                    }catch (Exception e){}

                    // load the trending apps list
                    RequestParams appParams = new RequestParams();
                    appParams.put("packagename", context.getPackageName());
                    // Posts to the same endpoint as the home request, but this handler parses the
                    // reply.
                    trendingClient.post(AdConfig.adServiceUrl + "getalladsnew.php", appParams, new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            try {
                                // Rebuilds the JSONObject from the response's string form. getInt
                                // throws JSONException when success is missing, and the catch
                                // below prints it.
                                JSONObject result = new JSONObject(String.valueOf(response));
                                successFlag = result.getInt("success");
                                // Only success equal to 1 rebuilds the list; any other value keeps
                                // the earlier entries.
                                if (successFlag == 1) {
                                    JSONArray data = result.getJSONArray("data");
                                    // The list is static, so clearing first keeps entries from a
                                    // previous run of this callback from piling up.
                                    trendingApps.clear();
                                    // A missing key in any item throws JSONException mid-loop.
                                    // That leaves the list partly filled and skips
                                    // showTrendingApps.
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject item = data.getJSONObject(i);
                                        String appName = item.getString("app_name");
                                        String packageName = item.getString("package_name");
                                        String appIcon = item.getString("app_icon");
                                        AppInfo info = new AppInfo();
                                        info.name = appName;
                                        info.packageName = packageName;
                                        info.iconUrl = appIcon;
                                        trendingApps.add(info);
                                    }
                                    // Runs only after the whole array has been copied into
                                    // trendingApps.
                                    showTrendingApps();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        }
                    });
                }
            };



        RequestParams globalParams = new RequestParams();
        globalParams.put("packagename", application.getApplicationContext().getPackageName());
        // URL for querying the home page apps
        String url =AdConfig.adServiceUrl + "getalladsnew.php";
        // The reply body is ignored; only success or failure decides which callback runs, and each
        // branch checks adsCallback for null.
        application.httpClient.post(url, globalParams, new JsonHttpResponseHandler() {
            // reports the result to the application's ad callback
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (application.adsCallback != null) {
                    application.adsCallback.onAdsLoaded();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (application.adsCallback != null) {
                    application.adsCallback.onAdsUnavailable();
                }
            }
        });



        //to update the count for the current downloads of this app
        //checks has to be made only once. subsequently not performed
        SharedPreferences appsharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false, so the first launch after install posts once.
        final boolean downloadCounted = appsharedPref.getBoolean("install_pref_vd", false);

        if(downloadCounted == false )
        {
            RequestParams downParams = new RequestParams();
            downParams.put("packagename",context.getPackageName());
            String downloadCountUrl = AdConfig.adServiceUrl + "updatedownloadcount.php";
            // On success, a long toast shows the returned success value.
            downloadCountClient.post(downloadCountUrl, downParams, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        JSONObject result = new JSONObject(String.valueOf(response));
                        successFlag = result.getInt("success");
                        Toast.makeText(getApplicationContext(), "updatecounter = " + successFlag, Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                }
            });

            // The flag is written as soon as the post is queued, not in its success handler, so
            // later launches never repeat the post, even if it failed.
            SharedPreferences.Editor editor = appsharedPref.edit();
            editor.putBoolean("install_pref_vd", true);
            editor.apply();
        }

    } catch (Exception e){}

        // Set outside the try, so the buttons get their listeners even when setup above throws.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TapToStartActivity.this, MainActivity.class);
                // If MainActivity is already in the task, the activities above it are cleared and
                // it comes forward.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    //here goes the logic to launch the apps webpage
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Needs appList to have at least 12 entries. A shorter list throws
                    // IndexOutOfBoundsException, and the catch shows the connection toast.
                    intent.setData(Uri.parse(appList.get(11).storeUrl));
                    // Starting an activity from the application context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                } catch (Exception e) {
                    //to get a toast message in case of no internet connection
                    Toast.makeText(getApplicationContext(), "please connect internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Back opens the exit screen instead of finishing this activity.
        Intent intent = new Intent(context, AdViewExitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(closeReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    // shows the trending apps list once it has entries
    private void showTrendingApps() {
        // Does nothing when the list is empty, so the list view stays unbound.
        if (trendingApps != null && trendingApps.size() > 0) {
            trendingRecyclerView = findViewById(R.id.ad_recycle_view_trending);
            trendingRecyclerView.setHasFixedSize(true);
            // A frozen RecyclerView skips layout passes and ignores scrolling.
            trendingRecyclerView.setLayoutFrozen(true);
            // A one-column vertical grid stacks the items as a plain list.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            trendingRecyclerView.setLayoutManager(layoutManager);
            // The adapter holds trendingApps itself, not a copy.
            AppListAdapter trendingAppAdapter = new AppListAdapter(context, trendingApps);
            trendingRecyclerView.setAdapter(trendingAppAdapter);
            // Positions index into trendingApps, which matches the adapter's order because both
            // use the same list.
            ItemClickSupport.from(trendingRecyclerView).itemClickListener = new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    openStoreListing(trendingApps.get(position).packageName);
                }
            };
        }
    }

    // opens the Play Store page of the app, falling back to the web page
    private void openStoreListing(String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=".concat(String.valueOf(packageName)))));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=".concat(String.valueOf(packageName)))));
        }
    }

    /**
     * Results are ignored; the screen carries on whether or not the permissions were granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
    }

    /**
     * Fields default to empty strings, so unset values are empty rather than null.
     */
    public static final class AppInfo {
        public String name = "";
        String packageName = "";
        String iconUrl = "";

        public AppInfo() {}
    }

    /**
     * An inner class, so it can pass TapToStartActivity.this to Picasso.
     */
    public final class AppListAdapter extends RecyclerView.Adapter {
        ArrayList<AppInfo> apps;
        Context context;

        public AppListAdapter(Context context, ArrayList<AppInfo> apps) {
            this.apps = apps;
            this.context = context;
        }

        @Override
        public final int getItemCount() {
            return apps.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent for layout params but does not attach, because RecyclerView
            // adds the view itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_listitem, parent, false);
            return new AppViewHolder(itemView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder v, int i) {
            // The cast holds because onCreateViewHolder creates only AppViewHolder instances.
            AppViewHolder vh = (AppViewHolder) v;
            final AppInfo app = apps.get(i);
            try {
                // Loads the icon asynchronously with no callback. An exception here skips setting
                // the name as well.
                Picasso.with(TapToStartActivity.this).load(app.iconUrl).into(vh.appIcon, null);
                //get the app name to be shown
                vh.appName.setText(app.name);
                // A TextView needs the selected state for marquee scrolling, if the row layout
                // sets marquee ellipsizing.
                vh.appName.setSelected(true);
            } catch (Exception e){}
        }
    }

    final class CloseReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Finishes the activity only for the ACTION_CLOSE action, the one action its filter
            // admits.
            if(intent.getAction().equals("ACTION_CLOSE")) TapToStartActivity.this.finish();
        }
    }
    }
