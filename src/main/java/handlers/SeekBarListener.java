package handlers;

import android.widget.SeekBar;

import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoEditActivity;

import com.airbnb.lottie.LottieAnimationView;

import databinding.ActivityEditBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the Lottie frame and audio position in step with the seek bar, treating progress as 0–100.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoEditActivity activity;
    public final ActivityEditBinding binding;

    public SeekBarListener(VideoEditActivity videoEditActivity, ActivityEditBinding activityEditBinding) {
        this.activity = videoEditActivity;
        this.binding = activityEditBinding;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        final VideoEditActivity videoEditActivity = this.activity;
        try {
            // Only user drags move the animation and audio; programmatic changes do not.
            if (z) {
                LottieAnimationView animationView = this.binding.lvAnimationView;
                float f = i;
                float f1 = animationView.getMaxFrame() * f;
                float f2 = 100;
                // frame = maxFrame × progress / 100, so maxFrame 300 at 40 gives 120.
                animationView.setFrame((int) (f1 / f2));
                // duration is treated as seconds: ms = progress × duration / 100 × 1000. For
                // example, 15 at 40 gives 6000 ms.
                videoEditActivity.mediaPlayer.seekTo((int) (f * videoEditActivity.durationSeconds / f2 * 1000));
            }
            // Reaching 100 rewinds the audio to 0, whether or not the user moved the bar.
            if (i == 100) {
                videoEditActivity.mediaPlayer.seekTo(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        try {
            // The player stays paused while dragging and restarts in onStopTrackingTouch.
            this.activity.mediaPlayer.pause();
            this.binding.lvAnimationView.pauseAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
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
