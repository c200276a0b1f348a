package tasks;

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.privavan.DarshanActivity;

/**
 * Runs after a track of the Darshan player ends: lets the seek bar be used again.
 */
public final class DelayedAction implements Runnable {
    public final DarshanActivity activity;
    public final int kind;

    public DelayedAction(DarshanActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The binding is read when this runs, not when it is posted, so it must still be set by
        // then.
        activity.binding.waveformSeekBar.setEnabled(true);
    }
}
