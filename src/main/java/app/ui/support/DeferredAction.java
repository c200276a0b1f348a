/*
 * Runnable that performs one deferred step on a ReelsController: index 0 calls setPaused(false),
 * and any other index calls refresh.
 */
package app.ui.support;

public final class DeferredAction implements Runnable {

    public final int index;
    public final ReelsController owner;

    public DeferredAction(ReelsController owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                owner.setPaused(false);
                return;
            default:
                owner.refresh();
                return;
        }
    }
}
