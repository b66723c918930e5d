/*
 * Turns a OneSignal push payload into one custom notification for each app entry listed in its
 * data. onNotificationProcessing parses the JSON array under "apps", fills a GCMModel for each
 * entry and hands each one to a MyAsyncTask. That task downloads the icon and optional banner off
 * the main thread, builds RemoteViews and a builder, then posts the notification on the main
 * thread. The static notificationCount is shared across all payloads and gives each entry its
 * notification id and PendingIntent request code. On Android O and later the builder comes from
 * NotificationHelper so it carries a channel; earlier versions use NotificationCompat.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.onesignal;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import brarinex.Fullhdvideoplayer.allformetvideoplayer.R;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.global.Globals;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomNotificationExtender extends NotificationExtenderService {

    /**
     * Static counter that keeps growing across payloads for as long as the process lives. For
     * example, a first payload with two apps uses 1 and 2, and the next payload starts at 3, so
     * later notifications do not replace earlier ones.
     */
    public static int notificationCount = 1;

    public static ArrayList<GCMModel> listGcmModels = new ArrayList<GCMModel>();

    private NotificationHelper notificationHelper;

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {

        // additionalData is null when the push carries no custom data; then nothing is built and
        // only the return value matters.
        JSONObject data = receivedResult.payload.additionalData;

        Log.e("OneSignalExample", "NotificationID data: " + data);
        if (data != null) {
            try {
                Log.e("OneSignalExample", "NotificationID data: " + data);
                // getString throws JSONException when "apps" is absent; the outer catch swallows
                // it and no notification is made. An empty string also leaves nothing to do.
                if (data.getString("apps") != null && !data.getString("apps").equals("")) {
                    try {

                        // The "apps" value is a JSON array encoded as a string, so it is parsed a
                        // second time here.
                        JSONArray jsonArray = new JSONArray(data.getString("apps"));
                        if (jsonArray != null && jsonArray.length() > 0) {
                            // Each entry is dispatched as soon as it is read. If a later entry
                            // lacks one of the keys read below, getString throws and the inner
                            // catch ends the loop, but entries before it are still shown.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                GCMModel objGcmModel = new GCMModel();
                                //for message
                                objGcmModel.setMessage(jsonArray.getJSONObject(i).getString("message"));

                                //for banner url
                                if(jsonArray.getJSONObject(i).getString("banner_url")!=null && !jsonArray.getJSONObject(i).getString("banner_url").equals("")){
                                    // With an empty banner_url, setBanner is not called, and later
                                    // only the collapsed layout is used.
                                    objGcmModel.setBanner(Globals.strBanner +jsonArray.getJSONObject(i).getString("banner_url"));
                                }

                                //for icon url
                                objGcmModel.setIcon(jsonArray.getJSONObject(i).getString("icon_url"));

                                //for playlink
                                objGcmModel.setPlaylink(jsonArray.getJSONObject(i).getString("play_link"));

                                //for app name
                                objGcmModel.setAppname(jsonArray.getJSONObject(i).getString("app_name"));

                                //for priority
                                objGcmModel.setPriority(notificationCount++);

                                sendNotificationLow(objGcmModel);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning true tells OneSignal to skip its own default notification, so only the ones
        // posted here appear, even when parsing failed.
        return true;
    }

    private void sendNotificationLow(GCMModel objGcmModel) {

        Log.e("OneSignalExample", "NotificationID objGcmModel: " + objGcmModel);

        MyAsyncTask myAsyncTask = new MyAsyncTask(objGcmModel);

        // The empty String[] is passed as the whole varargs array, so doInBackground receives a
        // real String[] and its cast succeeds.
        myAsyncTask.execute(new String[0]);
    }

    /**
     * buildNotification runs on a worker thread because it does blocking network fetches, and
     * postNotification runs on the main thread. The builder and manager fields carry state from
     * the first step to the second; the Bitmap result is always null and is not used.
     */
    class MyAsyncTask extends AsyncTask {

        NotificationManager notificationManager;
        Notification.Builder builder;
        NotificationCompat.Builder compatBuilder;
        GCMModel model;

        @Override
        protected Object doInBackground(Object[] params) {
            return buildNotification((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            postNotification((Bitmap) result);
        }

        public MyAsyncTask(GCMModel objGcmModel) {
            model = objGcmModel;
        }

        protected Bitmap buildNotification(String... arg0) {
            try {
                RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification);
                // Blocking download. A null bitmap, from a bad URL, an IO error or undecodable
                // data, hides the icon view instead of leaving an empty slot.
                Bitmap iconBitmap = getBitmapFromURL(model.getIcon());
                if (iconBitmap != null) {
                    contentView.setImageViewBitmap(R.id.ivAppImage, iconBitmap);
                    contentView.setViewVisibility(R.id.ivAppImage, View.VISIBLE);
                } else {
                    contentView.setViewVisibility(R.id.ivAppImage, View.GONE);
                }
                contentView.setTextViewText(R.id.txtAppName, model.getAppname());
                contentView.setTextViewText(R.id.txtAppDescription, model.getMessage());
                // Expanded view with the banner image, only when a banner could be loaded
                Bitmap bannerBitmap = null;
                RemoteViews bigContentView = null;
                // With an empty banner, bannerBitmap stays null and the notification falls back to
                // the collapsed layout only.
                if(model.getBanner() !=null && !model.getBanner().equals("")) {

                    bannerBitmap = getBitmapFromURL(model.getBanner());

                } if( bannerBitmap != null) {

                    bigContentView = new RemoteViews(getPackageName(), R.layout.notification_big);
                    // iconBitmap may be null here; the big layout then shows no icon, because its
                    // visibility is not changed.
                    bigContentView.setImageViewBitmap(R.id.ivAppImage, iconBitmap);
                    bigContentView.setImageViewBitmap(R.id.ivBanner, bannerBitmap);
                    bigContentView.setTextViewText(R.id.txtAppName, model.getAppname());
                    bigContentView.setTextViewText(R.id.txtAppDescription, model.getMessage());
                }

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getPlaylink()));
                // Using the entry's priority as the request code keeps each entry's PendingIntent
                // distinct from the others', even when their intents match.
                PendingIntent pIntent = PendingIntent.getActivity(CustomNotificationExtender.this, model.getPriority(), intent, PendingIntent.FLAG_UPDATE_CURRENT);


                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                // From Android O every notification must name a channel, so the helper supplies a
                // channel-bound builder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // A new helper is created for each notification, and its constructor registers
                    // the channel each time.
                    notificationHelper = new NotificationHelper(getApplicationContext());
                    builder = notificationHelper.getNotification1(contentView, bigContentView, pIntent, soundUri);
                } else {
                    compatBuilder = new NotificationCompat.Builder(CustomNotificationExtender.this)
                            .setSmallIcon(R.drawable.ic_bell_1)
                            .setTicker(getString(R.string.app_name))
                            .setSound(soundUri)
                            .setContentIntent(pIntent)
                            .setAutoCancel(true)
                            .setContent(contentView);

                    if (bigContentView != null) {
                        compatBuilder.setCustomBigContentView(bigContentView);
                    }
                }
                // Fetched last, so any exception above leaves it null, and postNotification then
                // skips posting instead of using a half-built builder.
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OneSignalExample", " " + e.getMessage());
            }
            return null;
        }

        protected void postNotification(Bitmap result) {
            super.onPostExecute(result);

            if (notificationManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The priority doubles as the notification id, so each entry shows as its own
                    // notification; reusing an id would replace the earlier one.
                    notificationManager.notify(model.getPriority(), builder.build());
                } else {
                    notificationManager.notify(model.getPriority(), compatBuilder.build());
                }
            }
        }
    }

    /**
     * Blocking HTTP fetch that must not run on the main thread. It returns null on any
     * IOException, including a malformed URL, and BitmapFactory returns null when the bytes are
     * not an image. The finally block closes the stream and the connection whether decoding
     * succeeds or not.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(input);
            } finally {
                input.close();
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
