/*
 * Maps a count passed to invoke onto the range 0 to 50 of the export progress. It stores the value
 * in the activity's progressCounter[0] and posts an EditUiTask with action 0 to display it.
 */
package handlers;

import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoEditActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressCallback implements Function1 {
    public final VideoEditActivity activity;
    public final float total;

    public ProgressCallback(VideoEditActivity activity, float total) {
        this.activity = activity;
        this.total = total;
    }

    @Override
    public final Object invoke(Object progress) {
        final int count = ((Integer) progress).intValue();
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            // count*50 is integer arithmetic, then divided by the float total and truncated; for
            // example, count 30 of total 60 gives 25. With a total of 0, a positive count gives
            // infinity, which the cast clamps to Integer.MAX_VALUE, while count 0 gives NaN, which
            // becomes 0.
            activity.progressCounter[0] = (int) ((count * 50) / total);
            activity.runOnUiThread(new EditUiTask(activity, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
