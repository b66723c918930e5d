/*
 * Checks that SubtitleView, given a MediaPlayer and a SubRip file, shows the text of the cue whose
 * time range holds the player's position, and empty text between cues, after the last one and for
 * a file that cannot be read. Each check seeks the player and then runs the main looper for 300
 * ms, so the view's own timed updates see the new position before its text is read.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.popupvideo;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubtitleViewTest {
    private SubtitleView view;
    private MediaPlayer player;

    @Before
    public void setUp() throws Exception {
        // Attached to a window, as in the popup: its updates run from there.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new SubtitleView(activity);
        activity.setContentView(view);
        // Registers a clip of 10 000 ms under the data source name "clock", so the shadow player
        // can be prepared and sought; every position the tests use lies inside it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("clock"), new ShadowMediaPlayer.MediaInfo(10000, 0));
        player = new MediaPlayer();
        player.setDataSource("clock");
        player.prepare();
        view.setPlayer(player);
    }

    private String at(int position) {
        player.seekTo(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return view.getText().toString();
    }

    @Test
    public void theCueWhoseRangeHoldsThePositionShowsAndNothingElse() throws Exception {
        File srt = File.createTempFile("cues", ".srt");
        FileWriter writer = new FileWriter(srt);
        // The first cue has a byte order mark and CRLF line ends, and the second has plain LF and
        // two text lines, so both forms must parse; 2500 ms falls between the cues and 5000 ms
        // after the last.
        writer.write("\uFEFF1\r\n00:00:01,000 --> 00:00:02,000\r\nOne\r\n\r\n2\n00:00:03,500 --> 00:00:04,000\nTwo\nlines\n");
        writer.close();
        view.setSubSource(srt.getPath(), "application/x-subrip");
        assertEquals("", at(500));
        assertEquals("One", at(1500));
        assertEquals("", at(2500));
        assertEquals("Two\nlines", at(3600));
        assertEquals("", at(5000));
    }

    @Test
    public void aMissingFileShowsNothing() {
        view.setSubSource("/no/such/file.srt", "application/x-subrip");
        assertEquals("", at(1500));
    }
}
