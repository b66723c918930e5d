/*
 * Fetches two lists of video categories from a remote HTTP service through Volley and hands the
 * parsed results to a callback. GetCategoriesName sends a GET with a category id, and
 * GetCategoriesData sends a POST with no parameters. Both put their request on one static
 * RequestQueue, check the boolean "status" flag in the reply, turn the "data" array into model
 * lists with the matching Set...FromJSONArray method, and report through VideoStatusListListener.
 * The listener is obtained by casting the supplied Context, so the caller must be a Context that
 * implements the interface. The failure paths shown, including network errors and bad JSON, report
 * null instead of throwing.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.parser;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.model.CategoriesDataModel;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.model.CategoriesNameModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoStatusListJSONParser {

    /**
     * Reassigned by casting the Context on every callback rather than being set by the caller, so
     * it holds the Context from the most recent reply.
     */
    VideoStatusListListener listener;
    // One queue serves every call, so its dispatcher threads are started once.
    private static RequestQueue requestQueue;

    /**
     * Implementations receive null on failure and an empty list when the server's "data" array is
     * empty, so they need to tell these two cases apart.
     */
    public interface VideoStatusListListener {
        void OnCategoriesNameListReceived(ArrayList<CategoriesNameModel> categoriesNameModelArrayList);
        void OnCategoriesDataListReceived(ArrayList<CategoriesDataModel> categoriesDataModelArrayList);

    }

    /**
     * Builds one CategoriesNameModel per array element from its "name" and "youtube_key" fields. A
     * missing key or a non-object element at any position throws, and the catch then discards the
     * whole list and returns null instead of the entries read so far.
     */
    public ArrayList<CategoriesNameModel> SetCategoriesNamePropertiesFromJSONArray(JSONArray jsonArray) {
        ArrayList<CategoriesNameModel> categoriesNameModelArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                CategoriesNameModel categoriesNameModel = new CategoriesNameModel();
                categoriesNameModel.setName(jsonArray.getJSONObject(i).getString("name"));
                categoriesNameModel.setYoutube_key(jsonArray.getJSONObject(i).getString("youtube_key"));
                categoriesNameModelArrayList.add(categoriesNameModel);
            }
            return categoriesNameModelArrayList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Follows the same all-or-nothing rule as the name parser. getInt also accepts a numeric
     * string, so a "count" of "5" becomes 5, while a value like "five" makes the whole result
     * null.
     */
    public ArrayList<CategoriesDataModel> SetCategoriesDataPropertiesFromJSONArray(JSONArray jsonArray) {
        ArrayList<CategoriesDataModel> categoriesDataModelArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                CategoriesDataModel categoriesDataModel = new CategoriesDataModel();
                categoriesDataModel.setVideo_category_id(jsonArray.getJSONObject(i).getString("video_category_id"));
                categoriesDataModel.setCategory_name(jsonArray.getJSONObject(i).getString("category_name"));
                categoriesDataModel.setCount(jsonArray.getJSONObject(i).getInt("count"));
                categoriesDataModelArrayList.add(categoriesDataModel);
            }
            return categoriesDataModelArrayList;
        } catch (Exception e) {
            return null;
        }
    }

    public void GetCategoriesName(final Context context, String id) {
        try {
            // Created on first use from whichever Context arrives first, then reused by every
            // instance because the field is static.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context);
            }
            // The id is concatenated without URL encoding, so it must already be valid inside a
            // query string.
            String url = "http://videostatus.example/panchhi/app/video_category_wise?category_id="+id;
            final JSONObject jsonRequest = new JSONObject();
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, jsonRequest,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (response != null) {
                                    // getBoolean throws when "status" is absent or not a boolean,
                                    // which lands in the catch below and reports null.
                                    if (response.getBoolean("status")) {
                                        JSONArray dataArray = response.getJSONArray("data");
                                        if (dataArray != null) {
                                            listener = (VideoStatusListListener) context;
                                            listener.OnCategoriesNameListReceived(SetCategoriesNamePropertiesFromJSONArray(dataArray));
                                        }
                                    } else {
                                        listener = (VideoStatusListListener) context;
                                        listener.OnCategoriesNameListReceived(null);
                                    }
                                } else {
                                    listener = (VideoStatusListListener) context;
                                    listener.OnCategoriesNameListReceived(null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener = (VideoStatusListListener) context;
                                listener.OnCategoriesNameListReceived(null);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            listener = (VideoStatusListListener) context;
                            listener.OnCategoriesNameListReceived(null);
                        }
                    });
            // Sets a 30000 ms timeout, one retry and a multiplier of 1. The first attempt waits 30
            // s, the timeout then grows by 30000 × 1 to 60 s for the single retry, and after that
            // onErrorResponse fires.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1f));
            requestQueue.add(jsonObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
            listener = (VideoStatusListListener) context;
            listener.OnCategoriesNameListReceived(null);
        }
    }

    public void GetCategoriesData(final Context context) {
        try {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context);
            }
            String url = "http://videostatus.example/panchhi/app/video_category_list";
            // The reply arrives as raw text and is parsed here, so malformed JSON throws in the
            // JSONObject constructor and ends in the catch.
            StringRequest sr = new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // Logs the full response body at error level on every reply.
                        Log.e("videocatdatareponse","  "+response);
                        if (response != null) {
                            JSONObject jsonob = new JSONObject(response);
                            if (jsonob != null) {
                                if (jsonob.getBoolean("status")) {
                                    JSONArray dataArray = jsonob.getJSONArray("data");
                                    if (dataArray != null) {
                                        listener = (VideoStatusListListener) context;
                                        listener.OnCategoriesDataListReceived(SetCategoriesDataPropertiesFromJSONArray(dataArray));
                                    }
                                } else {
                                    listener = (VideoStatusListListener) context;
                                    listener.OnCategoriesDataListReceived(null);
                                }
                            } else {
                                listener = (VideoStatusListListener) context;
                                listener.OnCategoriesDataListReceived(null);
                            }
                        } else {
                            listener = (VideoStatusListListener) context;
                            listener.OnCategoriesDataListReceived(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener = (VideoStatusListListener) context;
                        listener.OnCategoriesDataListReceived(null);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Connection failures, timeouts after the retry and non-2xx statuses all
                    // arrive here and are reported as null, the same as a false "status".
                    listener = (VideoStatusListListener) context;
                    listener.OnCategoriesDataListReceived(null);
                }
            });

            sr.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1f));
            requestQueue.add(sr);
        } catch (Exception e) {
            e.printStackTrace();
            listener = (VideoStatusListListener) context;
            listener.OnCategoriesDataListReceived(null);
        }
    }
}
