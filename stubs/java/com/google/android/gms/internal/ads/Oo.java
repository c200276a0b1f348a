// Stand-in for a Google Mobile Ads SDK internal (not served here; the name is the one the shrunk app gave it).
package com.google.android.gms.internal.ads;

/** An ad loader that reports status to its listener m. */
public class Oo {
    public Object m;
}
