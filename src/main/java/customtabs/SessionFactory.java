/*
 * Opens a Custom Tabs session by sending the callback binder to the connected service over a raw
 * binder transaction. When the service reports success, it wraps the service, the callback stub
 * and the component name into a session object.
 */
package customtabs;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsService;

import com.google.android.gms.internal.ads.V7;

public final class SessionFactory {
    public final ICustomTabsService connection;

    public final ComponentName componentName;

    /*
     * Creates a new session with the back-end.
     * Returns the session object, or null if the service refused it or could not be reached.
     */
    public final E1.a_2 newSession(V7 callback) {
        CustomTabsCallbackStub callbackStub = new CustomTabsCallbackStub(callback);
        ICustomTabsService service = this.connection;

        E1.a_2 session = null;
        try {
            // The cast throws ClassCastException unless the connection is a b.b_2 instance, whose
            // k field supplies the binder used below.
            b.b_2 proxy = (b.b_2) service;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean created;
            try {
                data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                data.writeStrongBinder(callbackStub);
                IBinder remote = proxy.k;
                // transaction 3 asks the service to open a session for the callback binder
                if (!remote.transact(3, data, reply, 0)) {
                    int defaultImpl = b.c_2.k;
                }
                // Rethrows any exception the service wrote into the reply before the result int is
                // read; a RemoteException is caught below and yields null.
                reply.readException();
                // Any nonzero reply int counts as success, so 1 creates a session and 0 returns
                // null.
                created = reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
            if (!created) {
                return session;
            }
        } catch (RemoteException e) {
            return session;
        }

        session = new E1.a_2(service, callbackStub, this.componentName);
        return session;
    }
	
	public SessionFactory(ICustomTabsService connection, ComponentName componentName) {
			this.connection = connection;
			this.componentName = componentName;
		}
}
