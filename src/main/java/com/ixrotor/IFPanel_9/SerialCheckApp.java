/*
 * Fires one Volley GET per constructor call and returns at once; the outcome arrives later on the
 * listeners. A successful response is ignored. On failure, the error listener scans Data_send1 to
 * Data_send1000 in the shared "MyPref_user" file and writes the URL into the lowest key that holds
 * an empty or missing string.
 */
package com.ixrotor.IFPanel_9;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/**
 * Sends one upload to the vendor service as a GET of the given URL. When it fails, the URL is
 * queued under the first empty "Data_send" key, which StartActivity resends when online.
 */
public class SerialCheckApp {

    public SerialCheckApp(Context context, final String url) {
        // The application context outlives the caller, so the error listener can still reach
        // preferences after the calling screen has closed.
        final Context appContext = context.getApplicationContext();
        RequestQueue queue = Volley.newRequestQueue(appContext);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject resp) {
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        SharedPreferences prefs = appContext.getSharedPreferences("MyPref_user", Context.MODE_PRIVATE);
                        // When all 1000 keys hold a URL, the loop ends without storing this one. A
                        // key set back to "" is reused before any higher number.
                        for (int i = 1; i <= 1000; i++) {
                            String key = "Data_send" + String.valueOf(i);
                            if ("".equals(prefs.getString(key, ""))) {
                                prefs.edit().putString(key, url).apply();
                                return;
                            }
                        }
                    }
                });
        queue.add(jsonObjReq);
    }
}
