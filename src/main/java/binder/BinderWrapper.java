package binder;

import android.os.IBinder;

public final class BinderWrapper implements BinderInterface {

    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        // Returns whatever was last assigned to the field, null until set.
        return binder;
    }
}
