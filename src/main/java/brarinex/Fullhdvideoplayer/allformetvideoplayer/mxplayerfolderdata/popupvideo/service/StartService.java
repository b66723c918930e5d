package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.popupvideo.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened from the popup's notification: starts serv again in resume mode (200), which plays the
 * saved video from the saved position, and closes at once.
 */
public class StartService extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mode is set before startService so that it is in place when serv handles this start.
        serv.start_service1 = 200;
        startService(new Intent(this, serv.class));
        // No layout is ever shown; the activity exists only to start the service.
        finish();
    }
}
