package stubs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import brarinex.Fullhdvideoplayer.allformetvideoplayer.R;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.global.Globals;

import static org.robolectric.Shadows.shadowOf;

/**
 * STAND-IN for the phone: runs the app with Robolectric as the Android host. It starts the backend
 * stand-in with stubs/data, points the HTTP proxy at it, starts the launcher activity as the
 * launcher icon would, idles until the app lists and the ad have arrived, prints what the screen
 * shows and writes a picture of it to target/screen.png. Start: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        BackendStandIn backend = new BackendStandIn(new File("stubs/data")).useAsProxy();
        Context context = RuntimeEnvironment.getApplication();
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        final Activity activity = Robolectric.buildActivity(
                Class.forName(launchIntent.getComponent().getClassName()).asSubclass(Activity.class), launchIntent).setup().get();
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView apps = (RecyclerView) activity.findViewById(R.id.rvSplashApps);
                return apps.getChildCount() > 0 && !Globals.exitAppList.isEmpty()
                        && activity.findViewById(R.id.llAd).getVisibility() == View.VISIBLE;
            }
        }, 30000);
        // The app icons load after the lists.
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return false;
            }
        }, 2000);
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        print(screen);
        System.out.println("Exit list: " + Globals.exitAppList.size() + " apps");
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        FileOutputStream out = new FileOutputStream("target/screen.png");
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Picture of the screen: target/screen.png");
        backend.stop();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Runs the main looper, as the phone would, until condition holds or timeoutMs have passed;
     * answers whether it holds.
     */
    public static boolean idleUntil(Callable<Boolean> condition, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            // Unlike a phone, whose main looper runs on its own, queued work here runs only when
            // idle() is called, so this loop drives it.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
