/*
 * Robolectric tests of the local video list screen. setUp marks the shadowed external storage as
 * mounted and creates the public Movies folder. Each test builds the activity with files already
 * in place and reads the adapter and empty view of the lvVideos list.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.activity;

import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import brarinex.Fullhdvideoplayer.allformetvideoplayer.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LocalVideoListActivityTest {
    private File movies;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState("mounted");
        movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
    }

    private ListView list() {
        return (ListView) Robolectric.buildActivity(LocalVideoListActivity.class).setup().get().findViewById(R.id.lvVideos);
    }

    @Test
    public void onlyVideoFilesAreListed() throws Exception {
        // Mixes video, subtitle and text files; the one uppercase extension checks whether the
        // filter ignores case.
        for (String name : new String[]{"b.mp4", "A.MKV", "b.srt", "notes.txt", "c.3gp"}) {
            new File(movies, name).createNewFile();
        }
        // A directory named like a video must not be listed.
        new File(movies, "folder.mp4").mkdir();
        ListView list = list();
        // Of the five files and one directory, only b.mp4, A.MKV and c.3gp count. The .srt and
        // .txt files and the folder.mp4 directory are left out.
        assertEquals(3, list.getAdapter().getCount());
        // A.MKV first and c.3gp last means the list is sorted by name, not kept in creation order.
        // 'A' comes before 'b' and 'c' both by code point and when case is ignored.
        assertEquals("A.MKV", list.getAdapter().getItem(0));
        assertEquals("c.3gp", list.getAdapter().getItem(2));
    }

    @Test
    public void aLineSaysSoWhenThereAreNone() {
        ListView list = list();
        assertEquals(0, list.getAdapter().getCount());
        // With no video in the folder, the list has no items and its empty view is shown.
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
    }
}
