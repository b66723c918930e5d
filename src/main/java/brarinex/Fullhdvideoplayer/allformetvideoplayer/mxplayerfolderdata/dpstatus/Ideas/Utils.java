/*
 * Static helpers used by the image screens: typed preference access, a connectivity check, date
 * formatting, and the storage checks and folder creation behind downloads. All preference methods
 * share one private SharedPreferences file named after the package, so a key written with one type
 * should be read back with the same type. Setters write with apply, which returns before the disk
 * write finishes, and they print any exception instead of throwing it. CreateDir combines
 * isSDcardMounted and hasExternalStoragePermission and can show a dialog that starts a media scan.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.dpstatus.Ideas;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;

import brarinex.Fullhdvideoplayer.allformetvideoplayer.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {
    public static String TAG = "Utils";

    public static void setPref(Context context, String key, String value) {
        try {
            // The file name is the package name, so every caller in the app reads and writes the
            // same store.
            SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
            edit.putString(key, value);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getPref(Context context, String key, String defaultValue) {
        // Returns defaultValue when the key is missing. The getters have no catch, so a failure
        // reaches the caller.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void setPref(Context context, String key, int value) {
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
            edit.putInt(key, value);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getPref(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void setPref(Context context, String key, long value) {
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
            edit.putLong(key, value);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long getPref(Context context, String key, long defaultValue) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static void setPref(Context context, String key, Boolean value) {
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
            edit.putBoolean(key, value);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True if mobile or wifi is connected or connecting; other network types, a missing service or
     * any exception give false.
     */
    public static boolean isInternetConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (mobileInfo == null || !mobileInfo.isConnectedOrConnecting()) {
                    return wifiInfo != null && wifiInfo.isConnectedOrConnecting();
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            System.out.println("" + e.toString());
            return false;
        }
    }

    public static ContextThemeWrapper GetDialogContext(Activity activity) {
        // Holo dialog theme from Honeycomb on, the older light theme below it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar) : new ContextThemeWrapper(activity, android.R.style.Theme_Light_NoTitleBar);
    }

    /**
     * Only MEDIA_MOUNTED counts; a read-only mount or a missing card gives false.
     */
    public static boolean isSDcardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Parses input with inputFormat and writes it again with outFormat, both in the default
     * locale. For example, "yyyy-MM-dd" to "dd/MM" changes only the layout. A parse or format
     * failure returns "".
     */
    public static String format(String input, String inputFormat, String outFormat) {
        String outStr = "";
        try {
            Date newDate = new SimpleDateFormat(inputFormat, Locale.getDefault()).parse(input);
            try {
                outStr = new SimpleDateFormat(outFormat, Locale.getDefault()).format(newDate);
            } catch (Exception e) {
                System.out.println("" + e.toString());
            }
        } catch (Exception e2) {
            System.out.println("" + e2.toString());
        }
        return outStr;
    }

    /**
     * Treats milliseconds as epoch time and returns "" if outFormat is not a valid pattern.
     */
    public static String format(long milliseconds, String outFormat) {
        String outStr = "";
        try {
            outStr = new SimpleDateFormat(outFormat, Locale.getDefault()).format(new Date(milliseconds));
        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
        return outStr;
    }

    @SuppressLint({"WrongConstant"})
    public static boolean hasExternalStoragePermission(Context context) {
        // checkCallingOrSelfPermission also counts the app's own grant, so when called from the
        // app itself this reflects whether write access was granted.
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the absolute path of the "fashionhub" folder under Constant.storagePath, creating it
     * if needed. It returns "" when storage is not mounted, the write permission is missing or the
     * folder still does not exist.
     */
    public static String CreateDir( final Activity activity, boolean showScanDialog) {
        String dir = "";
        if (!isSDcardMounted() || !hasExternalStoragePermission(activity)) {
            return dir;
        }
        File file = new File(Constant.storagePath, "fashionhub");
        // Tries mkdirs at most twice.
        if (!file.exists()) {
            file.mkdirs();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        if (file.exists()) {
            dir = file.getAbsolutePath();
        }
        // The dialog shows only when showScanDialog is true, the storage root exists and the folder
        // still could not be created; the caller still gets "".
        if (!new File(Constant.storagePath).exists() || file.exists() || !showScanDialog) {
            return dir;
        }
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(GetDialogContext(activity));
            builder.setMessage(R.string.sdcard_scan_message);
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.btn_sdcard_scan, new DialogInterface.OnClickListener() {
                @SuppressLint({"WrongConstant"})
                public void onClick(DialogInterface dialog, int id) {
                    if (dialog != null) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            System.out.println("" + e.toString());
                            return;
                        }
                    }
                    // The scan broadcast targets the storage root, not the folder that could not
                    // be created.
                    Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(Constant.storagePath)));
                    activity.sendBroadcast(i);
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (dialog != null) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            System.out.println("" + e.toString());
                            return;
                        }
                    }
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
            // Buttons exist only after show(), so their text color is set here, using the same
            // theme preference and black fallback as the loading dialog.
            int color = Color.parseColor(getPref(activity, "APP_COLOR_THEME", "#000000"));
            alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
            alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
            return dir;
        } catch (Exception e) {
            System.out.println("" + e.toString());
            return dir;
        }
    }
}
