package frame;

import android.view.Choreographer;

/**
 * Runs a task when the posted frame callback fires.
 */
public final class FrameDispatcher implements Choreographer.FrameCallback {

    public final Runnable task;

    public FrameDispatcher(Runnable task) {
        this.task = task;
    }

    /**
     * The frame time is ignored; the task runs once for each posted callback.
     */
    @Override
    public final void doFrame(long frameTimeNanos) {
        task.run();
    }
}
