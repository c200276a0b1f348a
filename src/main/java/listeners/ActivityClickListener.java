package listeners;

import android.view.View;

import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoEditActivity;

/**
 * Editor buttons: kind 0 (next, in the music panel) closes the panel; kind 1 (the export
 * dialog's close) stops the export and leaves the file unfinished.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;
    public final int kind;

    public ActivityClickListener(VideoEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            // Hiding the overlay is all that closing the music panel does here.
            activity.binding.overlayView.setVisibility(View.GONE);
        } else {
            // Every kind other than 0 takes this branch.
            activity.discardVideo(null);
        }
    }
}
