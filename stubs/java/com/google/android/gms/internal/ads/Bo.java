// Stand-in for a Google Mobile Ads SDK internal (not served here; the name is the one the shrunk app gave it).
package com.google.android.gms.internal.ads;

/** Hash helpers for generated equals/hashCode code. */
public final class Bo {
    private Bo() {
    }

    /** (hash + the string's hash, 0 for null) times factor. */
    public static int i(String value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    /** (hash + value) times factor. */
    public static int w(int value, int hash, int factor) {
        return (hash + value) * factor;
    }
}
