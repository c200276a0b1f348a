/*
 * Executor that queues each Runnable on a Handler instead of running it on the caller's thread.
 * The constructor chosen fixes the mode: the ProgressBinding one uses that binding's handler, the
 * no-argument one builds a LooperHandler on the main looper. post only enqueues, so execute
 * returns before the runnable runs.
 */
package concurrent;

import android.os.Handler;
import android.os.Looper;

import cache.ProgressBinding;

import com.google.android.gms.internal.ads.LooperHandler;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {

    // mode 0 posts through the binding's handler, any other mode through a main-looper handler
    public final Object target;
    public final int mode;

    public MainThreadExecutor(ProgressBinding progressBinding) {
        this.mode = 0;
        this.target = progressBinding;
    }

    public MainThreadExecutor() {
        this.mode = 1;
        LooperHandler handler = new LooperHandler(Looper.getMainLooper(), 3, false);
        this.target = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0:
                ((Handler) ((ProgressBinding) target).handler).post(runnable);
                break;
            default:
                ((LooperHandler) target).post(runnable);
                break;
        }
    }
}
