/*
 * Callbacks for the home key and the recent-apps key.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.popupvideo;

public interface OnHomePressedListener {
    void onHomePressed();

    void onHomeLongPressed();
}
