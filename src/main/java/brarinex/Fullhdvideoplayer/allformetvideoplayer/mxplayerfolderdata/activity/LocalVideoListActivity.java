package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import brarinex.Fullhdvideoplayer.allformetvideoplayer.R;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.dpstatus.Ideas.LocalActivity;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.popupvideo.service.serv;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Lists the video files of the device's Movies folder; a tap plays one in the popup player.
 */
public class LocalVideoListActivity extends LocalActivity {
    /**
     * Names are lower-cased before the check, so "Clip.MKV" is listed; the name must end with one
     * of these, so "clip.mp4.part" is not.
     */
    private static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mkv", ".webm", ".avi", ".mov", ".m4v", ".flv", ".ts"};
    /**
     * The path that serv plays, and its index in the list.
     */
    public static String videoUrl = "";
    public static int currentpos;
    /**
     * Set by serv: false while its popup shows, true once it is closed.
     */
    public static boolean popupClosed = true;
    ArrayList<File> videoFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_list);
        ListView videoList = (ListView) findViewById(R.id.lvVideos);
        videoList.setEmptyView(findViewById(R.id.tvNoVideos));

        // The adapter rows are built from this list in the same order, so a tapped row's position
        // indexes videoFiles directly.
        videoFiles = listVideoFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
        ArrayList<String> names = new ArrayList<String>();
        for (File file : videoFiles) {
            names.add(file.getName());
        }
        videoList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        videoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The service intent carries only the mode, so the path and index are set in these
                // static fields before it starts.
                videoUrl = videoFiles.get(position).getAbsolutePath();
                currentpos = position;
                Intent intent = new Intent(LocalVideoListActivity.this, serv.class);
                intent.putExtra("mode", "popup");
                startService(intent);
            }
        });
    }

    /**
     * The files of folder whose extension is a video one, by name; none when it cannot be read.
     */
    public static ArrayList<File> listVideoFiles(File folder) {
        ArrayList<File> videos = new ArrayList<File>();
        File[] files = folder.listFiles();
        // listFiles gives null when the folder is missing, is not a directory or cannot be read.
        if (files == null) {
            return videos;
        }
        // Sorting first keeps the result in name order.
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.US);
            for (String extension : VIDEO_EXTENSIONS) {
                // isFile keeps out folders whose names end like a video.
                if (file.isFile() && name.endsWith(extension)) {
                    videos.add(file);
                    break;
                }
            }
        }
        return videos;
    }
}
