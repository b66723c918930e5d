package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.dpstatus.ZoomIN;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Keeps an ImageView's image matrix in bounds: the scale stays between the scale that fits the
 * image in the view and MAX_ZOOM times that, and the image either covers the view or, where it
 * is smaller than the view, stays centred.
 */
public class ImageMatrixCorrector {
    /**
     * Relative to the fit scale: with a fit of 0.5 the largest scale is 2.0.
     */
    public static final float MAX_ZOOM = 4f;
    private ImageView imageView;
    private float[] values = new float[9];

    public ImageMatrixCorrector(ImageView imageView) {
        this.imageView = imageView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * The scale at which the whole image fits in the view, or 1 without a drawable or a size.
     */
    public float getFitScale() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || imageView.getWidth() == 0 || imageView.getHeight() == 0) {
            return 1f;
        }
        // E.g. view 1080x1920, image 2000x1000: min(0.54, 1.92) = 0.54, so the whole image shows
        // with bands above and below.
        return Math.min((float) imageView.getWidth() / drawable.getIntrinsicWidth(),
                (float) imageView.getHeight() / drawable.getIntrinsicHeight());
    }

    /**
     * Returns value clamped for the matrix index it is meant for; translations are checked against
     * the scale that the view's matrix has now.
     */
    public float correctAbsolute(int matrixIndex, float value) {
        Drawable drawable = imageView.getDrawable();
        switch (matrixIndex) {
            case Matrix.MSCALE_X:
            case Matrix.MSCALE_Y:
                float fitScale = getFitScale();
                // E.g. fit 0.5: a value of 3.0 becomes 2.0 and 0.3 becomes 0.5.
                return Math.max(fitScale, Math.min(value, fitScale * MAX_ZOOM));
            case Matrix.MTRANS_X:
                if (drawable == null) {
                    return value;
                }
                imageView.getImageMatrix().getValues(values);
                // The bound uses the scale already in the view's matrix, so the scale has to be
                // applied before translations are corrected.
                return correctTranslation(value, imageView.getWidth(), drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X]);
            case Matrix.MTRANS_Y:
                if (drawable == null) {
                    return value;
                }
                imageView.getImageMatrix().getValues(values);
                return correctTranslation(value, imageView.getHeight(), drawable.getIntrinsicHeight() * values[Matrix.MSCALE_Y]);
            default:
                return value;
        }
    }

    private float correctTranslation(float value, float viewSize, float imageSize) {
        if (imageSize <= viewSize) {
            // An image smaller than the view is centred whatever the value: view 1080, image 540
            // gives 270.
            return (viewSize - imageSize) / 2f;
        }
        // A larger image may move only between viewSize - imageSize and 0: view 1080, image 2160
        // keeps it in [-1080, 0], so no gap shows at either edge.
        return Math.max(viewSize - imageSize, Math.min(value, 0f));
    }

    /**
     * Clamps the scale, then the translations, of the view's current image matrix.
     */
    public void performAbsoluteCorrections() {
        // Without a drawable there is no image size to bound against.
        if (imageView.getDrawable() == null) {
            return;
        }
        Matrix matrix = imageView.getImageMatrix();
        // A new array, not the field, because correctAbsolute fills the field while correcting
        // translations.
        float[] corrected = new float[9];
        matrix.getValues(corrected);
        corrected[Matrix.MSCALE_X] = correctAbsolute(Matrix.MSCALE_X, corrected[Matrix.MSCALE_X]);
        corrected[Matrix.MSCALE_Y] = correctAbsolute(Matrix.MSCALE_Y, corrected[Matrix.MSCALE_Y]);
        matrix.setValues(corrected);
        // The clamped scale goes into the view first, since the translation bounds below are read
        // from the view's matrix.
        imageView.setImageMatrix(matrix);
        // Fetched again after setting, so setValues below works on the matrix the view holds now.
        matrix = imageView.getImageMatrix();
        corrected[Matrix.MTRANS_X] = correctAbsolute(Matrix.MTRANS_X, corrected[Matrix.MTRANS_X]);
        corrected[Matrix.MTRANS_Y] = correctAbsolute(Matrix.MTRANS_Y, corrected[Matrix.MTRANS_Y]);
        matrix.setValues(corrected);
        imageView.setImageMatrix(matrix);
        imageView.invalidate();
    }
}
