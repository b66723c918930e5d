/*
 * Builds notifications for Android O and later, where each notification must name a channel.
 * Constructing a NotificationHelper registers the channel at once, and getNotification1 then
 * returns an unbuilt Notification.Builder tied to that channel, which the caller builds and posts
 * itself.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.onesignal;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.widget.RemoteViews;

import brarinex.Fullhdvideoplayer.allformetvideoplayer.R;

public class NotificationHelper extends ContextWrapper {
    /**
     * Channel id passed to every builder from getNotification1; the system keys the registered
     * channel by this string.
     */
    public static final String CHANNEL_ONE_ID = "photovideomaker.recovercontact";
    public static final String CHANNEL_ONE_NAME = "Channel One";
    private NotificationManager notifManager;

    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationHelper(Context base) {
        super(base);
        // Runs on every construction. Registering an existing channel id again does not reset
        // settings the user has changed for that channel.
        createChannels();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannels() {
        // create android channel
        // Create the channel object with the unique ID CHANNEL_ONE_ID
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        // Configure the channel’s initial settings
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.RED);
        mChannel.setShowBadge(true);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        // Register the channel with the system
        getManager().createNotificationChannel(mChannel);
    }

    /**
     * Looks up the system NotificationManager on first use and caches it, so later calls reuse the
     * same instance.
     */
    private NotificationManager getManager() {
        if (notifManager == null) {
            notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notifManager;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder getNotification1(RemoteViews contentView, RemoteViews bigContentView, PendingIntent pIntent, Uri soundUri) {
        // Both branches set the same fields; the big content view is attached only when the caller
        // passes one, which happens only when a banner bitmap was loaded.
        if (bigContentView != null) {
            return new Notification.Builder(getApplicationContext(), CHANNEL_ONE_ID)
                    .setSmallIcon(R.drawable.ic_bell_1)
                    .setTicker(getString(R.string.app_name))
                    .setSound(soundUri)
                    .setContentIntent(pIntent)
                    .setAutoCancel(true)
                    .setContent(contentView)
                    .setCustomBigContentView(bigContentView);
        } else {
            return new Notification.Builder(getApplicationContext(), CHANNEL_ONE_ID)
                    .setSmallIcon(R.drawable.ic_bell_1)
                    .setTicker(getString(R.string.app_name))
                    .setSound(soundUri)
                    .setContentIntent(pIntent)
                    .setAutoCancel(true)
                    .setContent(contentView);
        }

    }

}
