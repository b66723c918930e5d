/*
 * Holds one static helper that shares a saved image file through the system chooser.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.dpstatus.Ideas;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class ChangeConstants {

    /**
     * Offers a chooser that sends the saved image file to another app.
     */
    public static void shareImageDialog(Activity activity, String filePath, String fileName) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // The stream is a file URI built from the path, and fileName goes only into the subject.
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
        share.putExtra(Intent.EXTRA_SUBJECT, fileName);
        activity.startActivity(Intent.createChooser(share, "Share image"));
    }
}
