/*
 * Robolectric tests of the launcher screen: the splash tile and app lists, the exit dialog, the
 * house ad, and the buttons that open other screens. setUp pins Globals.APP_ID, empties the static
 * exit list and routes requests through a BackendStandIn built over src/test/data, which tearDown
 * stops. Offline tests clear the active network and depend on JSON put into preferences
 * beforehand. Online tests poll with waitFor until the served data reaches the views.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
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

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import brarinex.Fullhdvideoplayer.allformetvideoplayer.R;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.dpstatus.Ideas.ideaGrid;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.global.Globals;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.modal.AppList;
import stubs.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.Launcher.idleUntil;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A format with one %s for the application name. It yields cached JSON with a data array of
     * one entry whose name, link and icon fields are all set; the tests store it under both the
     * splash and exit preference keys.
     */
    private static final String CACHED = "{\"data\":[{\"application_name\":\"%s\",\"application_link\":\"l\",\"icon_link\":\"i\"}]}";
    private Application app;
    private BackendStandIn backend;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Globals.APP_ID = "86";
        // Globals fields are static and outlive a test. backShowsTheServedExitApps waits for this
        // list to become non-empty, and that wait would pass at once if an earlier test had filled
        // it.
        Globals.exitAppList = new ArrayList<AppList>();
        backend = new BackendStandIn(new File("src/test/data")).useAsProxy();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private MainActivity startOffline() {
        // With no active network, the activity can only show what the preferences already hold.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted to the main looper, so views filled after setup are in place before
        // the assertions.
        shadowOf(app.getMainLooper()).idle();
        return activity;
    }

    private RecyclerView list(int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    private String dialogText() {
        shadowOf(app.getMainLooper()).idle();
        // innerText of the dialog's decor view gathers the text of every view in it, so both the
        // message and the list items are searched.
        return shadowOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).innerText();
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls the condition while idling; the test fails if the condition has not held within
        // the 15000 limit passed to idleUntil.
        assertTrue(idleUntil(condition, 15000));
    }

    @Test
    public void theLauncherIntentStartsMainActivity() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher entry for the package must resolve to MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void offlineTheCachedListsFillTheSplashListsAndTheExitDialog() {
        Globals.setPrefString(app, Globals.SPLASH_JSON, String.format(CACHED, "Cached"));
        Globals.setPrefString(app, Globals.EXIT_JSON, String.format(CACHED, "Leaving"));
        startOffline();
        // One entry in the cached splash JSON gives one item in the tile list and one in the app
        // list.
        assertEquals(1, list(R.id.rvSplashTiles).getAdapter().getItemCount());
        assertEquals(1, list(R.id.rvSplashApps).getAdapter().getItemCount());
        assertTrue(shadowOf(list(R.id.rvSplashApps)).innerText().contains("Cached"));
        // Back shows the exit dialog filled from EXIT_JSON. Its positive button then finishes the
        // activity, which needs the looper idled first.
        activity.onBackPressed();
        assertTrue(dialogText().contains("Leaving"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(app.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMalformedCacheShowsNoListAndBackFinishes() {
        // This JSON is cut off, with the array and object never closed, and its name is a number.
        // The screen must survive it, leave the tile list without an adapter, and let back finish
        // directly, since no exit list was stored.
        Globals.setPrefString(app, Globals.SPLASH_JSON, "{\"data\":[{\"application_name\":1}");
        startOffline();
        assertNull(list(R.id.rvSplashTiles).getAdapter());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ideasOpensTheGridOfTheChosenCategoryAndVideosOpensTheVideoList() {
        startOffline();
        // The Ideas button opens a category dialog. Picking position 3 must start ideaGrid with
        // the url_path extra "love".
        activity.findViewById(R.id.btnIdeas).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        Intent grid = shadowOf(activity).getNextStartedActivity();
        assertEquals(ideaGrid.class.getName(), grid.getComponent().getClassName());
        assertEquals("love", grid.getStringExtra("url_path"));
        // The Videos button starts LocalVideoListActivity.
        activity.findViewById(R.id.btnVideos).performClick();
        assertEquals(LocalVideoListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theServedSplashAppsShowAndATileOpensItsLink() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Two children in each list means both served entries were bound. getChildCount
                // only counts rows that are laid out.
                return list(R.id.rvSplashApps).getChildCount() == 2 && list(R.id.rvSplashTiles).getChildCount() == 2;
            }
        });
        assertTrue(shadowOf(list(R.id.rvSplashApps)).innerText().contains("Two"));
        // The served splash JSON is also written to SPLASH_JSON, the same key the offline tests
        // fill by hand.
        assertTrue(Globals.getPrefString(app, Globals.SPLASH_JSON).contains("\"One\""));
        // The privacy policy link comes from the same served response.
        assertEquals("http://apps.example/p", Globals.privacyPolicy);
        // The tile at index 1 is the app "Two"; clicking it must open that app's link with
        // ACTION_VIEW.
        list(R.id.rvSplashTiles).getChildAt(1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://apps.example/Two", open.getDataString());
    }

    @Test
    public void backShowsTheServedExitApps() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !Globals.exitAppList.isEmpty();
            }
        });
        activity.onBackPressed();
        assertTrue(dialogText().contains("Bye"));
    }

    @Test
    public void theHouseAdShowsItsBannerAndInstallOpensItsApp() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.findViewById(R.id.llAd).getVisibility() == View.VISIBLE;
            }
        });
        BitmapDrawable banner = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgAdBanner)).getDrawable();
        // A width of 40 ties the drawable to the image served for the ad.
        assertEquals(40, banner.getBitmap().getWidth());
        activity.findViewById(R.id.btnAdInstall).performClick();
        assertEquals("http://apps.example/Ad", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void videoStatusListsCategoriesThenVideosAndOpensThePickedOne() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnVideoStatus).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The instanceof check keeps the wait from reading a dialog of another type. The
                // text must show the category with its count, "Love (1)".
                return ShadowDialog.getLatestDialog() instanceof AlertDialog && dialogText().contains("Love (1)");
            }
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // After the first category is picked, a second dialog lists that category's videos,
        // including "Rain".
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return dialogText().contains("Rain");
            }
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Picking the first video starts a view of its YouTube watch link.
        assertEquals("https://www.youtube.com/watch?v=k5", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
