// Stand-in for a Google Mobile Ads SDK internal (not served here; the name is the one the shrunk app gave it).
package com.google.android.gms.internal.ads;

public final class aD {
    private aD() {
    }

    /** Copies length bytes from offset into a new YC. */
    public static YC y(byte[] bytes, int offset, int length) {
        byte[] copy = new byte[length];
        System.arraycopy(bytes, offset, copy, 0, length);
        return new YC(copy);
    }
}
