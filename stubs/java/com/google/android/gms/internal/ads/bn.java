// Stand-in for the Google Mobile Ads SDK internals (R8 name bn): only the members the app code uses.
package com.google.android.gms.internal.ads;

public final class bn {
    public static void S(boolean expression) {
    }
}
