/*
 * A VideoView whose measured size can be pinned. setFixedVideoSize stores a width and height,
 * fixes the surface holder's buffer to them and requests a new layout. From then on, onMeasure
 * reports exactly that size and ignores the parent's measure specs.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.popupvideo.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that measures at the size the popup gives it, instead of the video's own size.
 */
public class VodView extends VideoView {
    private int fixedWidth;
    private int fixedHeight;

    public VodView(Context context) {
        super(context);
    }

    public VodView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFixedVideoSize(int width, int height) {
        fixedWidth = width;
        fixedHeight = height;
        getHolder().setFixedSize(width, height);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both values must be positive to pin the size. Until then, or after a call with 0 or a
        // negative value for either one, VideoView's own measuring applies.
        if (fixedWidth > 0 && fixedHeight > 0) {
            setMeasuredDimension(fixedWidth, fixedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
