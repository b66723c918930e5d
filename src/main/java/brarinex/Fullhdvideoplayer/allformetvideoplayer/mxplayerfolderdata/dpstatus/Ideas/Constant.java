package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.dpstatus.Ideas;

import android.os.Environment;

public class Constant {
    /**
     * Root of the external storage; the saved images go into a folder below it.
     */
    public static String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
}
