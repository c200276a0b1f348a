package target;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that hands the loaded resource on without the transition.
 */
public abstract class LoadTarget extends CustomTarget<Object> {

    public abstract void onResourceReady(Object resource);

    @Override
    public final void onResourceReady(Object resource, Transition<? super Object> transition) {
        // Final, so subclasses implement only the one-argument form. The transition is dropped, so
        // no animation runs, and onLoadCleared is left to subclasses.
        onResourceReady(resource);
    }
}
