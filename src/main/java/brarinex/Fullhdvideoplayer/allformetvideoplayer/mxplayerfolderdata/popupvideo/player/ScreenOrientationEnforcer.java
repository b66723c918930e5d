/*
 * Forces sensor-driven landscape by adding a zero-size overlay window whose layout parameters ask
 * for that orientation, and by removing that window again. The started flag pairs start with stop,
 * so a repeated call of either does nothing, and stop only removes a view that start actually
 * added.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.popupvideo.player;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

/**
 * Holds the screen in landscape while started: an invisible overlay view whose window asks for
 * that orientation.
 */
public class ScreenOrientationEnforcer {
    private WindowManager windowManager;
    private View view;
    private WindowManager.LayoutParams layoutParams;
    private boolean started;

    public ScreenOrientationEnforcer(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        view = new View(context);
        // Zero size plus the not-focusable and not-touchable flags keep the overlay out of the way
        // of input. Only its orientation request has an effect.
        layoutParams = new WindowManager.LayoutParams(0, 0, WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    public void start() {
        if (!started) {
            try {
                // If addView throws BadTokenException, start swallows it and started stays false.
                // A later start then tries again, and stop does nothing.
                windowManager.addView(view, layoutParams);
                started = true;
            } catch (WindowManager.BadTokenException ex) {

            }
        }
    }

    public void stop() {
        if (started) {
            windowManager.removeView(view);
            started = false;
        }
    }
}
