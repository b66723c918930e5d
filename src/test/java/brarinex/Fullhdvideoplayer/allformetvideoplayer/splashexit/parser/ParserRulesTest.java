/*
 * Exercises the JSON parsers for app lists, native ads and video categories against BackendStandIn
 * over src/test/data, with Globals.APP_ID changing which response they get. Each parser reports to
 * the Listener, which queues what it receives; received() idles until the queue has an entry and
 * takes the oldest, so each parser call must be matched by one received() call. A server error, a
 * missing key or status false must give the listener null, and repeated fetches must not add
 * NetworkDispatcher threads.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.parser;

import android.content.ContextWrapper;

import com.android.volley.NetworkDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.model.CategoriesDataModel;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.model.CategoriesNameModel;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.parser.VideoStatusListJSONParser;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.global.Globals;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.modal.AppList;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.pubAd.PubAdsList;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.pubAd.PubNative;
import stubs.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static stubs.Launcher.idleUntil;

@RunWith(RobolectricTestRunner.class)
public class ParserRulesTest {
    private BackendStandIn backend;
    private Listener listener;

    /**
     * The calling context, as the parsers expect it to be: it gets every list they hand on.
     */
    static class Listener extends ContextWrapper implements AppListJSONParser.AppListListener,
            NativeListJSONParser.NativeAdsListListener, VideoStatusListJSONParser.VideoStatusListListener {
        /**
         * Holds deliveries in arrival order, null included, so received() can hand back a null
         * list as a value.
         */
        final List<Object> received = new ArrayList<Object>();

        Listener() {
            super(RuntimeEnvironment.getApplication());
        }

        public void OnAppListReceived(ArrayList<AppList> appList, boolean isExit) {
            received.add(appList);
        }

        public void OnPubNativeAdsListReceived(ArrayList<PubAdsList> nativeAdsList) {
            received.add(nativeAdsList);
        }

        public void OnCategoriesNameListReceived(ArrayList<CategoriesNameModel> list) {
            received.add(list);
        }

        public void OnCategoriesDataListReceived(ArrayList<CategoriesDataModel> list) {
            received.add(list);
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn(new File("src/test/data")).useAsProxy();
        listener = new Listener();
    }

    @After
    public void tearDown() {
        backend.stop();
        // APP_ID is static, so it is put back to 86 after every test; tests that leave it alone
        // rely on that value.
        Globals.APP_ID = "86";
    }

    /**
     * Waits up to 15 000 ms for the first delivery and removes it, so a second call waits for the
     * next one; a timeout fails the assertion.
     */
    private Object received() throws Exception {
        assertTrue(idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !listener.received.isEmpty();
            }
        }, 15000));
        return listener.received.remove(0);
    }

    @Test
    public void aServerErrorOrAMissingKeyGivesTheListenerNull() throws Exception {
        // With APP_ID 404 the request fails at the server, and the parser must still call back,
        // with null.
        Globals.APP_ID = "404";
        new AppListJSONParser().SelectAllApps(listener, Globals.SPLASH_HALF, false);
        assertNull(received());
        // With APP_ID 87 the reply lacks a key the parser reads.
        Globals.APP_ID = "87";
        new AppListJSONParser().SelectAllApps(listener, Globals.SPLASH_HALF, false);
        assertNull(received());
        // The response is cached before its keys are read.
        assertTrue(Globals.getPrefString(listener, Globals.SPLASH_JSON).contains("One"));
        // For categories the id 404 is passed directly rather than through APP_ID.
        new VideoStatusListJSONParser().GetCategoriesName(listener, "404");
        assertNull(received());
    }

    @Test
    public void statusFalseGivesTheListenerNull() throws Exception {
        // Under APP_ID 87 the ad list reply has status false, and so does the category reply for
        // id 6.
        Globals.APP_ID = "87";
        new NativeListJSONParser().SelectAdsAllApps(listener, Globals.pubBannerNative);
        assertNull(received());
        new VideoStatusListJSONParser().GetCategoriesName(listener, "6");
        assertNull(received());
    }

    @Test
    public void theAdListPrefixesItsImagesWithStrBanner() throws Exception {
        // Under the default APP_ID 86, the native, banner and interstitial images get
        // Globals.strBanner in front of their file names, while the app image i is passed on
        // unchanged.
        new NativeListJSONParser().SelectAdsAllApps(listener, Globals.pubBannerNative);
        PubAdsList ad = ((ArrayList<PubAdsList>) received()).get(0);
        assertEquals(Globals.strBanner + "n.png", ad.getAdsNative());
        assertEquals(Globals.strBanner + "b.png", ad.getAdsBanner());
        assertEquals(Globals.strBanner + "x.png", ad.getAdsInterstitial());
        assertEquals("i", ad.getAdsAppImage());
    }

    @Test
    public void aMissingAdImageReportsAFailedLoad() throws Exception {
        Globals.APP_ID = "88";
        new NativeListJSONParser().SelectAdsAllApps(listener, Globals.pubBannerNative);
        // The list from APP_ID 88 goes into the static PubNative.pubNativeAdsList before loadPubAd
        // runs.
        PubNative.pubNativeAdsList = (ArrayList<PubAdsList>) received();
        // One-element arrays let the anonymous listener record results, since it can only capture
        // final locals.
        final boolean[] loaded = new boolean[1];
        final String[] failure = new String[1];
        PubNative pubNative = new PubNative(listener);
        pubNative.setPubAdListener(new PubNative.OnPubAdListener() {
            @Override
            public void onPubAdLoad() {
                loaded[0] = true;
            }

            @Override
            public void onPubAdFailedToLoad(String msg) {
                failure[0] = msg;
            }
        });
        pubNative.loadPubAd();
        assertTrue(idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return failure[0] != null;
            }
        }, 15000));
        // The request log shows the image from the 88 list was actually asked for, so the failure
        // comes from that image and not from a fetch that never happened.
        assertTrue(backend.getRequests().contains("appservice.example/panchhi/images/gone.png"));
        assertFalse(loaded[0]);
        assertFalse(pubNative.isAdLoaded());
    }

    /**
     * Counts live threads that are NetworkDispatcher instances, which Volley starts when a
     * RequestQueue is started.
     */
    private static int dispatcherThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof NetworkDispatcher) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void repeatedFetchesStartNoNewDispatcherThreads() throws Exception {
        int threads = 0;
        for (int round = 0; round < 2; round++) {
            // The count is taken at the start of each round, so the final check compares against
            // the second round's start: the first round may create a queue, but later fetches must
            // reuse it.
            threads = dispatcherThreads();
            new AppListJSONParser().SelectAllApps(listener, Globals.SPLASH_HALF, false);
            received();
            new NativeListJSONParser().SelectAdsAllApps(listener, Globals.pubBannerNative);
            received();
            new VideoStatusListJSONParser().GetCategoriesName(listener, "5");
            received();
            new VideoStatusListJSONParser().GetCategoriesData(listener);
            received();
        }
        assertEquals(threads, dispatcherThreads());
    }
}
