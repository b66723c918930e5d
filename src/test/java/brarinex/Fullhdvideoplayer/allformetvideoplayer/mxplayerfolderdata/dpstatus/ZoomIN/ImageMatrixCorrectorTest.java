package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.dpstatus.ZoomIN;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ImageMatrixCorrectorTest {
    private ImageView imageView;
    private ImageMatrixCorrector corrector;

    /**
     * A 100 x 50 image in a 200 x 200 view: it fits at scale 2, as 200 x 100.
     */
    @Before
    public void setUp() {
        imageView = new ImageView(RuntimeEnvironment.getApplication());
        imageView.setImageBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        // MATRIX makes the view draw with the matrix set on it rather than one it computes from
        // its size.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // The view needs a size; the corrector's bounds come from the 200 x 200 it gets here.
        imageView.layout(0, 0, 200, 200);
        corrector = new ImageMatrixCorrector(imageView);
        // Every test starts at scale 4, twice the fit scale, so the image is 400 x 200 and wider
        // than the view.
        scaleTo(4);
    }

    private void scaleTo(float scale) {
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        imageView.setImageMatrix(matrix);
    }

    /**
     * Reads one of the nine matrix entries now on the view; index is a Matrix constant such as
     * MSCALE_X.
     */
    private float value(int index) {
        float[] values = new float[9];
        imageView.getImageMatrix().getValues(values);
        return values[index];
    }

    @Test
    public void theScaleStaysBetweenFitAndTheMaximum() {
        // 1 is below the fit scale and is raised to 2; 100 is above the maximum and is lowered to
        // 8; 3 lies between and passes unchanged.
        assertEquals(2f, corrector.correctAbsolute(Matrix.MSCALE_X, 1f), 0.001f);
        assertEquals(8f, corrector.correctAbsolute(Matrix.MSCALE_Y, 100f), 0.001f);
        assertEquals(3f, corrector.correctAbsolute(Matrix.MSCALE_X, 3f), 0.001f);
    }

    @Test
    public void aTranslationKeepsTheViewCoveredOrTheImageCentred() {
        // At scale 4 the image is 400 x 200: x may run from -200 to 0, y has no room.
        assertEquals(0f, corrector.correctAbsolute(Matrix.MTRANS_X, 50f), 0.001f);
        assertEquals(-200f, corrector.correctAbsolute(Matrix.MTRANS_X, -300f), 0.001f);
        assertEquals(-120f, corrector.correctAbsolute(Matrix.MTRANS_X, -120f), 0.001f);
        assertEquals(0f, corrector.correctAbsolute(Matrix.MTRANS_Y, -30f), 0.001f);
        // At scale 2 the image is 200 x 100: it is centred 50 down.
        scaleTo(2);
        assertEquals(50f, corrector.correctAbsolute(Matrix.MTRANS_Y, 0f), 0.001f);
    }

    @Test
    public void aScaleFrameEndsAtTheCorrectedScaleInBounds() {
        // Fitted and centred; scaling by 4 about (150, 150) moves it to x -450 and y -250, past
        // the lowest y of -200 that keeps the 800 x 400 image covering the view.
        Matrix fitted = new Matrix();
        fitted.setScale(2f, 2f);
        fitted.postTranslate(0f, 50f);
        imageView.setImageMatrix(fitted);
        // Fraction 1 is the last frame of a run from 2 to 20, which asks for more than the
        // maximum; the frame still ends at 8.
        ValueAnimator animator = ValueAnimator.ofFloat(2f, 20f);
        animator.setCurrentFraction(1f);
        new ScaleAnimatorHandler(corrector, 150f, 150f).onAnimationUpdate(animator);
        assertEquals(8f, value(Matrix.MSCALE_X), 0.001f);
        assertEquals(8f, value(Matrix.MSCALE_Y), 0.001f);
        // About x 150 by 4: 150 - 4 x (150 - 0) = -450, inside -600..0 for an 800 wide image, so
        // it stays.
        assertEquals(-450f, value(Matrix.MTRANS_X), 0.001f);
        // About y 150: 150 - 4 x (150 - 50) = -250, below -200 = 200 - 400, so it is raised to
        // -200.
        assertEquals(-200f, value(Matrix.MTRANS_Y), 0.001f);
    }
}
