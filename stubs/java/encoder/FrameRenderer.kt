// Stand-in for the video encoder library the editor used (not served here): renders one frame of
// an animation drawable.
package encoder

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.airbnb.lottie.LottieDrawable

class FrameRenderer(val drawable: LottieDrawable) {
    /** The animation at [progress] (0..1), drawn onto a black frame of the given size. */
    fun render(progress: Float, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.BLACK)
        drawable.progress = progress
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }
}
