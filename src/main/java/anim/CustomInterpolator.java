package anim;

import android.view.animation.Interpolator;

/**
 * A bounce: goes out and comes back once over the animation (kind 1).
 */
public final class CustomInterpolator implements Interpolator {
    public final int kind;

    public CustomInterpolator(int kind) {
        this.kind = kind;
    }

    @Override
    public float getInterpolation(float input) {
        // sin(pi * t) is 0 at t = 0 and t = 1 and 1 at t = 0.5, so the view ends where it started.
        return (float) Math.sin(Math.PI * input);
    }
}
