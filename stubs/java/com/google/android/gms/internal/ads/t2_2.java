// Stand-in for the Google Mobile Ads SDK internals (R8 name t2_2): only the members the app code uses.
package com.google.android.gms.internal.ads;

public class t2_2 {
}
