/*
 * Handles touches on an ImageView by editing its image matrix. On the first touch, and whenever
 * the view changes, onTouch makes a fresh corrector and gesture detectors and switches the view to
 * the MATRIX scale type. It then hands each event to both detectors before doing its own
 * one-finger drag. Pinch and double tap run in inner listeners that share the same corrector, and
 * the corrector clamps scale and translation after every change.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.dpstatus.ZoomIN;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Zoom for an ImageView: one finger drags the image, two fingers pinch-zoom about their focus and
 * a double tap animates the zoom in, or back out to fit. Every change goes through the corrector.
 */
public class ImageMatrixTouchHandler implements View.OnTouchListener {
    /**
     * Double tap zooms to this multiple of the fit scale, so a fit scale of 0.4 gives a target of
     * 1.0.
     */
    private static final float DOUBLE_TAP_ZOOM = 2.5f;
    private Context context;
    private ImageMatrixCorrector corrector;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * The pointer position from the last event seen, used as the base for the next drag delta.
     */
    private float lastX, lastY;
    private float[] values = new float[9];

    public ImageMatrixTouchHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView imageView = (ImageView) view;
        if (imageView.getDrawable() == null) {
            // Returning false lets the view handle the event itself; no detectors have been made
            // yet at this point.
            return false;
        }
        // Detectors are rebuilt together with the corrector, so their listeners always act on the
        // view now being touched.
        if (corrector == null || corrector.getImageView() != imageView) {
            corrector = new ImageMatrixCorrector(imageView);
            gestureDetector = new GestureDetector(context, new DoubleTapListener());
            scaleGestureDetector = new ScaleGestureDetector(context, new PinchListener());
        }
        if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            // The matrix the view draws with now becomes the start, so the switch does not move
            // the image.
            Matrix current = new Matrix(imageView.getImageMatrix());
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            imageView.setImageMatrix(current);
        }
        gestureDetector.onTouchEvent(event);
        scaleGestureDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen goes on dragging from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags only with one finger and no pinch in progress; lastX and lastY still
                // update below, so the next drag does not jump.
                if (event.getPointerCount() == 1 && !scaleGestureDetector.isInProgress()) {
                    Matrix matrix = new Matrix(imageView.getImageMatrix());
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    imageView.setImageMatrix(matrix);
                    corrector.performAbsoluteCorrections();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        return true;
    }

    /**
     * Reads only the X scale; pinch and double tap scale both axes by one factor.
     */
    private float currentScale() {
        corrector.getImageView().getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private class PinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            ImageView imageView = corrector.getImageView();
            float scale = currentScale();
            // The target is clamped first, then applied as a ratio about the focus. With a fit
            // scale of 0.5, scale 1 and factor 1.2 give a target of 1.2. Scale 1.5 and factor 3
            // give 4.5, which is clamped to 2 (0.5 times 4), so the post-scale is about 1.33.
            float target = corrector.correctAbsolute(Matrix.MSCALE_X, scale * detector.getScaleFactor());
            Matrix matrix = new Matrix(imageView.getImageMatrix());
            matrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
            imageView.setImageMatrix(matrix);
            corrector.performAbsoluteCorrections();
            return true;
        }
    }

    private class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            float fitScale = corrector.getFitScale();
            float scale = currentScale();
            // Zoomed in: back out to fit. At fit: zoom in.
            float target = scale > fitScale * 1.01f ? fitScale : fitScale * DOUBLE_TAP_ZOOM;
            ValueAnimator animator = ValueAnimator.ofFloat(scale, target);
            animator.setDuration(250);
            // ScaleAnimatorHandler gets the corrector and the tap point, and it receives each
            // animated scale value.
            animator.addUpdateListener(new ScaleAnimatorHandler(corrector, e.getX(), e.getY()));
            animator.start();
            return true;
        }
    }
}
