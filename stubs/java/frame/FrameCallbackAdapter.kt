// Stand-in for an internal of AndroidX dynamicanimation's AnimationHandler (package-private in
// the library): a Choreographer callback for the provider that holds it.
package frame

import android.view.Choreographer

class FrameCallbackAdapter(val provider: Any) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
    }
}
