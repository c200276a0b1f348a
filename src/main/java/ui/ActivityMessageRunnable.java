package ui;

import android.app.Activity;
import android.widget.Toast;

/**
 * Tells the user why a ring could not be fetched: kind 1 when the server refused it, kind 2 when
 * the download failed.
 */
public final class ActivityMessageRunnable implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityMessageRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 1 shows the connection message. A Toast needs a looper thread, so
        // this is posted to the UI thread.
        Toast.makeText(activity, kind == 1 ? "This song is not available" : "Please check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
