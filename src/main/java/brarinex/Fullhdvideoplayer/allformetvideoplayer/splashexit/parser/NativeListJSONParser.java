/*
 * Fetches the list of house ads as JSON with Volley and hands the parsed list to the calling
 * Context, which must implement NativeAdsListListener. SelectAdsAllApps queues a GET on one static
 * queue. The response is first cached raw in preferences under ADS_JSONNative; it is parsed only
 * when its "status" flag is true. Parsing reads seven string fields per entry and prefixes the
 * three ad image fields with Globals.strBanner. Each failure path, whether network error, false
 * status, missing key or malformed entry, reports null to the same listener.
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
import brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.pubAd.PubAdsList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NativeListJSONParser {

    /**
     * Preference key for the raw response. The write happens before the status check, so responses
     * with a false status are cached as well.
     */
    public static final String ADS_JSONNative = "ads_json";
    /**
     * Set again by casting the Context on each callback; it holds no state between calls.
     */
    NativeAdsListListener nativeAdsListener;
    // One queue serves every call, so its dispatcher threads are started once.
    private static RequestQueue queue;

    public interface NativeAdsListListener {
        void OnPubNativeAdsListReceived(ArrayList<PubAdsList> nativeAdsList);
    }

    /**
     * All or nothing, as in the app list parser: one entry missing any of the seven keys turns the
     * whole result into null. The interstitial, native and banner values are relative and become
     * full URLs here, so a "native" value of "n1" is stored as strBanner + "n1". The description
     * is stored as given.
     */
    public ArrayList<PubAdsList> SetAppListPropertiesFromJSONArray(JSONArray jsonArray) {
        String adsData;
        ArrayList<PubAdsList> nativeAdsList = new ArrayList<PubAdsList>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                PubAdsList obj = new PubAdsList();
                adsData = jsonArray.getJSONObject(i).getString("application_name");
                obj.setAdsAppName(adsData);
                adsData = jsonArray.getJSONObject(i).getString("application_link");
                obj.setAdsAppUrl(adsData);
                adsData = jsonArray.getJSONObject(i).getString("icon_link");
                obj.setAdsAppImage(adsData);
                adsData = jsonArray.getJSONObject(i).getString("interstitial");
                obj.setAdsInterstitial(Globals.strBanner + adsData);
                adsData = jsonArray.getJSONObject(i).getString("native");
                obj.setAdsNative(Globals.strBanner + adsData);
                adsData = jsonArray.getJSONObject(i).getString("banner");
                obj.setAdsBanner(Globals.strBanner + adsData);
                adsData = jsonArray.getJSONObject(i).getString("desc");
                obj.setAdsDescription(adsData);
                nativeAdsList.add(obj);
            }
            return nativeAdsList;
        } catch (Exception e) {
            return null;
        }
    }

    public void SelectAdsAllApps(final Context context, String pubNative) {
        try {
            if (queue == null) {
                queue = Volley.newRequestQueue(context);
            }
            // No separator is inserted between pubNative and APP_ID, so any separator has to be
            // part of pubNative itself.
            String url = Globals.strURL + pubNative + Globals.APP_ID;
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.e("custom native hr ====", response.toString());
                        if (response != null) {
                            // Cached before "status" is read, so a later exception here still
                            // leaves this payload stored.
                            Globals.setPrefString(context, ADS_JSONNative, response.toString());
                            // getBoolean throws when "status" is missing, which reports null
                            // through the catch.
                            if (response.getBoolean("status")) {
                                JSONArray jsonArray = response.getJSONArray("data");
                                if (jsonArray != null) {
                                    nativeAdsListener = (NativeAdsListListener) context;
                                    // The parser can return null, so a true status can still
                                    // deliver null.
                                    nativeAdsListener.OnPubNativeAdsListReceived(SetAppListPropertiesFromJSONArray(jsonArray));

                                } else {
                                    nativeAdsListener = (NativeAdsListListener) context;
                                    nativeAdsListener.OnPubNativeAdsListReceived(null);

                                }
                            } else {
                                nativeAdsListener = (NativeAdsListListener) context;
                                nativeAdsListener.OnPubNativeAdsListReceived(null);

                            }
                        } else {
                            nativeAdsListener = (NativeAdsListListener) context;
                            nativeAdsListener.OnPubNativeAdsListReceived(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        nativeAdsListener = (NativeAdsListListener) context;
                        nativeAdsListener.OnPubNativeAdsListReceived(null);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP errors are reported as null without logging the error.
                    nativeAdsListener = (NativeAdsListListener) context;
                    nativeAdsListener.OnPubNativeAdsListReceived(null);
                }
            });
            queue.add(jsObjRequest);
        } catch (Exception e) {
            // Covers exceptions thrown while the request is built or queued; the listener is told
            // synchronously.
            e.printStackTrace();
            nativeAdsListener = (NativeAdsListListener) context;
            nativeAdsListener.OnPubNativeAdsListReceived(null);
        }
    }
}
