/*
 * Keeps the Lottie animation and the activity's MediaPlayer in step with a seek bar read as a
 * percentage from 0 to 100. Touching the bar pauses both, dragging moves both to the matching
 * point, and letting go resumes both.
 */
package handlers;

import android.widget.SeekBar;

import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoEditActivity;

import com.airbnb.lottie.LottieAnimationView;

import databinding.ActivityEditBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoEditActivity activity;
    public final ActivityEditBinding binding;

    public SeekBarListener(VideoEditActivity activity, ActivityEditBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        try {
            // Only user drags move the animation and the audio. The frame is
            // maxFrame*progress/100, so a maxFrame of 300 at 40 gives frame 120. With
            // durationSeconds of 15, the same 40 seeks the audio to 6000 ms.
            if (fromUser) {
                LottieAnimationView animationView = this.binding.lvAnimationView;
                float percent = progress;
                float scaledFrame = animationView.getMaxFrame() * percent;
                float maxProgress = 100;
                animationView.setFrame((int) (scaledFrame / maxProgress));
                activity.mediaPlayer.seekTo((int) (percent * activity.durationSeconds / maxProgress * 1000));
            }
            // Reaching 100 from any source rewinds the audio to 0. On a user drag to 100, this
            // replaces the seek just made above.
            if (progress == 100) {
                activity.mediaPlayer.seekTo(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        try {
            this.activity.mediaPlayer.pause();
            this.binding.lvAnimationView.pauseAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        try {
            this.activity.mediaPlayer.start();
            this.binding.lvAnimationView.resumeAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
