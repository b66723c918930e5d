/*
 * Robolectric tests of the idea image screens. ideaGrid pages through a category six images at a
 * time and opens IdeaWall for a cell; IdeaWall saves, shares, deletes and zooms one image. setUp
 * grants the storage write permission, marks external storage as mounted and routes requests
 * through a BackendStandIn over src/test/data, which tearDown stops. pageAfter collects the image
 * numbers requested after an action. saveWith waits until a save ends with the delete button
 * shown.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.dpstatus.Ideas;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import brarinex.Fullhdvideoplayer.allformetvideoplayer.R;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.dpstatus.progressview.ProgressWheel;
import stubs.BackendStandIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.Launcher.idleUntil;

@RunWith(RobolectricTestRunner.class)
public class IdeasTest {
    /**
     * Prefix with the space encoded as %20, passed from the grid to IdeaWall for the English
     * category. The download test compares the saved image against "1 (3).jpg" under the same
     * path.
     */
    private static final String ENGLISH = "http://content.example/idea/English/1%20(";
    /**
     * Captures the number at the end of a love image request; for example, ".../love/1 (12).jpg"
     * gives 12.
     */
    private static final Pattern IMAGE_NUMBER = Pattern.compile("/love/1 \\((\\d+)\\)\\.jpg$");
    private Application app;
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState("mounted");
        backend = new BackendStandIn(new File("src/test/data")).useAsProxy();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        assertTrue(idleUntil(condition, 15000));
    }

    /**
     * One progress bar per grid cell. pageAfter treats a page as loaded only once all six are
     * hidden.
     */
    private static final int[] CELL_BARS = {R.id.progressBar01, R.id.progressBar02, R.id.progressBar03,
            R.id.progressBar04, R.id.progressBar05, R.id.progressBar06};

    /**
     * The image numbers that the grid asks the server for after click runs, once every cell's
     * load has ended: Glide asks again with its second http loader after a 404.
     */
    private Integer[] pageAfter(final ideaGrid[] grid, Runnable click) throws Exception {
        // Only requests logged after this index count, so requests from earlier pages don't leak
        // into the result.
        final int before = backend.getRequests().size();
        click.run();
        // A set, because each poll scans the same requests again and a 404 brings a repeated
        // request. Its ascending order is what assertArrayEquals compares against.
        final TreeSet<Integer> numbers = new TreeSet<Integer>();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (String request : backend.getRequests().subList(before, backend.getRequests().size())) {
                    Matcher matcher = IMAGE_NUMBER.matcher(request);
                    if (matcher.find()) {
                        numbers.add(Integer.valueOf(matcher.group(1)));
                    }
                }
                // grid[0] is read inside the poll because the first action itself creates the
                // activity, so the array holds it only after click.run().
                for (int bar : CELL_BARS) {
                    if (grid[0].findViewById(bar).getVisibility() == View.VISIBLE) {
                        return false;
                    }
                }
                // Both must hold: every cell bar hidden and six or more distinct numbers seen
                // since the action.
                return numbers.size() >= 6;
            }
        });
        return numbers.toArray(new Integer[0]);
    }

    private Runnable click(final ideaGrid grid, final int id) {
        return new Runnable() {
            public void run() {
                grid.findViewById(id).performClick();
            }
        };
    }

    @Test
    public void pagingAsksForEachPageAndWrapsAtBothEnds() throws Exception {
        final Intent intent = new Intent(app, ideaGrid.class).putExtra("url_path", "love");
        // A one-element array, so the anonymous Runnable can store the activity it builds and
        // pageAfter can read it afterwards.
        final ideaGrid[] grid = new ideaGrid[1];
        assertArrayEquals(new Integer[]{1, 2, 3, 4, 5, 6}, pageAfter(grid, new Runnable() {
            public void run() {
                grid[0] = Robolectric.buildActivity(ideaGrid.class, intent).setup().get();
            }
        }));
        // Next advances one page of six: 7 to 12.
        assertArrayEquals(new Integer[]{7, 8, 9, 10, 11, 12}, pageAfter(grid, click(grid[0], R.id.frm_next)));
        assertArrayEquals(new Integer[]{1, 2, 3, 4, 5, 6}, pageAfter(grid, click(grid[0], R.id.frm_previous)));
        // Previous from the first page wraps to the last one, 85 to 90; that makes fifteen pages
        // of six.
        assertArrayEquals(new Integer[]{85, 86, 87, 88, 89, 90}, pageAfter(grid, click(grid[0], R.id.frm_previous)));
        assertArrayEquals(new Integer[]{79, 80, 81, 82, 83, 84}, pageAfter(grid, click(grid[0], R.id.frm_previous)));
        // From 79–84 this next goes to 85–90 unchecked, and the following next must wrap back to
        // 1–6.
        pageAfter(grid, click(grid[0], R.id.frm_next));
        assertArrayEquals(new Integer[]{1, 2, 3, 4, 5, 6}, pageAfter(grid, click(grid[0], R.id.frm_next)));
    }

    @Test
    public void aCategoryShowsItsImagesAndACellOpensIdeaWall() throws Exception {
        final ideaGrid grid = Robolectric.buildActivity(ideaGrid.class,
                new Intent(app, ideaGrid.class).putExtra("url_path", "English")).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Drawables in the first and sixth cells are taken as the sign that the page is
                // shown.
                return ((ImageView) grid.findViewById(R.id.image01)).getDrawable() != null
                        && ((ImageView) grid.findViewById(R.id.image06)).getDrawable() != null;
            }
        });
        grid.findViewById(R.id.frmImage03).performClick();
        Intent wall = shadowOf(grid).getNextStartedActivity();
        assertEquals(IdeaWall.class.getName(), wall.getComponent().getClassName());
        // Cell 3 passes its position as imgposition and the category prefix as imgurl_name.
        assertEquals(3, wall.getIntExtra("imgposition", 0));
        assertEquals(ENGLISH, wall.getStringExtra("imgurl_name"));
    }

    private IdeaWall wall() {
        // Image 3 of English, the same image the grid test's cell click opens.
        Intent intent = new Intent(app, IdeaWall.class).putExtra("imgposition", 3).putExtra("imgurl_name", ENGLISH);
        return Robolectric.buildActivity(IdeaWall.class, intent).setup().get();
    }

    /**
     * Clicks a saving button and waits for the download to end.
     */
    private IdeaWall saveWith(int id) throws Exception {
        final IdeaWall wall = wall();
        wall.findViewById(id).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The delete button appears once a save has succeeded. On failure it never does,
                // so waitFor runs out and fails.
                return wall.findViewById(R.id.frmdelete).getVisibility() == View.VISIBLE;
            }
        });
        return wall;
    }

    @Test
    public void downloadSavesTheServedImageAndDeleteRemovesIt() throws Exception {
        IdeaWall wall = saveWith(R.id.frmDownload);
        File saved = new File(wall.filePath);
        // The image is saved in a fashionhub folder under Constant.storagePath.
        assertEquals(new File(Constant.storagePath, "fashionhub"), saved.getParentFile());
        // Equal length to the file under src/test/data ties the saved bytes to the served image.
        assertEquals(new File("src/test/data/content.example/idea/English/1 (3).jpg").length(), saved.length());
        wall.findViewById(R.id.frmdelete).performClick();
        assertFalse(saved.exists());
        assertEquals(app.getString(R.string.Deleted_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theActionBarIconSavesTheImageAndOffersToShareIt() throws Exception {
        IdeaWall wall = saveWith(R.id.action_bar_icon_downloand);
        // Sharing goes through a chooser that wraps an ACTION_SEND carrying the saved file as
        // EXTRA_STREAM.
        Intent chooser = shadowOf(wall).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(stream.getPath()).isFile());
        // The shared stream is the very file at filePath.
        assertEquals(wall.filePath, stream.getPath());
    }

    @Test
    public void aFailedDownloadIsReportedAndNeitherSharedNorOfferedForDelete() throws Exception {
        // Image 7 of English is expected to fail to download.
        Intent intent = new Intent(app, IdeaWall.class).putExtra("imgposition", 7).putExtra("imgurl_name", ENGLISH);
        final IdeaWall wall = Robolectric.buildActivity(IdeaWall.class, intent).setup().get();
        wall.findViewById(R.id.action_bar_icon_downloand).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The end of loading is read from progress00 here, because the delete button never
                // appears on failure.
                return wall.findViewById(R.id.progress00).getVisibility() != View.VISIBLE;
            }
        });
        assertEquals(app.getString(R.string.Fail_to_load_image), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, wall.findViewById(R.id.frmdelete).getVisibility());
        assertEquals(View.VISIBLE, wall.findViewById(R.id.frmDownload).getVisibility());
        assertNull(shadowOf(wall).getNextStartedActivity());
        // A failed download leaves no file at filePath.
        assertFalse(new File(wall.filePath).exists());
    }

    @Test
    public void theScanButtonOfTheStorageDialogAsksForAMediaScan() throws Exception {
        IdeaWall wall = wall();
        String root = Constant.storagePath;
        // Points storagePath at a newly created temp file, so the path exists but is a plain file.
        // The test expects CreateDir to return "" and show the storage dialog.
        Constant.storagePath = File.createTempFile("storage", null).getPath();
        try {
            assertEquals("", Utils.CreateDir(wall, true));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(app.getMainLooper()).idle();
            List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
            // Only the latest broadcast is checked.
            Intent scan = broadcasts.get(broadcasts.size() - 1);
            assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
            assertEquals(Constant.storagePath, scan.getData().getPath());
        } finally {
            // storagePath is static, so it is restored in finally; otherwise later tests would
            // save into the temp file's path.
            Constant.storagePath = root;
        }
    }

    @Test
    public void setAsWallpaperSavesTheImageAndHandsItToTheMediaScanner() throws Exception {
        IdeaWall wall = saveWith(R.id.frmSetAsWallpaper);
        // ShadowMediaScannerConnection records the paths passed to scanFile. Finding filePath
        // there means the saved image was handed to the scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(wall.filePath));
    }

    @Test
    public void withoutInternetTheDialogsSettingsButtonOpensTheNetworkSettings() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        // With both mobile and Wi-Fi info removed, the wall opens the no-internet dialog, whose
        // positive button must start the wireless settings.
        IdeaWall wall = wall();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(app.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(wall).getNextStartedActivity().getAction());
    }

    private static float scale(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        // MSCALE_X of the image matrix is the horizontal zoom; it is compared with the fit scale.
        return values[Matrix.MSCALE_X];
    }

    private static void touch(View view, long time, int action, float x, float y) {
        // Down time and event time are both the given time, and meta state is 0. Each event is
        // recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void doubleTap(View view) {
        // Two 50 ms presses 150 ms apart. Idling the looper for a second afterwards runs the
        // delayed work the gesture handling posts before the matrix is read.
        long time = SystemClock.uptimeMillis();
        touch(view, time, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, time + 50, MotionEvent.ACTION_UP, 100, 100);
        touch(view, time + 150, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, time + 200, MotionEvent.ACTION_UP, 100, 100);
        shadowOf(view.getContext().getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aDoubleTapZoomsTheFullPhotoInAndOutAndAFingerDragsIt() {
        IdeaWall wall = wall();
        ImageView photo = (ImageView) wall.findViewById(R.id.imgFullPhoto);
        photo.setImageBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        // The scale that fits a 100x50 bitmap inside the view. For example, a 300x300 view gives
        // min(3, 6) = 3.
        float fit = Math.min(photo.getWidth() / 100f, photo.getHeight() / 50f);
        float[] before = new float[9];
        photo.getImageMatrix().getValues(before);
        doubleTap(photo);
        // A double tap zooms to 2.5 times the fit scale.
        assertEquals(fit * 2.5f, scale(photo), 0.01f);
        float[] zoomed = new float[9];
        photo.getImageMatrix().getValues(zoomed);
        // The image point under the tap at x 100 stays under it.
        assertEquals(100 - (100 - before[Matrix.MTRANS_X]) * 2.5f, zoomed[Matrix.MTRANS_X], 0.5f);
        before = zoomed;
        long time = SystemClock.uptimeMillis();
        touch(photo, time, MotionEvent.ACTION_DOWN, 100, 100);
        touch(photo, time + 20, MotionEvent.ACTION_MOVE, 90, 100);
        float[] after = new float[9];
        photo.getImageMatrix().getValues(after);
        // A 10-pixel move left shifts the translation by exactly -10, so drags follow the finger
        // one to one.
        assertEquals(before[Matrix.MTRANS_X] - 10, after[Matrix.MTRANS_X], 0.01f);
        touch(photo, time + 40, MotionEvent.ACTION_UP, 90, 100);
        // The drag is settled by idling before the double tap that zooms out.
        shadowOf(wall.getMainLooper()).idleFor(Duration.ofSeconds(1));
        doubleTap(photo);
        // A second double tap returns to the fit scale.
        assertEquals(fit, scale(photo), 0.01f);
    }

    @Test
    public void setProgressShowsASpinningWheelAndHidesIt() {
        IdeaWall wall = wall();
        // The shown dialog is kept here, so the check that setProgress(false) hides it is made on
        // that same dialog.
        wall.setProgress(true);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((ProgressWheel) dialog.findViewById(R.id.progress_wheel)).isSpinning());
        wall.setProgress(false);
        assertFalse(dialog.isShowing());
    }
}
