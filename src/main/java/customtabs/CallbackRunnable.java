package customtabs;

import android.net.Uri;
import android.os.Bundle;

/**
 * Forwards a navigation event to the wrapped callback on another thread; the uri and extras passed
 * to the constructor are not kept.
 */
public final class CallbackRunnable implements Runnable {

    public final CustomTabsCallbackStub owner;

    public final int index;

    public final boolean flag;

    public CallbackRunnable(CustomTabsCallbackStub owner, int index, Uri uri, boolean flag, Bundle extras) {
        this.owner = owner;
        this.index = index;
        this.flag = flag;
    }

    @Override
    public final void run() {
        this.owner.callback.f(this.index, this.flag);
    }
}
