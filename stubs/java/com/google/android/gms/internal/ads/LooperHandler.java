// Stand-in for a Google Mobile Ads SDK internal (not served here): a handler on a looper.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {
    public LooperHandler(Looper looper, int kind, boolean async) {
        super(looper);
    }
}
