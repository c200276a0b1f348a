// Stand-in for a Google Mobile Ads SDK internal (not served here; the name is the one the shrunk app gave it).
package com.google.android.gms.internal.ads;

/** A key variant of the ads SDK's crypto parameters. */
public final class My {
    public static final My u = new My();
}
