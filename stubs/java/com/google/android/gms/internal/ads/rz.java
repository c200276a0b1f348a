// Stand-in for a Google Mobile Ads SDK internal (not served here; the name is the one the shrunk app gave it).
package com.google.android.gms.internal.ads;

/** AES-GCM parameters of the ads SDK's crypto: key size and variant. */
public final class rz {
    public final int keySize;
    public final My variant;

    public rz(int keySize, My variant) {
        this.keySize = keySize;
        this.variant = variant;
    }
}
