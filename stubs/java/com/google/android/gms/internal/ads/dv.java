// Stand-in for a Google Mobile Ads SDK internal (not served here): timing event callbacks.
package com.google.android.gms.internal.ads;

public interface dv {
    void j(int event, long startMillis, String label);

    void c(int event, long startMillis);
}
