package customtabs;

import android.net.Uri;
import android.os.Bundle;

/**
 * Forwards a relationship validation result to the wrapped callback on another thread; the origin
 * and extras passed to the constructor are not kept.
 */
public final class CallbackRunnable implements Runnable {

    public final CustomTabsCallbackStub owner;

    public final int relation;

    public final boolean result;

    public CallbackRunnable(CustomTabsCallbackStub owner, int relation, Uri requestedOrigin, boolean result, Bundle extras) {
        this.owner = owner;
        this.relation = relation;
        this.result = result;
    }

    @Override
    public final void run() {
        this.owner.callback.f(this.relation, this.result);
    }
}
