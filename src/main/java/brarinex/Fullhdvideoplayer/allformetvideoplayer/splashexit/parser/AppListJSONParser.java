/*
 * Fetches a list of promoted apps as JSON with Volley and hands it to the calling Context, which
 * must implement AppListListener. SelectAllApps builds the URL and queues a GET on one static
 * queue. On a response it caches the raw JSON in preferences under a splash or exit key chosen by
 * isExit, copies two link fields into Globals, and turns the "data" array into AppList objects
 * through SetAppListPropertiesFromJSONArray. Each failure path reports null to the same listener
 * with the same isExit flag, so the caller hears back on success and on failure.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.parser;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.global.Globals;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.modal.AppList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppListJSONParser {

    /**
     * Not kept between calls: each callback sets it again by casting the Context passed to
     * SelectAllApps, so that Context has to implement AppListListener.
     */
    AppListListener listener;
    // One queue serves every call, so its dispatcher threads are started once.
    private static RequestQueue queue;

    /**
     * A null appList signals failure; isExit echoes the flag given to SelectAllApps, so one
     * listener can tell splash results from exit results.
     */
    public interface AppListListener {
        void OnAppListReceived(ArrayList<AppList> appList, boolean isExit);

    }

    /**
     * All or nothing: for an array of three where the second entry lacks "icon_link", getString
     * throws and the method returns null, not a list of one. An empty array gives an empty list,
     * not null.
     */
    public ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray jsonArray) {
        String string;
        ArrayList<AppList> appList = new ArrayList<AppList>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                AppList obj = new AppList();
                string = jsonArray.getJSONObject(i).getString("application_name");
                obj.setAppName(string);
                string = jsonArray.getJSONObject(i).getString("application_link");
                obj.setAppUrl(string);
                string = jsonArray.getJSONObject(i).getString("icon_link");
                obj.setAppImage(string);
                appList.add(obj);
            }
            return appList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The first Context that arrives here also creates the shared queue.
     */
    public void SelectAllApps(final Context context, String splashExitApps, final boolean isExit) {
        try {
            if (queue == null) {
                queue = Volley.newRequestQueue(context);
            }
            // The separator is added here, so for splashExitApps "x" the URL is strURL + "x/" +
            // APP_ID.
            String url = Globals.strURL + splashExitApps + "/" + Globals.APP_ID;
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.e("reponse hr ====", response.toString());
                        if (response != null) {
                            // Separate keys let the splash and exit payloads be cached side by
                            // side without overwriting each other.
                            if (isExit) {
                                Globals.setPrefString(context, Globals.EXIT_JSON, response.toString());
                            } else {
                                Globals.setPrefString(context, Globals.SPLASH_JSON, response.toString());
                            }
                            // getString throws when a key is absent, which skips the list and
                            // reports null from the catch below, although the raw JSON is already
                            // cached by then.
                            Globals.privacyPolicy = response.getString("privacy_link");
                            Globals.accountLink = response.getString("ac_link");

                            JSONArray jsonArray = response.getJSONArray("data");
                            // getJSONArray throws rather than returning null when "data" is
                            // missing, so that case is reported through the catch below.
                            if (jsonArray != null) {
                                listener = (AppListListener) context;
                                // The parser returns null on any malformed entry, so the listener
                                // can get null on this path too.
                                listener.OnAppListReceived(SetAppListPropertiesFromJSONArray(jsonArray), isExit);
                            }
                        } else {
                            listener = (AppListListener) context;
                            listener.OnAppListReceived(null, isExit);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener = (AppListListener) context;
                        listener.OnAppListReceived(null, isExit);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("Error", "Error: " + error.getMessage());
                    listener = (AppListListener) context;
                    listener.OnAppListReceived(null, isExit);
                }
            });
            queue.add(jsObjRequest);
        } catch (Exception e) {
            e.printStackTrace();
            listener = (AppListListener) context;
            listener.OnAppListReceived(null, isExit);
        }
    }
}
