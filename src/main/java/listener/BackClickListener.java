package listener;

import android.app.Activity;
import android.view.View;

/**
 * A back button: closes its screen (kind 4, the downloads list).
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public BackClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Every kind just closes the activity.
     */
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
