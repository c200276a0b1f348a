package app.ui.support;

/**
 * Asked to show a list again in full, e.g. when its search closes.
 */
public interface RefreshListener {
    void onRefresh();
}
