package app.ui.support;

import android.view.View;

/**
 * Swipe-to-dismiss callbacks of a view.
 */
public interface SwipeListener {
    boolean swipeDismiss(View view);

    void onDismissed(int state);
}
