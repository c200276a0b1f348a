/*
 * Cleans up after one falling drop: when its animator ends, the drop's animator is dropped from
 * the host view's list and the drop view is detached.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import app.privavan.BackgroundTask;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.privavan.fall.DropAnimationView;

/**
 * Removes a fallen drop from the drops view when its animation ends.
 */
public final class DropAnimationListener extends AnimatorListenerAdapter {
    public final BackgroundTask task;
    public final int kind;
    public final View drop;

    public DropAnimationListener(BackgroundTask task, int kind, View drop) {
        this.task = task;
        this.kind = kind;
        this.drop = drop;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // task.target must be the DropAnimationView; any other target throws ClassCastException
        // here.
        DropAnimationView view = (DropAnimationView) task.target;
        // Keeps animators limited to drops still falling.
        view.animators.remove(animation);
        ((ViewGroup) view).removeView(drop);
    }
}
