/*
 * Callbacks for a start event and for progress updates carrying an event object.
 */
package frame;

public interface FrameListener {
    void onStart();
    void onUpdate(int progress, Object event);
}
