// Stand-in for an internal of AndroidX dynamicanimation's AnimationHandler (package-private in
// the library): the owner that frame callbacks are dispatched to.
package animation

interface FrameHandler {
    fun dispatchAnimationFrame()
}
