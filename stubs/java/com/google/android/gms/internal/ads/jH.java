// Stand-in for a Google Mobile Ads SDK internal (not served here; the name is the one the shrunk app gave it).
package com.google.android.gms.internal.ads;

/** The binding of a native ad row: its root layout. */
public final class jH {
    public final Object l;

    public jH(Object root) {
        this.l = root;
    }
}
