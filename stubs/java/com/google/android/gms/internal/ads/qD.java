// Stand-in for a Google Mobile Ads SDK internal (not served here; the name is the one the shrunk app gave it).
package com.google.android.gms.internal.ads;

/** Builder of a K4_2 message. */
public final class qD {
    public final K4_2 l = new K4_2();

    public void g() {
    }

    public K4_2 d() {
        return l;
    }
}
