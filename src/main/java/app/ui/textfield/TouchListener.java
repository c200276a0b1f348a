/*
 * Handles touches for two targets chosen by kind. Kind 0 toggles a dropdown delegate's popup when
 * the finger lifts, and every other kind flips a video editor between playing and paused. The
 * event is never consumed, so the view's own touch handling still runs.
 */
package app.ui.textfield;

import android.view.MotionEvent;
import android.view.View;

import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoEditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TouchListener implements View.OnTouchListener {

    public final int kind;
    public final Object target;

    public TouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                DropdownEndIconDelegate delegate = (DropdownEndIconDelegate) this.target;
                // Calling getClass throws NullPointerException on a null target before anything
                // else runs.
                delegate.getClass();
                // Action 1 is ACTION_UP, and all other actions are ignored. Setting touchPending
                // and lastTouchTime after the toggle makes an accessibility click from the same
                // gesture within 300 ms skip a second toggle.
                if (motionEvent.getAction() == 1) {
                    long elapsed = System.currentTimeMillis() - delegate.lastTouchTime;
                    if (!(elapsed >= 0 && elapsed <= 300)) {
                        delegate.touchPending = false;
                    }
                    delegate.toggleDropdown();
                    delegate.touchPending = true;
                    delegate.lastTouchTime = System.currentTimeMillis();
                    break;
                }
                break;
            default:
                VideoEditActivity videoEditActivity = (VideoEditActivity) this.target;
                Intrinsics.checkNotNullParameter(videoEditActivity, "this$0");
                try {
                    // Runs for each touch event whatever its action: it flips playing and passes
                    // the new state to updatePlayback. Exceptions are printed, and the event is
                    // still left unconsumed.
                    boolean playing = !videoEditActivity.playing;
                    videoEditActivity.playing = playing;
                    videoEditActivity.updatePlayback(playing);
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
        }
        return false;
    }
}
