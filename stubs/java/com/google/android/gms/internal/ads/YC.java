// Stand-in for a Google Mobile Ads SDK internal (not served here; the name is the one the shrunk app gave it).
package com.google.android.gms.internal.ads;

/** Immutable bytes of the ads SDK's protobuf. */
public final class YC {
    public final byte[] bytes;

    public YC(byte[] bytes) {
        this.bytes = bytes;
    }
}
