package tasks;

import android.app.Activity;

import com.airbnb.lottie.LottieDrawable;

import app.pelberia.bhandari.shiva.mahadev.ringtone.R;
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoEditActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.privavan.DarshanActivity;
import databinding.DarshanBinding;

/**
 * A UI update posted from a background step. Kind 3: the editor shows the drawable being
 * exported. Kind 4: the Darshan play button shows the pause icon while the track plays; a stopped
 * track keeps the icon its stopper set (play, or the reward icon at the end of a repeat run).
 */
public final class ViewUpdater implements Runnable {
    public final Activity activity;
    public final int kind;
    public final Object value;

    public ViewUpdater(Activity activity, int kind, Object value) {
        this.activity = activity;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        // Kind 3 needs a VideoEditActivity and a LottieDrawable value. Any other kind needs a
        // DarshanActivity and a DarshanBinding.
        if (kind == 3) {
            ((VideoEditActivity) activity).getBinding().lvAnimationView.setImageDrawable((LottieDrawable) value);
            return;
        }
        // Checked when this runs, not when it is posted: if playback stopped in between, the
        // stopper's icon stays.
        if (((DarshanActivity) activity).getMediaPlayer().isPlaying()) {
            ((DarshanBinding) value).playButton.setImageResource(R.drawable.ic_pause);
        }
    }
}
