// Stand-in for the video encoder library the editor used (not served here): draws every frame of
// the animation and encodes them into an H.264 MP4 with the machine's ffmpeg, reporting progress
// (elapsed animation time in ms) as it goes.
package encoder

import java.nio.ByteBuffer

class Mp4Exporter(
    private val config: ExportConfig,
    private val renderer: FrameRenderer,
    private val listener: ExportListener,
    private val progress: (Any?) -> Any?
) {
    fun export() {
        val fps = if (config.frameRate > 0) config.frameRate else 30
        val durationMs = renderer.drawable.composition?.duration ?: 0f
        val frames = maxOf(1, (durationMs / 1000f * fps).toInt())
        val process = ProcessBuilder(
            "ffmpeg", "-loglevel", "error", "-y", "-f", "rawvideo", "-pix_fmt", "argb",
            "-s", "${config.width}x${config.height}", "-r", fps.toString(), "-i", "-",
            "-c:v", "libx264", "-pix_fmt", "yuv420p", config.outputFile.path
        ).redirectErrorStream(true).start()
        process.outputStream.use { out ->
            // getPixels gives ARGB ints; a big-endian buffer writes them as argb bytes on any host
            val pixels = IntArray(config.width * config.height)
            val buffer = ByteBuffer.allocate(pixels.size * 4)
            for (i in 0 until frames) {
                val bitmap = renderer.render(i / frames.toFloat(), config.width, config.height)
                bitmap.getPixels(pixels, 0, config.width, 0, 0, config.width, config.height)
                bitmap.recycle()
                buffer.asIntBuffer().put(pixels)
                out.write(buffer.array())
                progress((i + 1) * durationMs.toInt() / frames)
            }
        }
        process.inputStream.readBytes()
        if (process.waitFor() == 0) {
            listener.onCompleted(config.outputFile.path)
        }
    }
}
