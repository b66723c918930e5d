/*
 * Runs a floating video player as a foreground service that draws over other apps. onCreate sizes
 * the screen, builds the overlay in inflateview (views, button and touch handlers, then addView)
 * and registers a call-state listener. onStartCommand then loads LocalVideoListActivity.videoUrl,
 * or resumes previous_url_service1 at pos when start_service1 is 200, and its prepared listener
 * sizes the window from the video's aspect ratio. The window switches between a small size and a
 * screen-filling popup mode through the fullscreen button, minimizeMethod and the home-key
 * watcher. Minimizing either hands the sound to a background MediaPlayer or posts a reopen
 * notification and stops, leaving the static fields for the next start.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.popupvideo.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.TimedText;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import brarinex.Fullhdvideoplayer.allformetvideoplayer.R;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.activity.LocalVideoListActivity;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.activity.MainActivity;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.popupvideo.HomeWatcher;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.popupvideo.OnHomePressedListener;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.popupvideo.SubtitleView;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.popupvideo.config.InputLibraryConfig;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.popupvideo.player.ScreenOrientationEnforcer;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.popupvideo.player.VodView;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.popupvideo.setting.AppSettings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Floating video player service. It draws a window over other apps and plays the URL in
 * LocalVideoListActivity.videoUrl. It keeps its hand-off state in static fields (start_service1,
 * pos, previous_url_service1, savedSongIndex and others) so a later start of the service can
 * resume what an earlier one left.
 */
public class serv extends Service implements MediaPlayer.OnInfoListener,
		SeekBar.OnSeekBarChangeListener {
	/**
	 * Both detectors are fed from the touch listener on myView: the tap detector toggles the
	 * control bars and the scale detector resizes the window.
	 */
	private GestureDetector mGestureDetector;
	private ScaleGestureDetector mScaleGestureDetector;
	/**
	 * Static, and loaded in onCreate; inflateview reads the background and subtitle defaults from
	 * it on a fresh start, and onStartCommand rereads the background flag after an audio fallback.
	 */
	public static AppSettings settings;
	InputLibraryConfig libraryConfig;
	/**
	 * wm and params describe the one overlay window; the drag handler's paramsCpy refers to this
	 * same params object, so dragging, pinching and the size changes in onPrepared all edit one
	 * set of values.
	 */
	private WindowManager wm;
	private WindowManager.LayoutParams params;
	private View myView;
	/**
	 * Set to this service in onCreate and cleared to null on each teardown path that calls
	 * stopSelf; the fullscreen button passes it to StaaticVariable.OpenApp.
	 */
	public static Context ConServ;
	public static String url_service1 = "";
	RelativeLayout upLayout;
	/**
	 * True means muted. The volume button's prepared listener flips it, and prepareBackgroundAudio
	 * and playAudiobyItsPosition apply it to the background player.
	 */
	public boolean flag_volume;
	LinearLayout bottomLayout;
	/**
	 * Width divided by height, set in onPrepared and used to derive every window size; it stays 0
	 * until the first prepare.
	 */
	float videoAspectRatio;
	int screenWidth, screenHeight;
	RelativeLayout videoFrame;
	HomeWatcher mHomeWatcher;
	/**
	 * Static, written in onPrepared; a height of exactly 1080 is the one case the error listener
	 * retries.
	 */
	public static int videoWidth;
	public static int videoHeight;
	VodView videoView;
	Utilities utilities;
	TextView currentTimeText;
	TextView durationText;
	TextView subtitleTextView;
	SubtitleView subtitleView;
	MediaPlayer audioPlayer;
	SeekBar progressBar;
	Button playButton;
	Button backwardButton;
	Button forwardButton;
	Button repeatButton;
	Button volumeButton;
	Button minimizeButton;
	Button crossButton;
	Button appButton;
	Button fullscreenButton;
	Button subtitleButton;
	private Intent intent;
	private AudioManager mAudioManager;
	private Notification notification;
	public static int app_flag;
	private static int aux1;
	/**
	 * Static, so the repeat choice outlives the service; only 0 and 1 are produced by
	 * changeRepeatCounter, and a non-popup start replaces it with the "repeatCounter" extra.
	 */
	static int repeatCounter;
	/**
	 * Static hand-off code read by several paths: minimize sets 100, an entry value of 200 makes
	 * inflateview and onStartCommand resume instead of loading afresh, and a resume sets 3 so
	 * later starts are fresh. While it is 100 the call listener controls audioPlayer and the home
	 * key does nothing.
	 */
	public static int start_service1;
	/**
	 * The URL currently loaded. The volume reload, the notification text, background audio and the
	 * .srt lookup read it; the close and final-error paths set it to null.
	 */
	public static String previous_url_service1;
	/**
	 * Playback position in milliseconds, saved at minimize, replaced by the background player's
	 * position on resume, and reset to 0 once the resumed video has been sought.
	 */
	public static int pos;
	/**
	 * Hides both control bars, but only when both are showing; onStartCommand posts it 20 seconds
	 * ahead and each confirmed single tap restarts that delay.
	 */
	Runnable hideControlsTask;
	public boolean Flag_show;
	/**
	 * The player whose text-track list was last built in onInfo; a different player triggers a
	 * rebuild, and the subtitle dialog selects tracks on it.
	 */
	MediaPlayer subtitleTrackPlayer;
	/**
	 * After onInfo, the number of audio and video tracks; dialog choice 'which' maps to player
	 * track index trackOffset - 1 + which.
	 */
	int trackOffset = 0;
	/**
	 * The "mode" extra of the latest start; "popup" and any other value load the same URL, but
	 * only the other value reads the repeatCounter extra.
	 */
	String playMode = "";
	/**
	 * Dialog entries for the subtitle chooser; position 0 is always "Disable" and text tracks
	 * follow.
	 */
	ArrayList<String> subtitleTrackNames = new ArrayList<String>();
	/**
	 * Loop flag for monitorThread; the thread clears it after switching to popup mode, and
	 * minimizeMethod and onDestroy clear it to abandon a pending switch.
	 */
	Boolean monitorRunning = true;
	Thread monitorThread;
	/**
	 * Read from settings only on a fresh start; it decides whether minimize keeps the sound going
	 * in audioPlayer or stops the service.
	 */
	boolean backgroundPlayingEnabled = false;
	protected boolean hasPendingState = false;
	private int currentSongIndex = 0;
	// 2 after a playback error
	int playbackState = 1;
	/**
	 * True while the window fills the screen after the app came to the foreground; resizing,
	 * dragging limits and minimize all branch on it.
	 */
	boolean inPopupMode = false;
	protected boolean mediaReady = false;
	Notification popupNotification;
	protected int notificationRequestCode = 1;
	ScreenOrientationEnforcer orientationEnforcer;
	private boolean isShuffle = false;
	/**
	 * Both handlers are created with the service on the main thread, so their tasks may touch
	 * views: mHandler drives the progress ticker and hideHandler the auto-hide.
	 */
	private Handler mHandler = new Handler();
	private Handler hideHandler = new Handler();
	/**
	 * Refreshes both time labels and the seek bar, then reposts itself every 100 ms until
	 * removeCallbacks stops it; updateProgressBar starts it.
	 */
	private Runnable mUpdateTimeTask = new Runnable() {
		public void run() {
			long totalDuration = videoView.getDuration();
			long currentDuration = videoView.getCurrentPosition();
			durationText.setText(""
 + utilities.milliSecondsToTimer(totalDuration));
			currentTimeText.setText("" + utilities.milliSecondsToTimer(currentDuration));
			// progressBar's maximum is set to 100 wherever playback starts, so this value is read
			// against that range.
			int progress = utilities.getProgressPercentage(currentDuration, totalDuration);
			progressBar.setProgress(progress);
			mHandler.postDelayed(this, 100);
		}
	};
	/**
	 * Snapshot taken by the minimize button and restored by inflateview when the next instance
	 * starts with start_service1 equal to 200.
	 */
	static int savedSongIndex;
	static boolean savedSubtitle;
	static boolean savedInternalSubtitle;
	int pendingCounter = 1;
	int selectedSubtitleIndex = 0;
	boolean internalSubtitleEnabled = false;
	boolean subtitleEnabled = false;
	/**
	 * Set by the volume button so that its next onPrepared flips the mute state instead of
	 * reapplying the current one.
	 */
	boolean muteToggleRequested = false;
	// Set when a 1080-high video is reloaded after an error; a fresh start clears it.
	boolean retriedAfterError = false;
	// Set when a call paused playback, so only such a pause is resumed when the call ends.
	boolean pausedByCall = false;
	PhoneStateListener phoneStateListener;
	private String url1="";

	@Override

	public void onCreate() {
		// Runs once per instance, before onStartCommand, so onStartCommand can assume the view
		// tree and params exist.
		super.onCreate();
		utilities = new Utilities();
		ConServ = this;
		settings = AppSettings.getSettings(this);
		libraryConfig = InputLibraryConfig.getSettings(this);
		WindowManager wm1 = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Both branches store landscape-oriented sizes: a 1080x1920 portrait display gives
		// screenWidth 1920 and screenHeight 1080, the same as the display turned to landscape.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			screenWidth = wm1.getDefaultDisplay().getWidth();
			screenHeight = wm1.getDefaultDisplay().getHeight();
		} else {
			screenWidth = wm1.getDefaultDisplay().getHeight();
			screenHeight = wm1.getDefaultDisplay().getWidth();
		}
		// Started when the window enters popup mode and stopped when it leaves it or the overlay
		// is closed.
		orientationEnforcer = new ScreenOrientationEnforcer(this);
		// The window floats over other apps and does not take key focus.
		params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
				PixelFormat.TRANSLUCENT);
		// With centered gravity, params.x and params.y are offsets from the screen center, which
		// is why the drag handler clamps them at plus or minus half a screen.
		params.gravity = Gravity.CENTER;
		wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		// Needs params and wm set above, because inflateview ends by adding myView to the window
		// manager with them.
		inflateview();
		startHomeWatcher();
		mGestureDetector = new GestureDetector(this,
				new MySimpleOnGestureListener());
		// On API 14 and later the service goes foreground at once under notification id 400 with
		// an ongoing notification.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

			Notification notification = new NotificationCompat.Builder(
					getApplicationContext())
					.setSmallIcon(R.drawable.notification)
					.setContentTitle("Video Popup player").build();
			notification.flags |= Notification.FLAG_ONGOING_EVENT;
			startForeground(400, notification);
		}
		// Ringing and off-hook both pause what is playing, audioPlayer when start_service1 is 100
		// and no audio fallback is active, otherwise videoView, and set pausedByCall; idle resumes
		// only after such a pause.
		phoneStateListener = new PhoneStateListener() {
			@Override
			public void onCallStateChanged(int state, String incomingNumber) {
				if (state == TelephonyManager.CALL_STATE_RINGING) {
					if (start_service1 == 100) {
						// audioFallbackActive is a boxed Boolean, so it is checked for null before
						// it is unboxed.
						if (audioFallbackActive != null && !audioFallbackActive
								&& audioPlayer != null
								&& audioPlayer.isPlaying()) {
							audioPlayer.pause();
							pausedByCall = true;
						}
					} else {
						if (videoView != null && videoView.isPlaying()) {

							videoView.pause();
							pausedByCall = true;
							playButton
									.setBackgroundResource(R.drawable.play_1);


						}

					}

				} else if (state == TelephonyManager.CALL_STATE_IDLE && pausedByCall) {
					pausedByCall = false;
					if (start_service1 == 100) {
						if (audioFallbackActive != null && !audioFallbackActive
								&& audioPlayer != null) {
							audioPlayer.start();
						}
					} else {
						// Only a pause made by the call is resumed, so neither the first callback
						// sent right after listen() nor a call's end undoes the user's pause.
						videoView.start();
						playButton.setBackgroundResource(R.drawable.pause_1);
					}
				} else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
					if (start_service1 == 100) {
						if (audioFallbackActive != null && !audioFallbackActive
								&& audioPlayer != null
								&& audioPlayer.isPlaying()) {
							audioPlayer.pause();
							pausedByCall = true;
						}
					} else {
						if (videoView != null && videoView.isPlaying()) {
							playButton
									.setBackgroundResource(R.drawable.play_1);
							videoView.pause();
							pausedByCall = true;
						}
					}
				}
				super.onCallStateChanged(state, incomingNumber);
			}
		};
		TelephonyManager telephonymanager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		if (telephonymanager != null) {
			telephonymanager.listen(phoneStateListener,
					PhoneStateListener.LISTEN_CALL_STATE);
		}

	}

	/**
	 * Stops the home watcher, removes both handler tasks so no ticker or hide runs on dead views,
	 * stops the monitor loop, releases the background player and unregisters the call listener;
	 * the overlay itself is removed by the button and error paths before they call stopSelf.
	 */
	public void onDestroy() {
		if (mHomeWatcher != null) {
			mHomeWatcher.stopWatch();
		}
		mHandler.removeCallbacks(mUpdateTimeTask);
		hideHandler.removeCallbacks(hideControlsTask);
		monitorRunning = false;
		if (audioPlayer != null) {
			audioPlayer.release();
		}
		TelephonyManager telephonymanager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		if (telephonymanager != null) {
			telephonymanager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
		super.onDestroy();
		// Logs only; it scans running services for this class.
		if (isMyServiceRunning(serv.class, getApplicationContext())) {
			Log.i("jj",
					"onStartCommand: "
							+ isMyServiceRunning(serv.class,
									getApplicationContext()));
		}
	}

	/**
	 * Inflates the overlay, restores or loads subtitle and background settings, binds every
	 * button, then the drag handler, and only then adds the window.
	 */
	public  void  inflateview() {

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent because the window manager becomes the root when the view is
		// added.
		myView = inflater.inflate(R.layout.pop_xml, null);
		mScaleGestureDetector = new ScaleGestureDetector(this,
				new MyScaleGestureListener());
		videoView = (VodView) myView.findViewById(R.id.videoView);
		progressBar = (SeekBar) myView.findViewById(R.id.mplayer_seekbar);
		currentTimeText = (TextView) myView.findViewById(R.id.mplayer_curpos);
		durationText = (TextView) myView.findViewById(R.id.mplayer_maxpos);
		repeatButton = (Button) myView.findViewById(R.id.suffle_btn);
		volumeButton = (Button) myView.findViewById(R.id.popup_btn);
		playButton = (Button) myView.findViewById(R.id.play_btn);

		bottomLayout = (LinearLayout) myView.findViewById(R.id.bottom_layout);
		upLayout = (RelativeLayout) myView.findViewById(R.id.up_layout);
		forwardButton = (Button) myView.findViewById(R.id.forword_btn);
		backwardButton = (Button) myView.findViewById(R.id.backword_btn);

		videoFrame = (RelativeLayout) myView.findViewById(R.id.video_frame);
		fullscreenButton = (Button) myView
				.findViewById(R.id.fullscreenplayer);
		subtitleView = (SubtitleView) this.myView.findViewById(R.id.subs_box);
		subtitleTextView = (TextView) myView.findViewById(R.id.SubtitleTextView);
		subtitleButton = (Button) myView.findViewById(R.id.subtitle_btn);

		// The seek bar works on 0..100; onStopTrackingTouch converts its progress back to
		// milliseconds.
		progressBar.setOnSeekBarChangeListener(this);
		progressBar.setProgress(0);
		progressBar.setMax(100);

		appButton = (Button) myView.findViewById(R.id.app);
		// These labels are filled before any source is set; mUpdateTimeTask refreshes them once
		// playback runs.
		long totalDuration = videoView.getDuration();
		currentTimeText.setText("" + utilities.milliSecondsToTimer(videoView.getCurrentPosition()));
		durationText.setText("" + utilities.milliSecondsToTimer(totalDuration));
		hideControlsTask = new Runnable() {
			@Override
			public void run() {
				if (upLayout.isShown() && bottomLayout.isShown()) {
					togglevisibility();
				}
			}
		};
		// A new instance keeps backgroundPlayingEnabled at its default false on this restore
		// branch, so the background-audio resume in onStartCommand is reached only when the
		// instance that minimized receives the next start.
		if (start_service1 == 200) {
			currentSongIndex = savedSongIndex;
			subtitleEnabled = savedSubtitle;
			internalSubtitleEnabled = savedInternalSubtitle;
		} else {
			backgroundPlayingEnabled  = settings.getbackgroundplayingPopup();
			subtitleEnabled = settings.getSubtitle();
			currentSongIndex = LocalVideoListActivity.currentpos;
			internalSubtitleEnabled = settings.getInternalSubtitle();
		}
		if (subtitleEnabled) {
			subtitleView.setVisibility(View.VISIBLE);

		}

		// In popup mode the click shrinks the window. Otherwise it opens the app, dims and
		// disables the buttons, and starts monitorThread, which polls every 100 ms until the app
		// is no longer in the background and then enlarges the window.
		fullscreenButton.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				if (inPopupMode) {
					minimizeMethod();
				} else {
					StaaticVariable.OpenApp(ConServ);

					fullscreenButton.setClickable(false);
					appButton.setClickable(false);
					minimizeButton.setClickable(false);
					backwardButton.setClickable(false);
					forwardButton.setClickable(false);
					playButton.setClickable(false);
					repeatButton.setClickable(false);

					volumeButton.setClickable(false);
					crossButton.setClickable(false);

					fullscreenButton.setAlpha(0.5f);
					appButton.setAlpha(0.5f);
					minimizeButton.setAlpha(0.5f);
					backwardButton.setAlpha(0.5f);
					forwardButton.setAlpha(0.5f);
					playButton.setAlpha(0.5f);
					repeatButton.setAlpha(0.5f);

					volumeButton.setAlpha(0.5f);
					crossButton.setAlpha(0.5f);
					monitorRunning = true;
					// View changes are posted to the main looper because this loop runs on its own
					// thread.
					monitorThread = new Thread(new Runnable() {

						@Override
						public void run() {
							while (monitorRunning) {
								try {
									Thread.sleep(100);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								if (!StaaticVariable
										.isAppIsInBackground(getApplicationContext())) {
									new Handler(Looper.getMainLooper())
											.post(new Runnable() {
												public void run() {
													inPopupMode = true;
													orientationEnforcer
															.start();
													videoFrame
															.setBackgroundResource(R.color.popup_background_transparent);
													params.x = 0;
													params.y = 0;
													params.gravity = Gravity.CENTER;
													// Fills the screen height and derives the width;
													// example: height 1080 with ratio 2.4 gives 2592,
													// over screenWidth 1920, so width becomes 1920 and
													// height 800.
													params.height = screenHeight;
													params.width = (int) (params.height * videoAspectRatio);
													if (params.width > screenWidth) {
														params.width = screenWidth;
														params.height = (int) ((params.width) / videoAspectRatio);
													}
													fullscreenButton
															.setBackgroundResource(R.drawable.screen_zoomout2);
													wm.updateViewLayout(
															myView, params);
													videoView
															.setFixedVideoSize(
																	params.width,
																	params.height);

													fullscreenButton
															.setClickable(true);
													appButton
															.setClickable(true);
													minimizeButton
															.setClickable(true);
													backwardButton
															.setClickable(true);
													forwardButton
															.setClickable(true);
													playButton
															.setClickable(true);
													repeatButton
															.setClickable(true);

													volumeButton
															.setClickable(true);
													crossButton
															.setClickable(true);

													fullscreenButton
															.setAlpha(1f);
													appButton.setAlpha(1f);
													minimizeButton
															.setAlpha(1f);
													backwardButton.setAlpha(1f);
													forwardButton.setAlpha(1f);
													playButton.setAlpha(1f);
													repeatButton.setAlpha(1f);

													volumeButton.setAlpha(1f);
													crossButton.setAlpha(1f);

												}
											});
									// One post per switch: the loop ends as soon as the app is in
									// the foreground.
									monitorRunning = false;
									break;
								}
							}
						}
					});
					monitorThread.start();
				}
			}
		});
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				playbackState = 2;
				// Only 1080-high videos get one retry with the current list URL. Any other error,
				// or an error after the retry, tears down the overlay and stops the service.
				if (videoHeight == 1080 && !retriedAfterError) {
					retriedAfterError = true;
					try {
						url1 = LocalVideoListActivity.videoUrl;
						Uri vidUri = Uri.parse(url1);
						previous_url_service1 = url1;
						videoView.setVideoURI(vidUri);
						progressBar.setProgress(0);
						progressBar.setMax(100);
						videoView.start();
						updateProgressBar();
					} catch (Exception e) {

					}
				} else {
					previous_url_service1 = null;
					// The overlay is removed here as well, since onDestroy leaves the window in
					// place.
					stopSelf();
					ConServ = null;
					wm.removeView(myView);
				}
				// Returning true marks the error as handled, so MediaPlayer does not go on to call
				// the completion listener.
				return true;
			}
		});

		// Despite its label, forward always restarts at list position 0. playVideobyItsPosition
		// reloads LocalVideoListActivity.videoUrl, not a URL picked by position.
		forwardButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Bars are hidden and the subtitle view detached from the old player before the
				// new source loads; onPrepared reattaches it when subtitles are on.
				bottomLayout.setVisibility(View.GONE);
				upLayout.setVisibility(View.GONE);
				if (subtitleView != null) {
					subtitleView.setText("");
					subtitleView.setVisibility(View.GONE);
					subtitleView.setPlayer(null);
				}
				Toast.makeText(serv.this, "First Video of Folder",
						Toast.LENGTH_LONG).show();

				playVideobyItsPosition(0);

			}
		});

		// Loads nothing; after a playback error (playbackState 2) it lowers currentSongIndex by
		// one, and otherwise it only hides the bars and clears subtitles.
		backwardButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				bottomLayout.setVisibility(View.GONE);
				upLayout.setVisibility(View.GONE);
				if (subtitleView != null) {
					subtitleView.setText("");
					subtitleView.setVisibility(View.GONE);
					subtitleView.setPlayer(null);
				}
				if (playbackState == 2) {
					currentSongIndex = currentSongIndex - 1;
				}

			}
		});

		repeatButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				changeRepeatCounter();
				setRepeatButton();
			}

		});
		subtitleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSubtitleTrackDialog();
			}
		});

		// Repeat state 1 rewinds and plays again; state 0 leaves playback ended and shows the play
		// icon.
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				if (repeatCounter == 1) {
					videoView.seekTo(0);
					videoView.start();
				} else {
					playButton.setBackgroundResource(R.drawable.play_1);
				}
			}
		});

		appButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Below API 23 overlay permission is granted at install, so MainActivity opens
				// directly; from 23 on, Settings.canDrawOverlays is checked first and a refusal
				// shows the permission dialog instead.
				if (Build.VERSION.SDK_INT < 23) {
					intent = new Intent(serv.this, MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("flag", libraryConfig.get_Videocount_Type());
					intent.putExtra("inputType", libraryConfig.get_Input_Type());
					intent.putExtra("fullscreenmode", "popumode");
					startActivity(intent);
				} else {
					boolean canDrawOverlays = Settings.canDrawOverlays(serv.this);
					if (canDrawOverlays) {

						intent = new Intent(serv.this, MainActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("flag",
								libraryConfig.get_Videocount_Type());
						intent.putExtra("inputType",
								libraryConfig.get_Input_Type());
						intent.putExtra("fullscreenmode", "popumode");
						startActivity(intent);
					} else {

						showAlertDialog(serv.this, "Permission needed",
								getString(R.string.System_permission_dialog_message));

					}

				}
			}
		});

		volumeButton.setOnClickListener(new View.OnClickListener() {

			// Reloads the current URL at the current position so the prepared listener below can
			// change the volume. This listener replaces the one from onStartCommand, so later
			// reloads through the error retry or forward button reapply mute rather than resizing,
			// until the next onStartCommand installs its own.
			public void onClick(View v) {
				muteToggleRequested = true;
				try {
					int currentPosition = videoView.getCurrentPosition();
					Uri vidUri = Uri.parse(previous_url_service1);
					if (subtitleView != null) {
						subtitleView.setPlayer(null);
					}
					videoView.setVideoURI(vidUri);
					videoView.seekTo(currentPosition);
					playButton.setBackgroundResource(R.drawable.pause_1);
					videoView.start();
				} catch (Exception e) {
				}
				videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {

						// The .srt next to the video is used when it exists; otherwise the view is
						// attached with a null source and hidden.
						if (subtitleEnabled && previous_url_service1 != null) {
							if (StaaticVariable.isFileExist(subtitlePathFor(previous_url_service1))) {
								subtitleView.setVisibility(View.VISIBLE);
								subtitleView.setPlayer(mp);
								subtitleView.setSubSource(
										subtitlePathFor(previous_url_service1),
										"application/x-subrip");
							} else {
								subtitleView.setText("");
								subtitleView.setVisibility(View.GONE);
								subtitleView.setPlayer(mp);
								subtitleView.setSubSource(null,
										"application/x-subrip");
							}
						}

						// Flip case, requested by this button: muted becomes full volume and the
						// reverse, and flag_volume records the new state.
						if (muteToggleRequested) {
							muteToggleRequested = false;
							if (flag_volume) {
								volumeButton
										.setBackgroundResource(R.drawable.volume_icon);
								mp.setVolume(100, 100);
								flag_volume = false;
							} else {

								mp.setVolume(0, 0);
								volumeButton
										.setBackgroundResource(R.drawable.mute_blue_60);
								flag_volume = true;
							}
						} else {

							// Reapply case, for any other prepare through this listener: the
							// stored flag_volume state is restored without changing it.
							if (flag_volume) {
								mp.setVolume(0, 0);
								volumeButton
										.setBackgroundResource(R.drawable.mute_blue_60);
							} else {
								volumeButton
										.setBackgroundResource(R.drawable.volume_icon);
								mp.setVolume(100, 100);
							}

						}

					}
				});
			}

		});

		playButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (videoView.isPlaying()) {
					playButton.setBackgroundResource(R.drawable.play_1);
					videoView.pause();
				} else {
					playButton.setBackgroundResource(R.drawable.pause_1);
					videoView.start();
				}

			}
		});

		// Looked up after the fullscreen listener is set, which is harmless because that listener
		// reads them only when clicked.
		minimizeButton = (Button) myView.findViewById(R.id.minimize);
		crossButton = (Button) myView.findViewById(R.id.cross);
		// Saves position, list index and subtitle flags and sets start_service1 to 100. With
		// background playing on, the window is removed and the sound continues in audioPlayer;
		// otherwise a notification to reopen the popup is posted and the service stops. Exceptions
		// are swallowed, so a failure leaves the state half applied.
		minimizeButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				hideHandler.removeCallbacks(hideControlsTask);
				try {
					if (inPopupMode) {
						orientationEnforcer.stop();
					}
					pos = videoView.getCurrentPosition();
					start_service1 = 100;
					savedSongIndex = currentSongIndex;
					savedSubtitle = subtitleEnabled;
					savedInternalSubtitle = internalSubtitleEnabled;
					if (subtitleView != null) {
						subtitleView.setPlayer(null);
					}
					if (backgroundPlayingEnabled) {
						wm.removeView(myView);
						prepareBackgroundAudio();
					} else {
						Toast.makeText(getApplicationContext(),
								"You can reopen the Popup From Notifications",
								Toast.LENGTH_LONG).show();
						showPopupNotification(1);
						wm.removeView(myView);
						ConServ = null;
						stopSelf();
					}
				} catch (Exception e) {
				}
			}
		});

		// Closes for good: clears previous_url_service1, tells the list activity the popup closed,
		// removes the window and stops the service.
		crossButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				hideHandler.removeCallbacks(hideControlsTask);
				try {
					if (inPopupMode) {
						orientationEnforcer.stop();
					}
					if (subtitleView != null) {
						subtitleView.setPlayer(null);
					}
					LocalVideoListActivity.popupClosed = true;
					previous_url_service1 = null;
					wm.removeView(myView);
					ConServ = null;
					stopSelf();
				} catch (Exception e) {
				}

			}

		});
		// Reset while the overlay is being built; the close button sets it back to true.
		LocalVideoListActivity.popupClosed = false;
		// ACTION_DOWN records the window offset and the raw touch point; ACTION_MOVE sets offset
		// plus finger travel, clamped to half a screen. Small mode swaps the limits: with
		// screenWidth 1920 and screenHeight 1080, y stays within 960 and x within 540.
		myView.setOnTouchListener(new View.OnTouchListener() {
			WindowManager.LayoutParams paramsCpy = params;
			double pX, pY;
			double mTouchX, mTouchY;

			@Override
			public boolean onTouch(final View view, MotionEvent event) {
				// Both detectors see every event before the drag logic, so a pinch also moves the
				// window.
				mScaleGestureDetector.onTouchEvent(event);

				mGestureDetector.onTouchEvent(event);

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					pX = paramsCpy.x;
					pY = paramsCpy.y;
					mTouchX = event.getRawX();
					mTouchY = event.getRawY();
					break;

				case MotionEvent.ACTION_MOVE:
					paramsCpy.x = (int) (pX + (event.getRawX() - mTouchX));
					paramsCpy.y = (int) (pY + (event.getRawY() - mTouchY));
					if (inPopupMode) {

						if (paramsCpy.y > (screenHeight) / 2) {
							paramsCpy.y = screenHeight / 2;
						}
						if (paramsCpy.y < -(screenHeight) / 2) {
							paramsCpy.y = -screenHeight / 2;
						}
						if (paramsCpy.x > (screenWidth) / 2) {
							paramsCpy.x = screenWidth / 2;
						}
						if (paramsCpy.x < -(screenWidth) / 2) {
							paramsCpy.x = -screenWidth / 2;
						}
					} else {

						if (paramsCpy.y > (screenWidth) / 2) {
							paramsCpy.y = screenWidth / 2;
						}
						if (paramsCpy.y < -(screenWidth) / 2) {
							paramsCpy.y = -screenWidth / 2;
						}
						if (paramsCpy.x > (screenHeight) / 2) {
							paramsCpy.x = screenHeight / 2;
						}
						if (paramsCpy.x < -(screenHeight) / 2) {
							paramsCpy.x = -screenHeight / 2;
						}
					}
					wm.updateViewLayout(myView, paramsCpy);
					break;

				}

				return false;

			}

		});
		try {
			// The view is added last, after every listener is bound. BadTokenException, thrown
			// when the overlay window type is refused, stops the service, which has no window to
			// play in.
			wm.addView(myView, params);
		} catch (WindowManager.BadTokenException ex) {
			ConServ = null;
			stopSelf();
		}
	}

	/**
	 * Themed because a service has no activity theme. The positive button only cancels, the
	 * negative one opens overlay settings, and the dialog cannot be dismissed by back or touch
	 * outside.
	 */
	public void showAlertDialog(Context context, String title, CharSequence message) {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(context,
						R.style.MyAlertDialogStyle));
		if (title != null) builder.setTitle(title);

		builder.setMessage(message);

		builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) { dialog.cancel(); }
		});

		builder.setNegativeButton("Open Settings", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				requestManageOverlayPermission();
			}
		});
		builder.setCancelable(false);
		builder.show();
	}


	/**
	 * Opens the overlay permission page for this package; NEW_TASK is needed because the activity
	 * is started from a service context.
	 */
	public void requestManageOverlayPermission() {
		Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
				Uri.parse("package:" + getPackageName()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
	}

	/**
	 * Posts the first tick 100 ms ahead; mUpdateTimeTask keeps reposting itself from then on.
	 */
	public void updateProgressBar() {
		mHandler.postDelayed(mUpdateTimeTask, 100);
	}

	/**
	 * Posts an ongoing notification titled with the file name of previous_url_service1, which must
	 * be non-null here; tapping it opens StartService. It is posted under notificationRequestCode,
	 * so repeated calls replace one notification.
	 */
	@SuppressLint("WrongConstant")
	protected Notification showPopupNotification(int id) {
		popupNotification = new NotificationCompat.Builder(this)
				.setContentTitle("Video Popup Player")
				.setContentText(new File(previous_url_service1).getName())
				.setTicker("Notification!").setWhen(System.currentTimeMillis())
				.setContentIntent(PendingIntent.getActivity(this, notificationRequestCode, new Intent(this, StartService.class), PendingIntent.FLAG_UPDATE_CURRENT))
				.setOngoing(true)
				.setAutoCancel(false)
				.setSmallIcon(R.drawable.notification).build();
		// The flags are ORed onto the built notification, after the builder's ongoing and
		// auto-cancel settings.
		popupNotification.flags = popupNotification.flags | Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.notify(notificationRequestCode, popupNotification);
		return popupNotification;
	}

	/**
	 * Builds the same notification content and makes the service foreground under the given id;
	 * callers pass 11 while background audio plays.
	 */
	@SuppressLint("WrongConstant")
	protected Notification startForegroundNotification(int id) {
		Intent notificationIntent = new Intent(this, StartService.class);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		popupNotification = new NotificationCompat.Builder(this)
				.setContentTitle("Video Popup Player")
				.setContentText(new File(previous_url_service1).getName())
				.setTicker("Notification!").setWhen(System.currentTimeMillis())
				.setContentIntent(PendingIntent.getActivity(this, 5, notificationIntent, 0))
				.setOngoing(true)
				.setAutoCancel(false)
				.setSmallIcon(R.drawable.notification).build();
		startForeground(id, popupNotification);
		return popupNotification;
	}

	@SuppressLint({ "NewApi", "WrongConstant" })
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Any subtitle state from a previous load is cleared before a new or resumed source is
		// set.
		if (subtitleView != null) {
			subtitleView.setText("");
			subtitleView.setVisibility(View.GONE);
			subtitleView.setPlayer(null);
		}
		// intent is read at once; returning START_NOT_STICKY means the system does not restart the
		// service with a null intent.
		playMode = intent.getStringExtra("mode");
		try {
			hideHandler.postDelayed(hideControlsTask, 20000);
		} catch (Exception e3) {
		}
		try {
			// Resume path. If this instance had handed the sound to audioPlayer, the window is
			// re-added, pos is taken from audioPlayer and that player is released, the mute icon
			// is reset, and popup mode is shrunk. Then previous_url_service1 reloads at pos.
			if (start_service1 == 200) {
				if (backgroundPlayingEnabled) {
					try {
						wm.addView(myView, params);
					} catch (WindowManager.BadTokenException ex) {
						ConServ = null;
						stopSelf();
					}
					pos = audioPlayer.getCurrentPosition();
					audioPlayer.stop();
					audioPlayer.release();
					if (flag_volume) {
						volumeButton
								.setBackgroundResource(R.drawable.volume_icon);
						flag_volume = false;
					}
					if (inPopupMode) {
						minimizeMethod();
					}
				}
				Uri vidUri = Uri.parse(previous_url_service1);
				videoView.setVideoURI(vidUri);
				videoView.seekTo(pos);
				playButton.setBackgroundResource(R.drawable.pause_1);
				videoView.start();
				pos = 0;
				updateProgressBar();
			} else {
				// Fresh path: a new video may use its one 1080-high retry again. Both modes load
				// LocalVideoListActivity.videoUrl; only the non-popup mode reads the repeatCounter
				// extra, defaulting to 0.
				retriedAfterError = false;
				if (playMode.equals("popup")) {
					String url = LocalVideoListActivity.videoUrl;
					previous_url_service1 = url;
					url_service1 = url;
					Uri vidUri = Uri.parse(url);
					videoView.setVideoURI(vidUri);
				} else {
					String url = LocalVideoListActivity.videoUrl;
					previous_url_service1 = url;
					url_service1 = url;
					repeatCounter = intent.getIntExtra("repeatCounter", 0);

					Log.i("serv", "onStartCommand: " + url);
					Uri vidUri = Uri.parse(url);
					videoView.setVideoURI(vidUri);
				}
			}

		} catch (Exception ex) {
		}
		try {
			// After a resume, a recorded audio fallback is cleared and the background setting
			// reread, and start_service1 becomes 3 so the next start is treated as fresh.
			if (start_service1 == 200) {
				if (audioFallbackActive != null && audioFallbackActive) {
					backgroundPlayingEnabled = settings.getbackgroundplayingPopup();
					audioFallbackActive = false;
				}
				start_service1 = 3;
			} else {
				if (playMode.equals("popup")) {

					videoView.start();
					progressBar.setProgress(0);
					progressBar.setMax(100);
					updateProgressBar();
				} else {
					{
						videoView.start();
						progressBar.setProgress(0);
						progressBar.setMax(100);
						updateProgressBar();
					}
				}
			}
		} catch (Exception e) {

		}
		// onInfo builds the embedded subtitle track list; it is registered only from API 17 on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			videoView.setOnInfoListener(this);
		}
		// Replaces any earlier prepared listener. Each prepare attaches subtitles, records the
		// video size and ratio, then sizes the window: screen-filling in popup mode, otherwise a
		// fixed dp width with height from the ratio.
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {

				if (internalSubtitleEnabled) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						bindTimedTextListener(mp);
					}
				}

				if (subtitleEnabled && previous_url_service1 != null) {
					if (StaaticVariable.isFileExist(subtitlePathFor(previous_url_service1))) {
						subtitleView.setVisibility(View.VISIBLE);
						subtitleView.setPlayer(mp);
						subtitleView.setSubSource(
								subtitlePathFor(previous_url_service1),
								"application/x-subrip");
					} else {
						subtitleView.setText("");
						subtitleView.setVisibility(View.GONE);
						subtitleView.setPlayer(mp);
						subtitleView.setSubSource(null,
								"application/x-subrip");
					}
				}

				videoHeight = mp.getVideoHeight();
				videoWidth = mp.getVideoWidth();
				// An audio-only source reports height 0; it gets a square window instead of an
				// infinite or NaN ratio.
				videoAspectRatio = videoWidth > 0 && videoHeight > 0 ? (float) videoWidth / videoHeight : 1f;

				if (inPopupMode) {
					params.x = 0;
					params.y = 0;
					params.gravity = Gravity.CENTER;

					params.height = screenHeight;

					// Same fit as the fullscreen switch: full screen height, width from the ratio,
					// and when too wide, full width with height from the ratio.
					params.width = (int) (params.height * videoAspectRatio);
					if (params.width > screenWidth) {
						params.width = screenWidth;
						params.height = (int) ((params.width) / videoAspectRatio);
					}
					videoView.setFixedVideoSize(params.width, params.height);
					fullscreenButton
							.setBackgroundResource(R.drawable.screen_zoomout2);
					wm.updateViewLayout(myView, params);
				} else {
					// Example for the small window: a 400-pixel width and ratio 16/9 give a height
					// of 225; portrait videos use the portrait width constant instead.
					if (videoHeight > videoWidth) {
						params.width = dpToPixels(StaaticVariable.Portrait_Width);
						params.height = (int) (params.width / videoAspectRatio);
						videoView.setFixedVideoSize(params.width, params.height);
						wm.updateViewLayout(myView, params);
					} else {
						params.width = dpToPixels(StaaticVariable.Landscape_width);
						params.height = (int) (params.width / videoAspectRatio);
						videoView.setFixedVideoSize(params.width, params.height);
						wm.updateViewLayout(myView, params);
					}
				}
				// Each prepare through this listener starts at full volume with the unmuted icon.
				volumeButton.setBackgroundResource(R.drawable.volume_icon);
				mp.setVolume(100, 100);
				bottomLayout.setVisibility(View.VISIBLE);
				upLayout.setVisibility(View.VISIBLE);
			}
		});
		setRepeatButton();
		return START_NOT_STICKY;
	}

	private class MySimpleOnGestureListener extends
			GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			return super.onDoubleTapEvent(e);
		}

		/**
		 * Tapping restarts the 20 second hide delay before toggling, so bars shown by a tap stay
		 * up for a full delay.
		 */
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			hideHandler.removeCallbacks(hideControlsTask);
			hideHandler.postDelayed(hideControlsTask, 20000);
			togglevisibility();
			return true;
		}
	}

	/**
	 * onScaleBegin records the video view's size; onScale multiplies it by each step's factor and
	 * applies the result only while the width stays above the small-window width and the height
	 * below screenWidth. Example: 600x338 at factor 1.2 becomes 720x405.
	 */
	private class MyScaleGestureListener implements
			ScaleGestureDetector.OnScaleGestureListener {
		private int mW;
		private int mH;

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// mW and mH keep the scaled size even when it is not applied, so later steps compound
			// from it; the int cast truncates each step.
			mW = (int) (mW * detector.getScaleFactor());
			mH = (int) (mH * detector.getScaleFactor());
			bottomLayout.setVisibility(View.GONE);
			upLayout.setVisibility(View.GONE);
			if (videoHeight > videoWidth) {
				if (mW > (dpToPixels(StaaticVariable.Portrait_Width))
						&& mH < screenWidth) {
					params.width = mW;
					params.height = mH;
					videoView.setFixedVideoSize(params.width, params.height);
					videoFrame.setLayoutParams(new RelativeLayout.LayoutParams(
							params.width, params.height));
					videoFrame.requestLayout();
					videoFrame.invalidate();
					wm.updateViewLayout(myView, params);
				}
			} else {
				if (mW > (dpToPixels(StaaticVariable.Landscape_width))
						&& mH < screenWidth) {
					params.width = mW;
					params.height = mH;
					videoView.setFixedVideoSize(params.width, params.height);
					videoFrame.setLayoutParams(new RelativeLayout.LayoutParams(
							params.width, params.height));
					videoFrame.requestLayout();
					videoFrame.invalidate();
					wm.updateViewLayout(myView, params);
				}
			}
			return true;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			videoFrame
					.setBackgroundResource(R.color.popup_background_transparent);
			bottomLayout.setVisibility(View.GONE);
			upLayout.setVisibility(View.GONE);
			mW = videoView.getWidth();
			mH = videoView.getHeight();
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
		}

	}

	/**
	 * Scans the running-services list for an entry with this class name.
	 */
	@SuppressWarnings("deprecation")
	private boolean isMyServiceRunning(Class<?> serviceClass, Context c) {
		ActivityManager manager = (ActivityManager) c
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(
					service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Left empty: seeking happens once the finger lifts, in onStopTrackingTouch.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromTouch) {

	}

	/**
	 * The ticker stops while the thumb is dragged so it does not move the thumb back.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		mHandler.removeCallbacks(mUpdateTimeTask);
	}

	/**
	 * Converts the 0..100 progress into milliseconds of the current duration, seeks there and
	 * restarts the ticker.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		mHandler.removeCallbacks(mUpdateTimeTask);
		int totalDuration = videoView.getDuration();
		int currentPosition = utilities.progressToTimer(seekBar.getProgress(), totalDuration);
		videoView.seekTo(currentPosition);
		updateProgressBar();
	}

	/**
	 * Start-only service: binding returns null.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public int dpToPixels(int dp) {
		float density = getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel. Example: 200 at density 2.0 gives 400.
		return (int) (dp * density + 0.5f);
	}

	/**
	 * isShown also requires every ancestor to be visible and the view attached; if either bar is
	 * hidden, both are shown.
	 */
	public void togglevisibility() {
		if (upLayout.isShown() && bottomLayout.isShown()) {
			upLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
		} else {
			upLayout.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
			upLayout.invalidate();
			bottomLayout.invalidate();
		}
	}

	private void startHomeWatcher() {
		mHomeWatcher = new HomeWatcher(this);
		mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {

			@Override
			public void onHomePressed() {
				// Home shrinks the popup or cancels a pending switch, but not after minimize
				// (start_service1 100), when the window has already been removed.
				if (start_service1 != 100) {

					minimizeMethod();
				}
			}

			@Override
			public void onHomeLongPressed() {

			}

		});
		mHomeWatcher.startWatch();
	}

	/**
	 * Two roles. In popup mode it returns the window to the small, centered size from the aspect
	 * ratio. Otherwise it re-enables the buttons the fullscreen click dimmed and stops
	 * monitorThread so a pending switch to popup mode is dropped.
	 */
	@SuppressLint("NewApi")
	public void minimizeMethod() {
		if (inPopupMode) {
			inPopupMode = false;
			orientationEnforcer.stop();
			videoFrame
					.setBackgroundResource(R.color.popup_background_transparent);
			fullscreenButton
					.setBackgroundResource(R.drawable.screen_zoomin_popup);
			if (videoHeight > videoWidth) {
				params.x = 0;
				params.y = 0;
				params.gravity = Gravity.CENTER;

				params.width = dpToPixels(StaaticVariable.Portrait_Width);
				params.height = (int) (params.width / videoAspectRatio);
				videoView.setFixedVideoSize(params.width, params.height);
				// updateViewLayout throws IllegalArgumentException when myView is not attached, as
				// after minimize removed it; that case is ignored.
				try {
					wm.updateViewLayout(myView, params);
				} catch (IllegalArgumentException e) {

				}
			} else {
				params.x = 0;
				params.y = 0;
				params.gravity = Gravity.CENTER;

				params.width = dpToPixels(StaaticVariable.Landscape_width);
				params.height = (int) (params.width / videoAspectRatio);
				videoView.setFixedVideoSize(params.width, params.height);
				try {
					wm.updateViewLayout(myView, params);
				} catch (IllegalArgumentException e) {

				}
			}
		} else {
			fullscreenButton.setClickable(true);
			appButton.setClickable(true);
			minimizeButton.setClickable(true);
			backwardButton.setClickable(true);
			forwardButton.setClickable(true);
			playButton.setClickable(true);
			repeatButton.setClickable(true);

			volumeButton.setClickable(true);
			crossButton.setClickable(true);

			fullscreenButton.setAlpha(1f);
			appButton.setAlpha(1f);
			minimizeButton.setAlpha(1f);
			backwardButton.setAlpha(1f);
			forwardButton.setAlpha(1f);
			playButton.setAlpha(1f);
			repeatButton.setAlpha(1f);

			volumeButton.setAlpha(1f);
			crossButton.setAlpha(1f);

			if (monitorThread != null && monitorThread.isAlive())
				monitorRunning = false;
		}
	}

	/**
	 * Plays the same URL in a new MediaPlayer from pos, prepared synchronously. If it plays, it is
	 * muted to match flag_volume, paused when the video was paused, and the service goes
	 * foreground with id 11. If not, audioFallbackActive is set, the reopen notification is posted
	 * and the service stops.
	 */
	@SuppressLint("WrongConstant")
	protected void prepareBackgroundAudio() {
		audioPlayer = new MediaPlayer();
		try {
			audioPlayer.setDataSource(previous_url_service1);
			audioPlayer.prepare();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		audioPlayer.seekTo(pos);
		audioPlayer.start();

		if (audioPlayer.isPlaying()) {
			try {

				if (flag_volume) {
					audioPlayer.setVolume(0, 0);
				}
				// videoView keeps its playing state after the window is removed, so a video the
				// user had paused stays paused as audio.
				if (!videoView.isPlaying()) {
					audioPlayer.pause();
				}
			} catch (Exception e) {
			}
			startForegroundNotification(11);
			Toast.makeText(getApplicationContext(),
					"You can reopen the Popup From Notifications",
					Toast.LENGTH_LONG).show();

			audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
				}
			});
		} else {
			audioFallbackActive = true;
			showPopupNotification(1);
			Toast.makeText(getApplicationContext(),
					"Audio Format Not Supported in background for this video.",
					Toast.LENGTH_LONG).show();
			ConServ = null;
			stopSelf();
		}
	}

	protected String subtitlePathFor(String vodPathString) {
		String retString;
		// The extension is replaced with .srt, for example "/a/b.mp4" becomes "/a/b.srt"; a path
		// with no dot gets ".srt" added.
		int dot = vodPathString.lastIndexOf(".");
		retString = dot < 0 ? vodPathString : vodPathString.substring(0, dot);
		retString += ".srt";
		return retString;
	}


	/**
	 * Static; true after background audio could not play. The call listener then leaves
	 * audioPlayer alone, and a resume clears it and rereads the background setting.
	 */
	static Boolean audioFallbackActive = false;

	public void onLowMemory(){
		super.onLowMemory();
		Log.i("jj", "onLowMemory: ");
	}

	/**
	 * Shows embedded subtitle text as it arrives: a null event is ignored and an event with no
	 * text clears the line.
	 */
	@SuppressLint("NewApi")
	protected void bindTimedTextListener(MediaPlayer mp) {
		mp.setOnTimedTextListener(new MediaPlayer.OnTimedTextListener() {
			@Override
			public void onTimedText(MediaPlayer mp, TimedText text) {
				if (text == null) {
					return;
				} else if (text.getText() != null) {
					subtitleTextView.setText(text.getText());
				} else {
					subtitleTextView.setText("");
				}
			}
		});
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		// The track list is built on the first info event of each player, so later events keep
		// the user's choice. The first text track found is selected automatically.
		if (internalSubtitleEnabled && subtitleTrackPlayer != mp) {
			subtitleTrackPlayer = mp;
			MediaPlayer.TrackInfo[] allTracks = mp.getTrackInfo();
			MediaPlayer.TrackInfo thisTrack;
			boolean firstSubtitle = true;
			if (!subtitleTrackNames.isEmpty()) {
				subtitleTrackNames.clear();
			}
			selectedSubtitleIndex = 0;
			subtitleTrackNames.add(0, "Disable");
			trackOffset = 0;
			// audio and video tracks are counted so a text track's index maps to its place in the names list
			for (int index = 0; index < allTracks.length; index++) {
				thisTrack = allTracks[index];
				if (thisTrack.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
					trackOffset++;
				}
				if (thisTrack.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT) {
					subtitleTrackNames.add(index - (trackOffset - 1),
							"Track " + (index - (trackOffset - 1)) + " - ["
									+ thisTrack.getLanguage() + "]");
					if (firstSubtitle) {
						mp.selectTrack(index);
						selectedSubtitleIndex = index;
						firstSubtitle = false;
					}
				}
				if (thisTrack.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
					trackOffset++;
				}
			}

			// Index 0 means no text track was found, so the subtitle line and its button are
			// hidden.
			if (selectedSubtitleIndex != 0) {
				subtitleTextView.setVisibility(View.VISIBLE);
				subtitleButton.setVisibility(View.VISIBLE);
			} else {
				subtitleTextView.setVisibility(View.GONE);
				subtitleButton.setVisibility(View.GONE);
			}

		}

		// Returning true marks every info event as handled.
		return true;
	}

	/**
	 * The checked item is selectedSubtitleIndex - (trackOffset - 1), the reverse of the click
	 * mapping: in the [video, audio, text] case, track 2 shows as item 1. Choosing Disable only
	 * hides the text line and selects no track; the window type lets a service show the dialog
	 * over other apps.
	 */
	@SuppressLint("InlinedApi")
	protected void showSubtitleTrackDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(
				this, R.style.AlertDialogCustom));
		builder.setTitle("Subtitle track");
		String[] trackNames = new String[subtitleTrackNames.size()];
		subtitleTrackNames.toArray(trackNames);
		builder.setSingleChoiceItems(trackNames, (selectedSubtitleIndex - (trackOffset - 1)), new DialogInterface.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(DialogInterface dialog, int which) {
				selectedSubtitleIndex = trackOffset - 1 + which;
				if (which == 0) {
					subtitleTextView.setVisibility(View.GONE);
				} else {
					subtitleTextView.setVisibility(View.VISIBLE);
					subtitleTrackPlayer.selectTrack(trackOffset - 1 + which);
				}

				dialog.dismiss();

			}

		});
		AlertDialog alertDialog = builder.create();
		alertDialog.getWindow().setType(
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();
	}



	/**
	 * Loads LocalVideoListActivity.videoUrl from the start; position is only recorded as
	 * currentSongIndex and does not pick the URL.
	 */
	private void playVideobyItsPosition(int position) {
		try {
			url1 = LocalVideoListActivity.videoUrl;
			this.currentSongIndex = position;
			previous_url_service1 = url1;
			videoView.setVideoURI(Uri.parse(url1));
			progressBar.setProgress(0);
			progressBar.setMax(100);
			videoView.start();
			updateProgressBar();
			playButton.setBackgroundResource(R.drawable.pause_1);
			 
		} catch (Exception e) {

		}
	}

	/**
	 * Reuses audioPlayer through reset, so it expects the player made by prepareBackgroundAudio;
	 * success and failure are handled as in that method, without the seek or pause.
	 */
	private void playAudiobyItsPosition(int position) {
		url1 = LocalVideoListActivity.videoUrl;
		this.currentSongIndex = position;
		previous_url_service1 = url1;
		try {
			audioPlayer.reset();
			audioPlayer.setDataSource(previous_url_service1);
			audioPlayer.prepare();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		audioPlayer.start();

		if (audioPlayer.isPlaying()) {
			try {

				if (flag_volume) {
					audioPlayer.setVolume(0, 0);
				}
			} catch (Exception e) {

			}
			startForegroundNotification(11);
		} else {
			audioFallbackActive = true;
			showPopupNotification(1);
			Toast.makeText(getApplicationContext(), "Audio Format Not Supported in background for this video.", Toast.LENGTH_LONG).show();
			ConServ = null;
			stopSelf();
		}
	}

	private void changeRepeatCounter() {
		// Two states, as setRepeatButton has two icons: 0 plays once, 1 repeats the video.
		if (repeatCounter == 0) {
			repeatCounter = 1;
		} else {
			repeatCounter = 0;
		}
		Log.e("DefaultServ", "repeatCounter==" + repeatCounter);
	}

	/**
	 * Any value other than 0 or 1 leaves the icon unchanged.
	 */
	private void setRepeatButton() {
		if (repeatCounter == 0) {
			repeatButton.setBackgroundResource(R.drawable.popup_pause_one);
		} else if (repeatCounter == 1) {
			repeatButton.setBackgroundResource(R.drawable.popup_reapeat_one);
		}
	}

}
