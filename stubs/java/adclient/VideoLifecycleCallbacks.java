// Stand-in for a Google Mobile Ads SDK internal (not served here): wraps the app's video
// lifecycle callbacks for the remote controller.
package adclient;

public final class VideoLifecycleCallbacks {
    public final Object callbacks;

    public VideoLifecycleCallbacks(Object callbacks) {
        this.callbacks = callbacks;
    }
}
