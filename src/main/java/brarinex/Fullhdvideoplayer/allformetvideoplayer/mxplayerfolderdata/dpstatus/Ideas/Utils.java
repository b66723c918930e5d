package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.dpstatus.Ideas;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

    /**
     * All prefs live in one private file named after the package; write errors are printed and
     * dropped.
     */
    public static void setPref(Context context, String str, String str2) {
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName(), 0).edit();
            edit.putString(str, str2);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no catch, unlike the setters: a stored value of another type under the key throws
     * ClassCastException.
     */
    public static String getPref(Context context, String str, String str2) {
        return context.getSharedPreferences(context.getPackageName(), 0).getString(str, str2);
    }

    public static void setPref(Context context, String str, int i) {
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName(), 0).edit();
            edit.putInt(str, i);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getPref(Context context, String str, int i) {
        return context.getSharedPreferences(context.getPackageName(), 0).getInt(str, i);
    }

    public static void setPref(Context context, String str, long j) {
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName(), 0).edit();
            edit.putLong(str, j);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long getPref(Context context, String str, long j) {
        return context.getSharedPreferences(context.getPackageName(), 0).getLong(str, j);
    }

    public static void setPref(Context context, String str, Boolean bool) {
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName(), 0).edit();
            edit.putBoolean(str, bool.booleanValue());
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True if mobile (type 0) or wifi (type 1) is connected or connecting; other network types, a
     * missing service or any exception give false.
     */
    public static boolean isInternetConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(0);
                NetworkInfo networkInfo2 = connectivityManager.getNetworkInfo(1);
                if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
                    return networkInfo2 != null && networkInfo2.isConnectedOrConnecting();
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
        // Holo dialog theme from API 11 on, the older light theme below it.
        return Build.VERSION.SDK_INT >= 11 ? new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar) : new ContextThemeWrapper(activity, android.R.style.Theme_Light_NoTitleBar);
    }

    public static boolean isSDcardMounted() {
        return Environment.getExternalStorageState().equals("mounted");
    }

    /**
     * Returns "" when the input does not parse or either pattern is invalid.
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
     * Returns "" when the output pattern is invalid.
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
        // Zero is PackageManager.PERMISSION_GRANTED.
        return context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }

    /**
     * Returns the absolute path of the fashionhub folder under Constant.storagePath, or "" when
     * storage is unmounted, permission is missing or the folder cannot be made.
     */
    public static String CreateDir( final Activity activity, boolean z) {
        String dir = "";
        if (!isSDcardMounted() || !hasExternalStoragePermission(activity)) {
            return dir;
        }
        File file = new File(Constant.storagePath, "fashionhub");
        // Tries mkdirs at most twice; both branches of each if build the same File.
        if (file.exists() || !file.mkdirs()) {
            file = new File(Constant.storagePath, "fashionhub");
        } else {
            file = new File(Constant.storagePath, "fashionhub");
        }
        if (file.exists() || !file.mkdirs()) {
            file = new File(Constant.storagePath, "fashionhub");
        } else {
            file = new File(Constant.storagePath, "fashionhub");
        }
        if (file.exists()) {
            dir = file.getAbsolutePath();
        }
        // The dialog shows only when z is true, the storage root exists and the folder still could
        // not be created; the caller still gets "".
        if (!new File(Constant.storagePath).exists() || file.exists() || !z) {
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
            int color = Color.parseColor(getPref(activity, "APP_COLOR_THEME", "#000000"));
            // -2 and -1 are the negative and positive button ids.
            alert.getButton(-2).setTextColor(color);
            alert.getButton(-1).setTextColor(color);
            return dir;
        } catch (Exception e) {
            System.out.println("" + e.toString());
            return dir;
        }
    }
}
