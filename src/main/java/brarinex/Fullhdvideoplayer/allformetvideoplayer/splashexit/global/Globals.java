/*
 * Holds app-wide static values and helpers: server path strings, preference keys, two shared
 * AppList lists, a network check, and string and boolean preference access. Every preference
 * method opens the SharedPreferences file named by the app_name string resource in private mode,
 * so a value written by one setter is read back by the matching getter under the same key.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import brarinex.Fullhdvideoplayer.allformetvideoplayer.R;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.modal.AppList;

import java.util.ArrayList;

public class Globals {

    public static boolean rate;
    public static String strURL = "http://appservice.example/panchhi/service/";
    public static String strBanner = "http://appservice.example/panchhi/images/";
    public static String pubBannerNative = "/app_link/app_studio_pubads/";
    public static String strURLToken = "svc/app_studio";
    public static String privacyPolicy;
    public static String accountLink;
    /**
     * Static lists shared by every caller in the process; this class only creates them.
     */
    public static ArrayList<AppList> splashAppList = new ArrayList<>();
    public static ArrayList<AppList> exitAppList = new ArrayList<>();
    public static final String TOKEN = "token";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String SPLASH_JSON = "splash_json";
    public static final String SPLASH_HALF = "/app_link/app_studio_splash/";
    public static final String EXIT_JSON = "exit_json";
    public static final String EXIT_HALF = "/app_link/app_studio_exit/";
    public static String PREF_NAME;
    public static  String APP_ID = "86";
    private static Globals preferencesUtils;
    public static Boolean CheckNet(Context context) {

        // Returns true only when an active network exists and is connected; no active network
        // gives false rather than null.
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static String getPrefString(Context context, String key) {
        if (context != null) {
            String appName = context.getString(R.string.app_name);
            SharedPreferences preferences = context.getSharedPreferences(appName, Context.MODE_PRIVATE);
            // A missing key gives an empty string, the same as a null context.
            return preferences.getString(key, "");
        } else {
            return "";
        }

    }

    public static Globals getInstance(Context context) {
        // PREF_NAME is reset from app_name on every call; the single instance is created on first
        // use and then returned each time.
        PREF_NAME = context.getString(R.string.app_name);
        if (preferencesUtils == null) {
            preferencesUtils = new Globals();
        }
        return preferencesUtils;
    }

    public static void setPrefString(Context context, String key, String value) {
        String appName = context.getString(R.string.app_name);
        SharedPreferences preferences = context.getSharedPreferences(appName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the value is in storage when the method returns.
        editor.commit();
    }

    public static boolean getPrefBoolean(Context context, String key) {
        if (context != null) {
            String appName = context.getString(R.string.app_name);
            SharedPreferences preferences = context.getSharedPreferences(appName, Context.MODE_PRIVATE);
            // A missing key reads as false, as does a null context.
            return preferences.getBoolean(key, false);
        } else {
            return false;
        }
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        String appName = context.getString(R.string.app_name);
        SharedPreferences preferences = context.getSharedPreferences(appName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        // Synchronous commit, as in setPrefString; its success result is not used.
        editor.commit();
    }
}
