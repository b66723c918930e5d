/*
 * Drives the popup video service serv end to end under Robolectric: a tap on the first entry of
 * LocalVideoListActivity starts it, and the tests then click its buttons, call the listeners it
 * set on its VideoView and send broadcasts, checking playback, popup size, icons, notifications
 * and stopping. setUp writes clip.mp4 and a matching clip.srt in the public Movies folder and
 * registers a 60 000 ms clip with ShadowMediaPlayer. Static settings are reset there, because
 * static state outlives each service instance.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.popupvideo.service;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.concurrent.Callable;

import brarinex.Fullhdvideoplayer.allformetvideoplayer.R;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.activity.LocalVideoListActivity;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.activity.MainActivity;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.popupvideo.setting.AppSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.Launcher.idleUntil;

@RunWith(RobolectricTestRunner.class)
public class PopupPlayerTest {
    private Application app;
    private String clip;
    /**
     * Set by run() on every start, so after a reopen through run() it refers to the new instance.
     */
    private serv service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Reports external storage as mounted, so the public Movies directory can be made and
        // written below.
        ShadowEnvironment.setExternalStorageState("mounted");
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        clip = new File(movies, "clip.mp4").getAbsolutePath();
        write(clip, "video");
        // The subtitle sits beside the clip with the same base name; its single cue covers 1000 to
        // 2000 ms, which theSrtBesideTheVideoShowsItsCue reads at 1500 ms.
        write(new File(movies, "clip.srt").getPath(), "1\n00:00:01,000 --> 00:00:02,000\nHello\n");
        // Gives the clip a 60 000 ms duration, so the seeks to 30 000, 42 000 and 59 000 ms all
        // land inside it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Static fields of serv outlive each service instance, so they are set back to 0 for every
        // test.
        serv.start_service1 = 0;
        serv.repeatCounter = 0;
        // Background play and subtitles start off; the tests that need them turn them on after
        // this.
        AppSettings.getSettings(app).setbackgroundplayingPopup(false);
        AppSettings.getSettings(app).setSubtitle(false);
    }

    private static void write(String path, String text) throws Exception {
        FileWriter writer = new FileWriter(path);
        writer.write(text);
        writer.close();
    }

    /**
     * Taps the first video of the list and runs the service that the tap starts.
     */
    private serv startFromTheList() {
        LocalVideoListActivity list = Robolectric.buildActivity(LocalVideoListActivity.class).setup().get();
        ((ListView) list.findViewById(R.id.lvVideos)).performItemClick(null, 0, 0);
        // The intent the tap sent is the one the service runs with, so it gets the same extras a
        // real tap gives.
        return run(shadowOf(app).getNextStartedService());
    }

    private serv run(Intent intent) {
        // Runs onCreate and then onStartCommand with flags 0 and start id 1, and keeps the
        // instance in service.
        return service = Robolectric.buildService(serv.class, intent).create().startCommand(0, 1).get();
    }

    private ShadowVideoView video() {
        return shadowOf(service.videoView);
    }

    /**
     * The player of a width x height video, prepared and at position ms, handed to the view's
     * prepared listener.
     */
    private MediaPlayer prepare(final int width, final int height, int position) throws Exception {
        // The anonymous subclass fixes the video size the prepared listener sees, so each test
        // chooses the aspect ratio.
        MediaPlayer player = new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return width;
            }

            @Override
            public int getVideoHeight() {
                return height;
            }
        };
        player.setDataSource(clip);
        player.prepare();
        player.seekTo(position);
        // The main looper is idled after the seek so the position is settled before the prepared
        // listener is called with this player directly.
        shadowOf(app.getMainLooper()).idle();
        video().getOnPreparedListener().onPrepared(player);
        return player;
    }

    private int[] popupSize() {
        // Both measure specs are 0, which is MeasureSpec.UNSPECIFIED with size 0, so no parent
        // limit shapes the measured size.
        service.videoView.measure(0, 0);
        return new int[]{service.videoView.getMeasuredWidth(), service.videoView.getMeasuredHeight()};
    }

    private static int icon(View view) {
        // Reads which drawable resource the view's background was built from; this is how the
        // button icons are compared.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void aTappedVideoPlaysInAPopupSizedByItsAspectRatio() throws Exception {
        startFromTheList();
        assertEquals(clip, video().getVideoURIString());
        assertTrue(service.videoView.isPlaying());
        assertTrue(service.videoView.isAttachedToWindow());
        prepare(640, 360, 0);
        // A 640 x 360 video is landscape, so the width is Landscape_width dp in pixels and the
        // height is the width over 640/360, truncated; a width of 360 would give (int) 202.5 =
        // 202.
        assertEquals(service.dpToPixels(StaaticVariable.Landscape_width), popupSize()[0]);
        assertEquals((int) (popupSize()[0] / (640f / 360f)), popupSize()[1]);
        // A 360 x 640 video uses the portrait width instead; its height is the width over 0.5625,
        // so a width of 180 would give 320.
        prepare(360, 640, 0);
        assertEquals(service.dpToPixels(StaaticVariable.Portrait_Width), popupSize()[0]);
        assertEquals((int) (popupSize()[0] / (360f / 640f)), popupSize()[1]);
    }

    @Test
    public void playPausesAndResumes() {
        startFromTheList();
        // The first click pauses and shows play_1; the second resumes and shows pause_1.
        service.playButton.performClick();
        assertFalse(service.videoView.isPlaying());
        assertEquals(R.drawable.play_1, icon(service.playButton));
        service.playButton.performClick();
        assertTrue(service.videoView.isPlaying());
        assertEquals(R.drawable.pause_1, icon(service.playButton));
    }

    @Test
    public void theSeekBarSeeksToItsShareOfTheDuration() {
        startFromTheList();
        // With a duration of 200 000 ms, progress 25 must seek to 50 000 ms, a quarter, which
        // means the progress is read against a maximum of 100.
        video().setDuration(200000);
        service.progressBar.setProgress(25);
        // The test calls onStopTrackingTouch itself, as the seek is expected from that callback
        // once the progress is set.
        service.onStopTrackingTouch(service.progressBar);
        assertEquals(50000, service.videoView.getCurrentPosition());
    }

    @Test
    public void theSoundButtonMutesAndUnmutes() throws Exception {
        startFromTheList();
        prepare(640, 360, 0);
        service.volumeButton.performClick();
        // Each click is followed by a fresh prepare, so the muted state in flag_volume and its
        // icon must hold when the service gets a new player.
        prepare(640, 360, 0);
        assertTrue(service.flag_volume);
        assertEquals(R.drawable.mute_blue_60, icon(service.volumeButton));
        service.volumeButton.performClick();
        prepare(640, 360, 0);
        assertFalse(service.flag_volume);
        assertEquals(R.drawable.volume_icon, icon(service.volumeButton));
    }

    @Test
    public void repeatOnePlaysTheVideoAgainAndTogglesOff() {
        startFromTheList();
        // One click turns on repeat-one, shown by popup_reapeat_one; a second click shows
        // popup_pause_one and turns it off.
        service.repeatButton.performClick();
        assertEquals(R.drawable.popup_reapeat_one, icon(service.repeatButton));
        // Near the end and paused, a completion with repeat-one on must restart from 0 and play;
        // with it off, the same completion leaves the video paused with the play_1 icon.
        service.videoView.seekTo(59000);
        service.videoView.pause();
        video().getOnCompletionListener().onCompletion(null);
        assertTrue(service.videoView.isPlaying());
        assertEquals(0, service.videoView.getCurrentPosition());
        service.repeatButton.performClick();
        assertEquals(R.drawable.popup_pause_one, icon(service.repeatButton));
        service.videoView.pause();
        video().getOnCompletionListener().onCompletion(null);
        assertFalse(service.videoView.isPlaying());
        assertEquals(R.drawable.play_1, icon(service.playButton));
    }

    @Test
    public void theSizeButtonMakesThePopupBigAndTheHomeKeyMakesItSmall() throws Exception {
        startFromTheList();
        prepare(640, 360, 0);
        final int[] small = popupSize();
        // Two rounds: the first leaves the big popup by the size button, the second by a home key
        // broadcast, and both must return to the small width measured first.
        for (int round = 0; round < 2; round++) {
            service.fullscreenButton.performClick();
            // inPopupMode is polled with idleUntil for up to 5000 ms rather than read at once
            // after the click.
            assertTrue(idleUntil(new Callable<Boolean>() {
                public Boolean call() {
                    return service.inPopupMode;
                }
            }, 5000));
            // Each switch to the big popup also starts MainActivity.
            assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            int[] big = popupSize();
            assertTrue(big[0] > small[0]);
            // The big popup keeps the 640:360 ratio, about 1.778, within 0.02.
            assertEquals(640f / 360f, (float) big[0] / big[1], 0.02f);
            if (round == 0) {
                service.fullscreenButton.performClick();
            } else {
                // ACTION_CLOSE_SYSTEM_DIALOGS with reason homekey is the broadcast the system
                // sends on a home press; the looper is idled so a registered receiver gets it.
                app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
                shadowOf(app.getMainLooper()).idle();
            }
            assertFalse(service.inPopupMode);
            assertEquals(small[0], popupSize()[0]);
        }
    }

    @Test
    public void minimizeLeavesANotificationThatReopensThePopupWhereItWas() throws Exception {
        startFromTheList();
        service.videoView.seekTo(42000);
        // After minimize, the popup leaves the window and the service stops itself, but
        // notification 1 must carry an intent that brings it back.
        service.minimizeButton.performClick();
        shadowOf(app.getMainLooper()).idle();
        assertFalse(service.videoView.isAttachedToWindow());
        assertTrue(shadowOf(service).isStoppedBySelf());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1);
        Intent reopen = shadowOf(notification.contentIntent).getSavedIntent();
        // The saved content intent opens StartService, which starts serv again; run() builds that
        // new serv, which must resume the same clip at 42 000 ms and play.
        Robolectric.buildActivity(StartService.class, reopen).create();
        run(shadowOf(app).getNextStartedService());
        assertEquals(clip, video().getVideoURIString());
        assertEquals(42000, service.videoView.getCurrentPosition());
        assertTrue(service.videoView.isPlaying());
    }

    @Test
    public void withBackgroundPlayingMinimizeGoesOnAsAudioAndReopensAtItsPosition() throws Exception {
        // With background play on, minimize hands playback to audioPlayer at the video's position,
        // within 500 ms, and the notification is the service's foreground one.
        AppSettings.getSettings(app).setbackgroundplayingPopup(true);
        startFromTheList();
        service.videoView.seekTo(30000);
        service.minimizeButton.performClick();
        shadowOf(app.getMainLooper()).idle();
        assertTrue(service.audioPlayer.isPlaying());
        assertEquals(30000, service.audioPlayer.getCurrentPosition(), 500);
        Intent reopen = shadowOf(shadowOf(service).getLastForegroundNotification().contentIntent).getSavedIntent();
        Robolectric.buildActivity(StartService.class, reopen).create();
        // The reopen goes to the same live instance: onStartCommand is called on it directly with
        // start id 2 instead of building a new service.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
        shadowOf(app.getMainLooper()).idle();
        assertTrue(service.videoView.isAttachedToWindow());
        assertEquals(30000, service.videoView.getCurrentPosition(), 500);
        assertTrue(service.videoView.isPlaying());
    }

    @Test
    public void closeRemovesThePopupAndStopsTheService() {
        startFromTheList();
        // popupClosed is static on LocalVideoListActivity; closing must set it and clear the
        // static previous_url_service1.
        assertFalse(LocalVideoListActivity.popupClosed);
        service.crossButton.performClick();
        shadowOf(app.getMainLooper()).idle();
        assertTrue(LocalVideoListActivity.popupClosed);
        assertNull(serv.previous_url_service1);
        assertFalse(service.videoView.isAttachedToWindow());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void theSrtBesideTheVideoShowsItsCue() throws Exception {
        // Subtitles are switched on before the start so clip.srt is picked up; preparing at 1500
        // ms lands inside its 1000 to 2000 ms cue.
        AppSettings.getSettings(app).setSubtitle(true);
        startFromTheList();
        prepare(640, 360, 1500);
        assertEquals(View.VISIBLE, service.subtitleView.getVisibility());
        assertEquals("Hello", service.subtitleView.getText().toString());
    }

    @Test
    public void theAppButtonOpensTheAppOrAsksForTheOverlayPermission() {
        startFromTheList();
        // With overlay permission, the app button opens MainActivity with fullscreenmode set to
        // popumode.
        ShadowSettings.setCanDrawOverlays(true);
        service.appButton.performClick();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("popumode", main.getStringExtra("fullscreenmode"));
        // Without it, a dialog with System_permission_dialog_message appears, and its negative
        // button leads to the overlay permission settings for this package.
        ShadowSettings.setCanDrawOverlays(false);
        service.appButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.System_permission_dialog_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(app.getMainLooper()).idle();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void destroyingTheServiceStopsItsProgressUpdatesAndReleasesTheAudio() {
        AppSettings.getSettings(app).setbackgroundplayingPopup(true);
        startFromTheList();
        service.minimizeButton.performClick();
        shadowOf(app.getMainLooper()).idle();
        // After destroy, moving the video and running the looper for 1 s must leave
        // currentTimeText unchanged, so no progress update is still posted, and audioPlayer must
        // be in state END, that is released.
        service.onDestroy();
        String shown = service.currentTimeText.getText().toString();
        service.videoView.seekTo(42000);
        shadowOf(app.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(shown, service.currentTimeText.getText().toString());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(service.audioPlayer).getState());
    }

    @Test
    public void a1080VideoIsReloadedOnceAfterAnErrorAndClosedAfterTheNext() throws Exception {
        startFromTheList();
        // A 1920 x 1080 video gets one reload after an error: the same clip is set again, plays,
        // and the service goes on; a second error closes the popup and stops the service.
        prepare(1920, 1080, 0);
        video().getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(clip, video().getVideoURIString());
        assertTrue(service.videoView.isPlaying());
        assertFalse(shadowOf(service).isStoppedBySelf());
        video().getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        shadowOf(app.getMainLooper()).idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(service.videoView.isAttachedToWindow());
    }

    @Test
    public void aRefusedOverlayWindowStopsTheService() {
        final WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // The proxy throws BadTokenException on addView and forwards every other call to the real
        // WindowManager, unwrapping InvocationTargetException so callers see the original
        // exception.
        WindowManager refusing = (WindowManager) Proxy.newProxyInstance(WindowManager.class.getClassLoader(),
                new Class[]{WindowManager.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getName().equals("addView")) {
                            throw new WindowManager.BadTokenException("permission denied for window type 2002");
                        }
                        try {
                            return method.invoke(windows, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                });
        LocalVideoListActivity list = Robolectric.buildActivity(LocalVideoListActivity.class).setup().get();
        ((ListView) list.findViewById(R.id.lvVideos)).performItemClick(null, 0, 0);
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService(Context.WINDOW_SERVICE, refusing);
        run(shadowOf(app).getNextStartedService());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aRingingCallPausesTheVideo() {
        startFromTheList();
        // Setting the call state to ringing must pause the video and show play_1 without any
        // looper idling.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(service.videoView.isPlaying());
        assertEquals(R.drawable.play_1, icon(service.playButton));
    }
}
