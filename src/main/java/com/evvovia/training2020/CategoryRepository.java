/*
 * Fetches the category list as JSON over HTTP and turns the response into CategoryItem objects.
 * The activity calls fetchCategories with its own response handler, then passes the JSONObject it
 * receives to parseCategories. The HTTP client is a static field, so every fetch goes through the
 * same instance.
 */
package com.evvovia.training2020;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CategoryRepository {
    public static String serverUrl = "http://apps.example/transalationapps/index.php?id=six_pack_abs";
    private static AsyncHttpClient client = new AsyncHttpClient();

    /**
     * Sends the request only when an active network is connected. Otherwise it shows a toast, and
     * the handler is never called, so no start, success or failure callback runs.
     */
    public static void fetchCategories(Context context, JsonHttpResponseHandler responseHandler) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        if(isConnected){
            // GET request for the category list
            client.get(context, serverUrl, responseHandler);
        } else {
            Toast.makeText(context, "No Internet Connection! Please check your internet connection and try again", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the "result" array; if that array is missing, the result is an empty list. Each field
     * is read separately, so a missing key leaves that field null but the item is still added. For
     * example, three entries where the second lacks "description" give three items, the second
     * with a null description.
     */
    public static ArrayList<CategoryItem> parseCategories(JSONObject response) {
        ArrayList<CategoryItem> categories = new ArrayList<>();
        try {
            JSONArray jsonArray = response.getJSONArray("result");
            for(int i = 0; i < jsonArray.length(); ++i) {
                JSONObject categoryObj = jsonArray.getJSONObject(i);
                CategoryItem category = new CategoryItem();

                try {
                    category.id = categoryObj.getString("ID");
                } catch (JSONException idException) {
                    idException.printStackTrace();
                }

                try {
                    // The title is read from the key "tile".
                    category.title = categoryObj.getString("tile");
                } catch (JSONException titleException) {
                    titleException.printStackTrace();
                }

                try {
                    category.description = categoryObj.getString("description");
                } catch (JSONException descriptionException) {
                    descriptionException.printStackTrace();
                }

                categories.add(category);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return categories;
    }
}
