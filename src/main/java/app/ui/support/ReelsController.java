package app.ui.support;

/**
 * What DeferredAction drives: index 0 unpauses it, any other index refreshes it.
 */
public interface ReelsController {
    void setPaused(boolean paused);

    void refresh();
}
