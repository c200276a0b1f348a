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
        if (handler == null) {
            handler = new Handler();
        }
        if (pendingCallbacks.containsKey(linearLayout.hashCode())) {
            HashMap callbacks = pendingCallbacks;
            if (callbacks != null && handler != null) {
                PathAnimationTask pathAnimationTask = (PathAnimationTask) callbacks.get(Integer.valueOf(linearLayout.hashCode()));
                if (pathAnimationTask != null) {
                    handler.removeCallbacks(pathAnimationTask);
                    pendingCallbacks.remove(Integer.valueOf(linearLayout.hashCode()));
                }
            }
        }
        PathAnimationTask pathAnimationTask2 = new PathAnimationTask();
        pathAnimationTask2.state = 0;
        pathAnimationTask2.layoutRef = new WeakReference(linearLayout);
        // Sample the path at unit steps along its length
        PathMeasure pathMeasure = new PathMeasure(path, true);
        int length = (int) pathMeasure.getLength();
        Pair[] pairArr = new Pair[length];
        float length2 = pathMeasure.getLength();
        float f = length2 / length;
        float[] fArr = new float[2];
        float f2 = 0.0f;
        int i = 0;
        while (f2 < length2 && i < length) {
            pathMeasure.getPosTan(f2, fArr, null);
            pairArr[i] = new Pair(Float.valueOf(fArr[0]), Float.valueOf(fArr[1]));
            f2 += f;
            i++;
        }
        pathAnimationTask2.points = pairArr;
        pathAnimationTask2.index = 1;
        pathAnimationTask2.delay = Math.max(1, 0);
        pendingCallbacks.put(Integer.valueOf(linearLayout.hashCode()), pathAnimationTask2);
        handler.postDelayed(pathAnimationTask2, 1);
    }
}
