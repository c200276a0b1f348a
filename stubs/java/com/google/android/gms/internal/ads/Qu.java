// Stand-in for a Google Mobile Ads SDK internal (not served here; the name is the one the shrunk app gave it).
package com.google.android.gms.internal.ads;

/** Reports the timing of ad signal calls; nothing is reported here. */
public class Qu {
    public void e(int event, long elapsedMillis) {
    }

    public void d(int event, long elapsedMillis, Exception error) {
    }
}
