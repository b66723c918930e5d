package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.dpstatus.progressview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The spinning wheel of MaterialProgressDialog, drawn by the materialish-progress library.
 */
public class ProgressWheel extends com.pnikosis.materialishprogress.ProgressWheel {

    /**
     * The two-argument constructor is the one layout inflation calls; both hand straight to the
     * library view.
     */
    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressWheel(Context context) {
        super(context);
    }
}
