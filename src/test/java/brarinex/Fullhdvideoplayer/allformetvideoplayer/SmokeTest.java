package brarinex.Fullhdvideoplayer.allformetvideoplayer;

import android.app.ActivityManager;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.activity.MainActivity;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.global.Globals;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("NET " + Globals.CheckNet(a));
        ActivityManager am = (ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) System.out.println("PROC " + p.processName + " " + p.importance);
    }
}
