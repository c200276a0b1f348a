package handlers;

import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoEditActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a progress count onto 0–50 of the bar. A value equal to total gives 50; for example, 600 of
 * 1200 gives 25.
 */
public final class ProgressCallback implements Function1 {
    public final VideoEditActivity activity;
    public final float total;

    public ProgressCallback(VideoEditActivity videoEditActivity, float f) {
        this.activity = videoEditActivity;
        this.total = f;
    }

    @Override // x4.Function1
    public final Object invoke(Object obj) {
        final float f = this.total;
        final int intValue = ((Integer) obj).intValue();
        int i = VideoEditActivity.defaultIndex;
        final VideoEditActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            // The multiply is int arithmetic and comes before the float divide. A total of 0 gives
            // an infinite or NaN quotient before the int cast.
            this$0.progressCounter[0] = (int) ((intValue * 50) / f);
            // Views may only be touched on the UI thread, so EditUiTask action 0 applies the value
            // there.
            this$0.runOnUiThread(new EditUiTask(this$0, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
