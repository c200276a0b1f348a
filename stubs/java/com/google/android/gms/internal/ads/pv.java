// Stand-in for the Google Mobile Ads SDK internals (R8 name pv): only the members the app code uses.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public final class pv {
    public boolean b;
    public Logger a;

    /** The remote logger whose calls EventBuffer.flush makes. */
    public interface Logger {
        void z2(byte[] bytes) throws RemoteException;

        void M0(int value) throws RemoteException;

        void y(int value) throws RemoteException;

        void t0() throws RemoteException;

        void c() throws RemoteException;
    }
}
