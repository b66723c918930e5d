package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.dpstatus.ZoomIN;

import android.animation.ValueAnimator;

/**
 * An animation step that changes the image matrix and leaves the corrector to keep it in bounds.
 */
public abstract class AbsCorrectorAnimatorHandler implements ValueAnimator.AnimatorUpdateListener {
    private ImageMatrixCorrector corrector;
    /**
     * One buffer per handler so frames do not allocate; a subclass uses the values before the next
     * frame fills it again.
     */
    private float[] values = new float[9];

    public AbsCorrectorAnimatorHandler(ImageMatrixCorrector corrector) {
        this.corrector = corrector;
    }

    public ImageMatrixCorrector getCorrector() {
        return corrector;
    }

    /**
     * A 9-value matrix buffer reused by every frame.
     */
    protected float[] getMatrixValues() {
        return values;
    }
}
