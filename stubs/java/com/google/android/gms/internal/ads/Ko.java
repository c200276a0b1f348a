// Stand-in for a Google Mobile Ads SDK internal (not served here; the name is the one the shrunk app gave it).
package com.google.android.gms.internal.ads;

/** Loads an ad component from its parts. */
public class Ko {
    public Object b(Zs zs, Us us, Ho ho) {
        return null;
    }
}
