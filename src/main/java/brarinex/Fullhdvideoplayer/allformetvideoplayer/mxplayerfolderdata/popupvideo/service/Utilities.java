package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.popupvideo.service;

import java.util.Locale;

/**
 * Time texts and seek-bar conversions for the popup player; the bar runs from 0 to 100.
 */
public class Utilities {

    /**
     * "m:ss", or "h:mm:ss" from one hour on; 65000 gives "1:05".
     */
    public String milliSecondsToTimer(long milliseconds) {
        // Negative input counts as 0. For example, 3725000 ms is 3725 s, which is 1 h, 2 min and 5
        // s, giving "1:02:05".
        long totalSeconds = Math.max(0, milliseconds) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device locale is.
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /**
     * 0 to 100; 0 while the duration is not known.
     */
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        if (totalDuration <= 0) {
            return 0;
        }
        // Multiplying before dividing keeps precision, so 30000 of 120000 gives 25. The clamp
        // makes a position past the end read 100.
        return (int) Math.max(0, Math.min(100, currentDuration * 100 / totalDuration));
    }

    /**
     * The position in ms that a bar value stands for.
     */
    public int progressToTimer(int progress, int totalDuration) {
        // The long cast avoids int overflow: 60 of 40000000 ms is 2400000000 before the division,
        // and the result is 24000000.
        return (int) ((long) progress * totalDuration / 100);
    }
}
