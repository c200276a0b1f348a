/*
 * Exposes a settable IBinder as an IInterface; asBinder returns the field as it is, null included.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderWrapper implements IInterface {

    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
