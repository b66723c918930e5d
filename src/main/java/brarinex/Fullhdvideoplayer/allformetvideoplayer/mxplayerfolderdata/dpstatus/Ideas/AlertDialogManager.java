/*
 * Two small helpers that give feedback on a given activity: a dialog that offers the network
 * settings, and a short toast.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.dpstatus.Ideas;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

public class AlertDialogManager {

    /**
     * Settings opens the device's network settings; Cancel only closes the dialog.
     */
    public void showNointernetSettingDialog(final Activity activity, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system wireless settings screen on top of the activity; the dialog
                // closes on the click.
                activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Shows the text for the short toast duration on the given activity.
     */
    public void showAlertToast(Activity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
