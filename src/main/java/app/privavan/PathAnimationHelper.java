/*
 * Turns a Path into an array of sampled points and posts a PathAnimationTask for a LinearLayout on
 * a shared Handler, replacing any task still pending for the same layout. Pending tasks are kept
 * in a static map keyed by the layout's hashCode, and the task holds the layout only through a
 * WeakReference.
 */
package app.privavan;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.util.Pair;
import android.widget.LinearLayout;

import app.pelberia.bhandari.shiva.mahadev.ringtone.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public abstract class PathAnimationHelper {
    public static HashMap pendingCallbacks;
    public static Handler handler;
    public static final int[] EMPTY_INTS = new int[0];

    /** The seven images the Darshan player shows, one per track in turn. */
    public static final int[] darshanImages = {R.drawable.darshan_1, R.drawable.darshan_2, R.drawable.darshan_3,
            R.drawable.darshan_4, R.drawable.darshan_5, R.drawable.darshan_6, R.drawable.darshan_7};

    public static void animatePath(LinearLayout linearLayout, Path path) {
        if (pendingCallbacks == null) {
            pendingCallbacks = new HashMap();
        }
        // new Handler() binds to the calling thread's Looper, so the first call must come from a
        // thread that has one.
        if (handler == null) {
            handler = new Handler();
        }
        // A second call for the same layout removes the earlier task from the handler and the map
        // before the new one is stored.
        if (pendingCallbacks.containsKey(linearLayout.hashCode())) {
            HashMap callbacks = pendingCallbacks;
            if (callbacks != null && handler != null) {
                PathAnimationTask pendingTask = (PathAnimationTask) callbacks.get(Integer.valueOf(linearLayout.hashCode()));
                if (pendingTask != null) {
                    handler.removeCallbacks(pendingTask);
                    pendingCallbacks.remove(Integer.valueOf(linearLayout.hashCode()));
                }
            }
        }
        PathAnimationTask task = new PathAnimationTask();
        task.state = 0;
        task.layoutRef = new WeakReference(linearLayout);
        // Sample the path at unit steps along its length
        PathMeasure pathMeasure = new PathMeasure(path, true);
        // The point count is the length truncated: length 10.6 gives 10 points with step 1.06, at
        // distances 0, 1.06 … 9.54, and a path shorter than 1 gives an empty array. forceClosed
        // true measures the closing segment too.
        int length = (int) pathMeasure.getLength();
        Pair[] points = new Pair[length];
        float exactLength = pathMeasure.getLength();
        float step = exactLength / length;
        float[] position = new float[2];
        float distance = 0.0f;
        int index = 0;
        while (distance < exactLength && index < length) {
            pathMeasure.getPosTan(distance, position, null);
            points[index] = new Pair(Float.valueOf(position[0]), Float.valueOf(position[1]));
            distance += step;
            index++;
        }
        task.points = points;
        task.index = 1;
        task.delay = Math.max(1, 0);
        pendingCallbacks.put(Integer.valueOf(linearLayout.hashCode()), task);
        handler.postDelayed(task, 1);
    }
}
