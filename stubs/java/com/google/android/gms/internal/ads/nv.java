// Stand-in for a Google Mobile Ads SDK internal (not served here; the name is the one the shrunk app gave it).
package com.google.android.gms.internal.ads;

/** An ad signal failure with its error code. */
public class nv extends Exception {
    public final int code;

    public nv(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
}
