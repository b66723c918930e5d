/*
 * Checks that a push intent whose custom payload lists apps makes CustomNotificationExtender post
 * one notification per app, with the icon and banner fetched from BackendStandIn, the app's
 * message as text and a tap intent opening its play_link. An app with an empty banner_url gets
 * only a collapsed view.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.onesignal;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import brarinex.Fullhdvideoplayer.allformetvideoplayer.R;
import stubs.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.Launcher.idleUntil;

@RunWith(RobolectricTestRunner.class)
public class CustomNotificationExtenderTest {

    /**
     * Builds one entry in the shape the payload's apps array carries; banner becomes banner_url,
     * left empty for the app that should get no expanded view.
     */
    private static JSONObject app(String name, String banner) throws Exception {
        return new JSONObject().put("app_name", name).put("message", "Try " + name).put("banner_url", banner)
                .put("icon_url", "http://appservice.example/panchhi/i/a.png").put("play_link", "http://apps.example/" + name);
    }

    @Test
    public void aPushPostsOneNotificationPerAppWithTheServedIconAndBanner() throws Exception {
        BackendStandIn backend = new BackendStandIn(new File("src/test/data")).useAsProxy();
        Application app = RuntimeEnvironment.getApplication();
        String apps = new JSONArray().put(app("Alpha", "n.png")).put(app("Beta", "")).toString();
        // The apps array goes in as a JSON string under custom.a.apps, and custom is serialised
        // again inside json_payload, so the payload is nested text at two levels.
        JSONObject custom = new JSONObject().put("i", "push-1").put("a", new JSONObject().put("apps", apps));
        Intent intent = new Intent().putExtra("json_payload", new JSONObject().put("alert", "hi").put("custom", custom.toString()).toString());
        Robolectric.buildService(CustomNotificationExtender.class, intent).create().startCommand(0, 1);

        final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting follows asynchronous work, so the test polls with idleUntil for up to 20 000 ms
        // until both notifications exist.
        assertTrue(idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(manager).getAllNotifications().size() == 2;
            }
        }, 20000));
        backend.stop();
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        Notification alpha = notifications.get(0);
        Notification beta = notifications.get(1);
        // Posting order is not fixed, so whichever one has an expanded view is taken as Alpha;
        // Beta, with an empty banner_url, must have none.
        if (beta.bigContentView != null) {
            alpha = notifications.get(1);
            beta = notifications.get(0);
        }
        FrameLayout parent = new FrameLayout(app);
        ImageView icon = (ImageView) alpha.contentView.apply(app, parent).findViewById(R.id.ivAppImage);
        // The widths 24 and 40 are those of the images the backend returns for the icon and n.png,
        // so each view must hold the fetched bitmap.
        assertEquals(24, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
        ImageView banner = (ImageView) alpha.bigContentView.apply(app, parent).findViewById(R.id.ivBanner);
        assertEquals(40, ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth());
        assertEquals("Try Alpha", ((TextView) alpha.contentView.apply(app, parent).findViewById(R.id.txtAppDescription)).getText().toString());
        assertEquals("http://apps.example/Alpha", shadowOf(alpha.contentIntent).getSavedIntent().getDataString());
        assertNull(beta.bigContentView);
        assertNotNull(beta.contentView);
    }
}
