/*
 * Shows a progress wheel in an untitled dialog over an activity, with a transparent background and
 * no dimming behind it. The constructor builds the dialog and the wheel, run() shows the dialog
 * and starts the spin, and ClosePD() dismisses it. Every step catches its exceptions and prints
 * them, so a failure partway through construction leaves later fields null.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.dpstatus.progressview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import brarinex.Fullhdvideoplayer.allformetvideoplayer.R;

@SuppressLint("InflateParams")
public class MaterialProgressDialog extends Thread
{
    private Activity act;
    private Dialog pd;
    private View view;
    private ProgressWheel wheel;
    private String TAG=MaterialProgressDialog.class.getSimpleName();

    public MaterialProgressDialog(Activity act)
    {

        try
        {
            this.act=act;
            pd = new Dialog(this.act);
            pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
            pd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            pd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // The back button can cancel the dialog, but touching outside it does not.
            pd.setCancelable(true);
            pd.setCanceledOnTouchOutside(false);
            view = this.act.getLayoutInflater().inflate(R.layout.md_progress, null);
            pd.setContentView(view);
            wheel=(ProgressWheel)view.findViewById(R.id.progress_wheel);
            wheel.setSpinSpeed(0.333f);
            wheel.setProgress(0.5f);
            wheel.setBarColor(act.getResources().getColor(R.color.loader));

        }
        catch (Exception e)
        {
            System.out.println(""+e.toString());
        }
    }
    /**
     * There is no null check, so this works only if construction got as far as finding the wheel.
     */
    public void setLoaderColor(int color)
    {
        wheel.setBarColor(color);

    }
    @Override
    public void run() {
        super.run();
        try
        {
            // pd is null only if the Dialog constructor itself threw.
            if(pd!=null)
            {
                pd.show();
                wheel.spin();
            }
        }
        catch (Exception e)
        {
            System.out.println(""+e.toString());
        }

    }

    public void ClosePD()
    {
        try
        {
            // The isShowing check means calling this before run() or calling it twice does
            // nothing.
            if(pd!=null && pd.isShowing())
            {
                pd.dismiss();
            }
        }
        catch (Exception e)
        {
            System.out.println(""+e.toString());
        }
    }
}
