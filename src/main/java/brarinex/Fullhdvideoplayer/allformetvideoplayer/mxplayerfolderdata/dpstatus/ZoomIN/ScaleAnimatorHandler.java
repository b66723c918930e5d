/*
 * Animates a zoom on an ImageView: on each animator tick it reads the view's current image matrix,
 * passes the animated absolute scale through the corrector, and post-scales the matrix by the
 * ratio of that target to the current X scale. It scales about the pivot given to the constructor,
 * or about the origin if none was given. After each tick the corrector applies its absolute
 * corrections and the view is redrawn.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.dpstatus.ZoomIN;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ScaleAnimatorHandler extends AbsCorrectorAnimatorHandler {
    @SuppressWarnings("unused")
    private static final String TAG = "ScaleAnimatorHandler";
    private float px;
    private float py;
    private boolean translate = false;

    public ScaleAnimatorHandler(ImageMatrixCorrector corrector, float px, float py) {
        super(corrector);

        this.px = px;
        this.py = py;
        this.translate = true;
    }

    public ScaleAnimatorHandler(ImageMatrixCorrector corrector) {
        super(corrector);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ImageMatrixCorrector corrector = getCorrector();
        ImageView imageView = corrector.getImageView();
        Drawable drawable = imageView.getDrawable();

        // With no drawable there is nothing to scale, so the tick is skipped.
        if (drawable != null) {
            Matrix matrix = imageView.getImageMatrix();
            float[] values = getMatrixValues();
            matrix.getValues(values);

            float newValue = (Float) animation.getAnimatedValue();
            // The animated value is an absolute scale, corrected as the X scale before the ratio is
            // taken.
            newValue = corrector.correctAbsolute(Matrix.MSCALE_X, newValue);
            // Post-scaling multiplies the current scale, so the ratio is needed, e.g. current 2
            // and target 3 give a factor of 1.5, and 2 × 1.5 = 3; the X ratio is applied to both
            // axes.
            float scaleFactor = newValue / values[Matrix.MSCALE_X];

            if (translate) {
                matrix.postScale(scaleFactor, scaleFactor, px, py);
            } else {
                // This constructor leaves translate false, so scaling happens about (0, 0).
                matrix.postScale(scaleFactor, scaleFactor);
            }

            corrector.performAbsoluteCorrections();
            imageView.invalidate();
        }
    }
}
