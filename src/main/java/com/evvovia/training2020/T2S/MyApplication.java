/*
 * Posts the app's package name to the ad service's getalladsnew.php once, when the process starts,
 * and turns a reply whose success is 1 into AppItem entries of store and policy URLs. The result
 * replaces the static adApps list, which activities read later; a failed request, another success
 * value or malformed JSON leaves the previous list in place.
 */
package com.evvovia.training2020.T2S;

import android.app.Application;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads the cross-promotion apps from the ad service at start. TapToStartActivity reads them
 * and hears of the service's reply through adsCallback.
 */
public class MyApplication extends Application {

    /**
     * Starts empty and is swapped for a new list rather than filled in place, so a caller holding
     * the old reference keeps the old contents.
     */
    public static ArrayList<AppItem> adApps = new ArrayList<>();

    public AdsCallback adsCallback;
    public AsyncHttpClient httpClient = new AsyncHttpClient();

    @Override
    public void onCreate() {
        super.onCreate();
        RequestParams params = new RequestParams();
        params.put("packagename", getPackageName());
        httpClient.post(AdConfig.adServiceUrl + "getalladsnew.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("success") == 1) {
                        JSONArray data = response.getJSONArray("data");
                        ArrayList<AppItem> apps = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject entry = data.getJSONObject(i);
                            AppItem item = new AppItem();
                            item.storeUrl = entry.getString("store_url");
                            item.policyUrl = entry.getString("policy_url");
                            apps.add(item);
                        }
                        // Assigned only after every entry has parsed: if, say, the third entry
                        // lacks policy_url, getString throws and the two items built so far are
                        // dropped.
                        adApps = apps;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static final class AppItem {
        public String storeUrl = "";
        public String policyUrl = "";

        public AppItem() {}
    }

    public interface AdsCallback {
        void onAdsLoaded();

        void onAdsUnavailable();
    }
}
