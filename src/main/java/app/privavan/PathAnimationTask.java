package app.privavan;

import android.util.Pair;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

/**
 * Moves a layout to the next sampled point of its path on each run, going round the path
 * without end while the layout is alive.
 */
public final class PathAnimationTask implements Runnable {
    public int state;
    public WeakReference<LinearLayout> layoutRef;
    public Pair[] points;
    public int index;
    public int delay;

    @Override
    public void run() {
        LinearLayout layout = layoutRef.get();
        // A collected layout ends the loop: nothing is posted again.
        if (layout == null || points.length == 0) {
            return;
        }
        Pair point = points[index];
        layout.setTranslationX((Float) point.first);
        layout.setTranslationY((Float) point.second);
        // Wraps to 0 after the last point; with 3 points the index goes 0, 1, 2, 0.
        index = (index + 1) % points.length;
        PathAnimationHelper.handler.postDelayed(this, delay);
    }
}
