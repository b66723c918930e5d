/*
 * Reads two int settings, the video count type and the input type, from one private preferences
 * file; each is 0 when its key was never written. getSettings hands out one shared instance, built
 * from the first caller's context.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.popupvideo.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The list type and input type that the popup hands back to the app, from one private
 * preferences file.
 */
public class InputLibraryConfig {

    private SharedPreferences appSharedPrefs;
    private static InputLibraryConfig settings = null;
    private String INPUT_LIBRARY_SETTINGS = "inputlibrarysettings";
    private String videocountType = "videocountType";
    private String inputType = "inputType";

    public InputLibraryConfig(Context context) {
        // The file name and the two key fields are the only link to the stored values. Changing
        // any of them reads a different or empty file, and both getters then return 0.
        this.appSharedPrefs = context.getSharedPreferences(INPUT_LIBRARY_SETTINGS,
                Context.MODE_PRIVATE);
    }

    public static InputLibraryConfig getSettings(Context context) {
        if (settings == null) {
            settings = new InputLibraryConfig(context);
        }
        return settings;
    }

    public int get_Videocount_Type() {
        return appSharedPrefs.getInt(videocountType, 0);
    }

    public int get_Input_Type() {
        return appSharedPrefs.getInt(inputType, 0);
    }
}
