package tasks;

import concurrent.MainThreadExecutor;

/**
 * Executors for task listeners.
 */
public final class TaskExecutors {
    /** Runs listeners on the main thread. */
    public static final MainThreadExecutor MAIN_THREAD = new MainThreadExecutor();

    /**
     * Holds only the constant and is never instantiated.
     */
    private TaskExecutors() {
    }
}
