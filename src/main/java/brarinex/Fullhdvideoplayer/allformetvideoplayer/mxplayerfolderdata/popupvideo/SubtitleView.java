/*
 * Parses an SRT file into timed cues and polls a MediaPlayer on the view's message queue.
 * setSubSource and setPlayer each restart the loop through run. run cancels any pending post,
 * shows the cue for the current position and reposts itself while both a player and cues are set.
 * Setting either of them to null stops the loop at once.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.popupvideo;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the cue of an SRT file whose time range holds the player's position, and nothing between
 * cues. It looks at the player every UPDATE_INTERVAL ms while both a player and cues are set.
 */
public class SubtitleView extends TextView implements Runnable {
    private static final int UPDATE_INTERVAL = 100;
    /**
     * Matches lines such as 00:01:02,500 --> 00:01:05,000, and a dot may stand in for the comma.
     */
    private static final Pattern TIMING = Pattern.compile(
            "(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");
    private MediaPlayer player;
    private ArrayList<Cue> cues;

    private static class Cue {
        long start, end;
        String text;
    }

    public SubtitleView(Context context) {
        super(context);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubtitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayer(MediaPlayer player) {
        this.player = player;
        // Starts the update loop at once if cues are already set.
        run();
    }

    /**
     * Reads the SRT file at path; a null path or a file that cannot be read leaves no cues.
     */
    public void setSubSource(String path, String mime) {
        // Cues are cleared first, so a failed read leaves none rather than the previous file's
        // cues.
        cues = null;
        if (path != null) {
            try {
                cues = readSrt(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        setText("");
        run();
    }

    @Override
    public void run() {
        // Removing first keeps at most one pending post, however often run is called.
        removeCallbacks(this);
        if (player == null || cues == null) {
            return;
        }
        long position;
        try {
            position = player.getCurrentPosition();
        } catch (IllegalStateException e) {
            // The player was released while it was still set here.
            return;
        }
        String text = "";
        // The first matching cue wins and both ends are inclusive, so at 5000 ms a cue ending at
        // 5000 shows rather than one starting at 5000.
        for (Cue cue : cues) {
            if (position >= cue.start && position <= cue.end) {
                text = cue.text;
                break;
            }
        }
        // Text is set only when it changes, which avoids a setText on every 100 ms tick.
        if (!text.contentEquals(getText())) {
            setText(text);
        }
        postDelayed(this, UPDATE_INTERVAL);
    }

    private static ArrayList<Cue> readSrt(String path) throws IOException {
        ArrayList<Cue> result = new ArrayList<Cue>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
        try {
            Cue cue = null;
            String line;
            while ((line = reader.readLine()) != null) {
                // A byte order mark is stripped so that the first timing line still matches.
                line = line.replace("\uFEFF", "").trim();
                Matcher matcher = TIMING.matcher(line);
                if (matcher.find()) {
                    cue = new Cue();
                    cue.start = millis(matcher, 1);
                    cue.end = millis(matcher, 5);
                    cue.text = "";
                    result.add(cue);
                } else if (line.length() == 0) {
                    // A blank line ends the cue, so the cue number lines that follow are ignored
                    // until the next timing line.
                    cue = null;
                } else if (cue != null) {
                    // The lines of one cue are joined with newlines.
                    cue.text = cue.text.length() == 0 ? line : cue.text + "\n" + line;
                }
            }
        } finally {
            reader.close();
        }
        return result;
    }

    private static long millis(Matcher matcher, int group) {
        // Groups are hours, minutes, seconds and fraction, so 00:01:02,500 gives 62500. The
        // fraction is added as written, so a two-digit 50 counts as 50 ms.
        return Long.parseLong(matcher.group(group)) * 3600000L
                + Long.parseLong(matcher.group(group + 1)) * 60000L
                + Long.parseLong(matcher.group(group + 2)) * 1000L
                + Long.parseLong(matcher.group(group + 3));
    }
}
