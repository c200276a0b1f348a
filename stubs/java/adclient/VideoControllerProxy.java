// Stand-in for a Google Mobile Ads SDK internal (not served here): the remote video controller.
package adclient;

import android.os.RemoteException;

public interface VideoControllerProxy {
    void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) throws RemoteException;
}
