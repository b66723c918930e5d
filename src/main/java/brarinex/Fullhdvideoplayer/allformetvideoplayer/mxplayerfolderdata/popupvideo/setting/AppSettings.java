/*
 * Stores the player's settings in a private SharedPreferences file: playback, popup, lock-screen,
 * subtitle, rating and day or week counters, each with a getter and a setter. Getters return a
 * fixed default when a key has never been written, and some of those defaults are true. Setters
 * share one editor and commit each change straight away. Callers normally go through getSettings,
 * which returns one cached instance for the whole process.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.popupvideo.setting;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

public class AppSettings {

    private SharedPreferences appSharedPrefs;
    /**
     * One editor is created in the constructor and reused by every setter, so each put is followed
     * by its own commit rather than batched.
     */
    private SharedPreferences.Editor prefsEditor;
    /**
     * Cached instance handed out by getSettings; it stays null until the first call.
     */
    private static AppSettings settings = null;
    /**
     * Name of the preferences file that every key in this class is read from and written to.
     */
    private String VIDEO_TEXT_SETTINGS = "videosettings";

    private String popupCount = "popupcount";
    private String inappCount = "inappcount";
    private String lockscreen = "lockscreen";
    private String multipleview = "multipleview";
    private String backgroundplaying = "backgroundplaying";
    private String log_flag = "log_flag";
    private String dayCount = "dayCount";
    private String weekDay = "weekDay";
    private String enable = "enable";

    private String ratingFlag = "ratingFlag";
    private String userVersion = "userVersion";
    private String purchaseFlag = "purchaseFlag";
    private String neverFlag = "neverFlag";
    private String Subtitle = "Subtitle";
    private String InternalSubtitle = "InternalSubtitle";
    private String CheckInternalSubtitle = "CheckInternalSubtitle";
    private String ShowInternalSubtitleInDevice = "ShowInternalSubtitleInDevice";
    private String audioCount = "audioCount";
    private String navigation_activity_native_ads_1 = "navigation_activity_native_ads_1";

    private String show_full_screen_add;

    private String backgroundplayingPopop = "backgroundplayingPopop";


    public AppSettings(Context context) {
        this.appSharedPrefs = context.getSharedPreferences(VIDEO_TEXT_SETTINGS,
                Context.MODE_PRIVATE);
        this.prefsEditor = appSharedPrefs.edit();
    }




    /**
     * Builds the instance on the first call only, so only the first Context passed is used and the
     * Context arguments of later calls are ignored.
     */
    public static AppSettings getSettings(Context context) {
        if (settings == null) {
            settings = new AppSettings(context);
        }
        return settings;

    }


    public void setPopupCount(int count) {
        // commit writes to storage synchronously and blocks the calling thread until the write
        // finishes.
        prefsEditor.putInt(popupCount, count).commit();
    }

    public int getPopupCount() {
        return appSharedPrefs.getInt(popupCount, 0);
    }

    public void setLog(boolean value) {
        prefsEditor.putBoolean(log_flag, value).commit();
    }

    public boolean getLog() {
        return appSharedPrefs.getBoolean(log_flag, false);
    }

    public void setMultipleView(boolean value) {
        prefsEditor.putBoolean(multipleview, value).commit();
    }

    public boolean getMultipleView() {
        // Defaults to true, so multiple view counts as on until the user turns it off.
        return appSharedPrefs.getBoolean(multipleview, true);
    }

    public void setbackgroundplaying(boolean value) {
        prefsEditor.putBoolean(backgroundplaying, value).commit();
    }

    public boolean getbackgroundplaying() {
        // Defaults to true, like the popup variant below, so background playback is on until it is
        // explicitly set to false.
        return appSharedPrefs.getBoolean(backgroundplaying, true);
    }

    public void setbackgroundplayingPopup(boolean value) {
        prefsEditor.putBoolean(backgroundplayingPopop, value).commit();
    }

    public boolean getbackgroundplayingPopup() {
        return appSharedPrefs.getBoolean(backgroundplayingPopop, true);
    }





    public void setSubtitle(boolean value) {
        prefsEditor.putBoolean(Subtitle, value).commit();
    }

    public boolean getSubtitle() {
        return appSharedPrefs.getBoolean(Subtitle, false);
    }

    public void setInternalSubtitle(boolean value) {
        prefsEditor.putBoolean(InternalSubtitle, value).commit();
    }

    public boolean getInternalSubtitle() {
        return appSharedPrefs.getBoolean(InternalSubtitle, false);
    }


    public void setShowInternalSubtitleOptionInDevice(boolean value) {
        prefsEditor.putBoolean(ShowInternalSubtitleInDevice, value).commit();
    }

    public boolean getShowInternalSubtitleOptionInDevice() {
        return appSharedPrefs.getBoolean(ShowInternalSubtitleInDevice, false);
    }

    public void setCheckInternalSubtitle(boolean value) {
        prefsEditor.putBoolean(CheckInternalSubtitle, value).commit();
    }

    public boolean getCheckInternalSubtitle() {
        // Unlike the other subtitle flags, this one defaults to true.
        return appSharedPrefs.getBoolean(CheckInternalSubtitle, true);
    }


    public void setlockscreen(boolean value) {
        prefsEditor.putBoolean(lockscreen, value).commit();
    }

    public boolean getlockscreen() {
        // Defaults to true when the user has never saved a lock-screen choice.
        return appSharedPrefs.getBoolean(lockscreen, true);
    }


    public boolean getRatingFlag() {
        return appSharedPrefs.getBoolean(ratingFlag, false);
    }

    public void setRatingFlag(boolean value) {
        prefsEditor.putBoolean(ratingFlag, value).commit();
    }


    public void setDayCount(int count) {
        prefsEditor.putInt(dayCount, count).commit();
    }

    public int getDayCount() {
        return appSharedPrefs.getInt(dayCount, 0);
    }

    public void setWeekDay(int count) {
        prefsEditor.putInt(weekDay, count).commit();
    }

    public int getWeekDay() {
        // Until a value is stored, the default is today's weekday shifted to start at zero.
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so a Wednesday gives 4 - 1 =
        // 3. The default is recomputed on every read.
        return appSharedPrefs.getInt(weekDay, Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1);
    }



    public boolean getEnable() {
        return appSharedPrefs.getBoolean(enable, false);
    }

    public void setEnable(boolean enableFlag) {
        prefsEditor.putBoolean(enable, enableFlag).commit();
    }

}
