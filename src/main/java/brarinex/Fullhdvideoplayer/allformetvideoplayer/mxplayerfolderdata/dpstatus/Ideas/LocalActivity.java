/*
 * Base activity for the screens in this package: it returns itself as the FragmentActivity that
 * helper calls expect, gives each screen an AlertDialogManager, and manages two loading
 * indicators. setProgress shows or closes an instance-owned MaterialProgressDialog tinted with the
 * stored theme color. progressDialog and progressDialogDismiss handle one static ProgressDialog,
 * and a new call always replaces any dialog that is still showing.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.dpstatus.Ideas;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;

import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.dpstatus.progressview.MaterialProgressDialog;

public class LocalActivity extends AppCompatActivity {
    /**
     * Static, so one dialog is shared by all activities; it holds the activity it was shown on
     * until progressDialogDismiss clears it.
     */
    public static ProgressDialog progressDialog;
    /**
     * Created lazily on the first setProgress(true) and reused for later calls on the same
     * activity.
     */
    MaterialProgressDialog loadingDialog;
    public AlertDialogManager alert = new AlertDialogManager();


    /**
     * Returns this, so subclasses can pass getActivity() wherever a FragmentActivity or Context is
     * needed.
     */
    public FragmentActivity getActivity() {
        return this;
    }
    public void setProgress(boolean isShow) {

        if (isShow) {

            try {
                if (this.loadingDialog == null) {
                    this.loadingDialog = new MaterialProgressDialog(getActivity());
                }
                // The color comes from the "APP_COLOR_THEME" preference and falls back to
                // "#000000"; a value that Color.parseColor rejects ends up in the catch below.
                this.loadingDialog.setLoaderColor(Color.parseColor(Utils.getPref(getActivity(), "APP_COLOR_THEME", "#000000")));
                this.loadingDialog.run();
            } catch (Exception e) {
                try {
                    System.out.println("" + e.toString());
                } catch (Exception ex) {
                    System.out.println("" + ex.toString());
                }

            }

        } else {
            try {
                if (this.loadingDialog != null) {
                    // Closing does nothing when the dialog was never shown, because it is then
                    // still null.
                    this.loadingDialog.ClosePD();
                }

            } catch (Exception e) {
                System.out.println("" + e.toString());
            }
        }

    }

    public static void progressDialog(Activity activity) {
        // A dialog still showing from an earlier call is dismissed first, so at most one appears
        // at a time.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle(null);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
    }

    public static void progressDialogDismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

}
