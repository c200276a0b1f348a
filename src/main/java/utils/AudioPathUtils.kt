package utils

import android.content.Context
import java.io.File

/**
 * Where the video templates live. Bundled ones are copied from the app's assets/content into
 * filesDir/content (previews in its video folder); the one being edited is in
 * filesDir/content/temp: its Lottie data.json, its images and its audio.mp3.
 */
object AudioPathUtils {
    @JvmStatic
    fun getBasePath(context: Context): String = context.filesDir.path + File.separator + "content"

    private fun tempDir(context: Context) = File(getBasePath(context), "temp")

    /** Copies the asset folder [assetPath] with everything in it into [target]. */
    @JvmStatic
    fun copyAssets(context: Context, assetPath: String, target: String) {
        // An asset file has no children, so an empty listing is copied as a single file.
        val children = context.assets.list(assetPath).orEmpty()
        if (children.isEmpty()) {
            File(target).parentFile?.mkdirs()
            // For example, content/a/data.json is copied to filesDir/content/a/data.json, with
            // parent folders made first.
            context.assets.open(assetPath).use { input -> File(target).outputStream().use { input.copyTo(it) } }
            return
        }
        File(target).mkdirs()
        for (child in children) {
            copyAssets(context, "$assetPath/$child", target + File.separator + child)
        }
    }

    /** Makes the bundled template [name] the one being edited. */
    @JvmStatic
    fun prepareContent(context: Context, name: String) {
        val temp = tempDir(context)
        // Cleared first so files of the previous template do not remain beside the new one.
        temp.deleteRecursively()
        // If the bundled template is missing, copyRecursively throws NoSuchFileException and temp
        // stays empty.
        File(getBasePath(context), name).copyRecursively(temp, overwrite = true)
    }

    @JvmStatic
    fun getImagesPath(context: Context): String = tempDir(context).path

    @JvmStatic
    fun getJsonPath(context: Context): String = File(tempDir(context), "data.json").path

    @JvmStatic
    fun getAudioPath(context: Context): String = File(tempDir(context), "audio.mp3").path
}
