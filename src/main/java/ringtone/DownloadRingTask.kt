/*
 * Downloads the audio for the ring at `pos` into the app's files directory, under the `save_dir`
 * folder, named by the ring's id, and then asks the view model to play it. The OkHttp call blocks,
 * so `run` is launched on the IO dispatcher by `downloadRing`. Every failure path sets loading
 * back to GONE and posts a message runnable to the UI thread, which ends the loading state that
 * `downloadRing` set.
 */
package ringtone

import android.app.Activity
import android.view.View
import app.pelberia.bhandari.shiva.mahadev.ringtone.R
import ui.ActivityMessageRunnable
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlinx.coroutines.flow.update
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class DownloadRingTask(
    private val viewModel: ReelsViewModel,
    private val pos: Int,
    private val activity: Activity
) {
    suspend fun run() {
        try {
            val httpClient = OkHttpClient.Builder().build()
            val request = Request.Builder()
            request.url(viewModel.rings[pos].ringurl.toString())
            request.method("GET", null)
            request.addHeader("Accept-Encoding", "*")
            request.addHeader("Content-Type", "audio/mpeg")

            val call = httpClient.newCall(
                request.build()
            )
            // This is a blocking network call on the calling coroutine's thread.
            val response = call.execute()

            val path =
                (activity.filesDir.toString() + File.separator + activity.resources.getString(
                    R.string.save_dir
                ))
            val dir = File(path)
            if (!dir.exists()) dir.mkdirs()
            val fileToSave = File(path + File.separator + viewModel.rings[pos].id)
            // Canonical paths resolve "..": an id such as "../x" would point outside the folder,
            // so it is rejected. The IOException goes to the catch below, which hides the loading
            // indicator.
            if (!fileToSave.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
                throw IOException("Invalid file name")
            }
            if (response.code == 200) {
                val input: InputStream? = response.body?.byteStream()
                val outputStream = FileOutputStream(fileToSave)
                if (input != null) {
                    try {
                        // The copy uses 1024-byte chunks. The finally block closes both streams
                        // even if the copy throws.
                        input.copyTo(outputStream, 1024)
                    } finally {
                        input.close()
                        outputStream.flush()
                        outputStream.close()
                    }

                    // This must be set before `playRing`, which reads `currentFile` as its data
                    // source.
                    viewModel.currentFile = fileToSave

                    viewModel.playRing(pos)
                }

            } else {
                // For non-200 responses no file is created, because the output stream is only
                // opened inside the 200 branch.
                viewModel.uiState.update { it.copy(loading = View.GONE) }
                activity.runOnUiThread(ActivityMessageRunnable(activity, 1))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.uiState.update { it.copy(loading = View.GONE) }
            activity.runOnUiThread(ActivityMessageRunnable(activity, 2))
        }
    }
}
