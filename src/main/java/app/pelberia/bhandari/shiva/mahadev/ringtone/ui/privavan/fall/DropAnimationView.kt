package app.pelberia.bhandari.shiva.mahadev.ringtone.ui.privavan.fall

import android.animation.Animator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.privavan.BackgroundTask
import java.util.Random

/**
 * Lets drop images fall across the view while it runs: each run of dropTask (BackgroundTask
 * kind 1) adds one falling drop and schedules the next.
 */
class DropAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Starts true, so no drop falls until something clears it.
     */
    @JvmField var paused = true
    /**
     * Sizes are in dp turned into pixels; at density 2, 24 dp is 48 px.
     */
    @JvmField var minSize = (24 * resources.displayMetrics.density).toInt()
    @JvmField var maxSize = (48 * resources.displayMetrics.density).toInt()
    @JvmField var largeSize = (40 * resources.displayMetrics.density).toInt()
    @JvmField var random = Random()
    @JvmField var drawables: Array<Drawable>? = null
    @JvmField var colors: IntArray? = null
    @JvmField var animateTranslationX = false
    @JvmField var animateTranslationY = true
    @JvmField var animateRotation = true
    /** Pixels per second a drop falls. */
    @JvmField var speed = (120 * resources.displayMetrics.density).toInt()
    @JvmField var interpolator: Interpolator = LinearInterpolator()
    @JvmField val animators = ArrayList<Animator>()
    /**
     * stopAnimation takes this task off the view's queue, which ends the chain of drops.
     */
    @JvmField val dropTask = BackgroundTask(this, 1)

    fun setDrawables(vararg resIds: Int) {
        // Throws if an id has no drawable; the order of the ids is kept.
        drawables = Array(resIds.size) { ContextCompat.getDrawable(context, resIds[it])!! }
    }

    /** Stops new drops and ends the ones falling. */
    fun stopAnimation() {
        paused = true
        removeCallbacks(dropTask)
        // This loops over a copy, because a cancel runs the end listener, which removes the
        // animator from animators.
        ArrayList(animators).forEach { it.cancel() }
        animators.clear()
        removeAllViews()
    }
}
