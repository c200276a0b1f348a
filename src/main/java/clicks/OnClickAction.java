package clicks;

import android.app.Activity;
import android.view.View;

/**
 * The top icon of a full-screen screen: goes back, as the system back does.
 */
public final class OnClickAction implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public OnClickAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // This runs the activity's own back handling, so any override of onBackPressed applies.
        activity.onBackPressed();
    }
}
