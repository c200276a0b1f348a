/*
 * Starts a background thread as soon as it is built, and that thread waits up to timeoutMillis for
 * the latch. If the wait times out or is interrupted, it calls zza on the target while the target
 * is still reachable, and records this in timedOut. Counting the latch down before the deadline
 * lets the thread end without touching the target.
 */
package timeout;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// Notifies the target when the latch is not released in time or the wait is interrupted.
public final class TimeoutWatcher extends Thread {
    /**
     * Weak, so the watcher does not keep the client alive; if the client is collected, a timeout
     * does nothing and timedOut stays false.
     */
    public final WeakReference<AdvertisingIdClient> targetRef;
    public final long timeoutMillis;
    public final CountDownLatch latch;
    public boolean timedOut;

    public TimeoutWatcher(AdvertisingIdClient target, long timeoutMillis) {
        this.targetRef = new WeakReference<AdvertisingIdClient>(target);
        this.timeoutMillis = timeoutMillis;
        this.latch = new CountDownLatch(1);
        this.timedOut = false;
        this.start();
    }

    @Override
    public final void run() {
        try {
            if (!this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                AdvertisingIdClient target = this.targetRef.get();
                if (target != null) {
                    target.zza();
                    this.timedOut = true;
                }
            }
        } catch (InterruptedException e) {
            AdvertisingIdClient target = this.targetRef.get();
            if (target != null) {
                target.zza();
                this.timedOut = true;
            }
        }

    }
}
