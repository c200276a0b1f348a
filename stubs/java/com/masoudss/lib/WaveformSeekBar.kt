// Stand-in for the WaveformSeekBar library (com.masoudss.lib, not served here): a seek bar drawn
// as evenly spaced bars, with only the members the app calls.
package com.masoudss.lib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A stub bar drawn as 40 bars of fixed heights, filled orange up to progress as a share of
 * maxProgress. A touch sets progress from its x position across the width and reports it with
 * fromUser true.
 */
interface SeekBarOnProgressChanged {
    fun onProgressChanged(waveformSeekBar: WaveformSeekBar, progress: Float, fromUser: Boolean)
}

class WaveformSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    var maxProgress = 100f
        set(value) {
            field = value
            invalidate()
        }

    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }

    var onProgressChanged: SeekBarOnProgressChanged? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bars = 40
        val step = width / bars.toFloat()
        val reached = if (maxProgress > 0) progress / maxProgress * width else 0f
        for (i in 0 until bars) {
            val x = i * step
            // Bar heights follow a fixed zig-zag so the bar reads as a waveform.
            val h = height * (0.3f + 0.7f * ((i * 7) % 10) / 10f)
            paint.color = if (x < reached) Color.rgb(255, 143, 0) else Color.LTGRAY
            canvas.drawRect(x + step * 0.2f, (height - h) / 2, x + step * 0.8f, (height + h) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || width == 0) return false
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE ||
            event.action == MotionEvent.ACTION_UP
        ) {
            progress = (event.x / width).coerceIn(0f, 1f) * maxProgress
            onProgressChanged?.onProgressChanged(this, progress, true)
        }
        return true
    }
}
