/*
 * Applies each frame of a ValueAnimator to one of three targets chosen by kind. Kind 0 fades a
 * dropdown end icon with the animated float. Kind 1 syncs a video editor's seek bar and time label
 * to the current frame of its animation view. Any other kind drives a FadeController's alpha and
 * records the fraction on it.
 */
package app.ui.textfield;

import android.animation.ValueAnimator;

import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoEditActivity;

import databinding.ActivityEditBinding;

import fade.FadeController;

import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class AnimatedValueListener implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final Object target;

    public AnimatedValueListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            case 0:
                DropdownEndIconDelegate delegate = (DropdownEndIconDelegate) this.target;
                // The animated value becomes the icon's alpha directly, so the animator must
                // produce Floats from 0 to 1, as the fade animators in DropdownEndIconDelegate do.
                float alpha = (Float) valueAnimator.getAnimatedValue();
                delegate.endIconView.setAlpha(alpha);
                return;
            case 1:
                VideoEditActivity videoEditActivity = (VideoEditActivity) this.target;
                Intrinsics.checkNotNullParameter(videoEditActivity, "this$0");
                Intrinsics.checkNotNullParameter(valueAnimator, "it");
                try {
                    ActivityEditBinding activityEditBinding = videoEditActivity.binding;
                    // A null binding raises Kotlin's UninitializedPropertyAccessException, which
                    // is a RuntimeException. The catch below prints it, so an update that arrives
                    // before the layout is bound is skipped rather than crashing the animator.
                    if (activityEditBinding != null) {
                        float maxFrame = activityEditBinding.lvAnimationView.getMaxFrame();
                        ActivityEditBinding activityEditBinding2 = videoEditActivity.binding;
                        if (activityEditBinding2 != null) {
                            // Converts the frame to seconds into the clip. For example, frame 60
                            // of max 120 with durationSeconds 30 gives 60*30/120 = 15 seconds,
                            // then percent = 15*100/30 = 50 for the seek bar, and the label reads
                            // 00:15.
                            float frame = (activityEditBinding2.lvAnimationView.getFrame() * videoEditActivity.durationSeconds) / maxFrame;
                            float percent = (frame * 100f) / videoEditActivity.durationSeconds;
                            ActivityEditBinding activityEditBinding3 = videoEditActivity.binding;
                            if (activityEditBinding3 != null) {
                                activityEditBinding3.seekBar.setProgress((int) percent);
                                DateFormat dateFormat = new SimpleDateFormat("mm:ss", Locale.ENGLISH);
                                // GMT keeps the device's zone offset out of the mm:ss text, so 15
                                // seconds always formats as 00:15.
                                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                                String format = dateFormat.format(new Date(((long) ((int) frame)) * 1000));
                                ActivityEditBinding activityEditBinding4 = videoEditActivity.binding;
                                if (activityEditBinding4 != null) {
                                    activityEditBinding4.timeText.setText(format);
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                FadeController fadeController = (FadeController) this.target;
                float fraction = (Float) valueAnimator.getAnimatedValue();
                // The fraction is scaled to 0..255 and truncated, so 0.5 gives alpha 127. The raw
                // fraction is also kept in fadeFraction.
                fadeController.fadeTarget.setAlpha((int) (fraction * 255.0f));
                fadeController.fadeFraction = fraction;
                return;
        }
    }
}
