/*
 * Holds the ring list, its loading state flow, the UI state flow and a single `MediaPlayer` for
 * the music picker. `togglePlayback` is the entry point. It pauses if the tapped ring is the file
 * already playing. Otherwise it plays a saved copy or starts a download, and the download calls
 * `playRing` when it finishes. The loading field in `uiState` blocks a second download while one
 * runs, and `onCleared` releases the player.
 */
package ringtone

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pelberia.bhandari.shiva.mahadev.ringtone.R
import app.pelberia.bhandari.shiva.mahadev.ringtone.data.remote.ResponseLoading
import app.pelberia.bhandari.shiva.mahadev.ringtone.data.remote.ResponseState
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.DatumRing
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.ChangeMusicActivity
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.model.ReelsUiState
import app.ringtone.ui.PlaybackPreparedListener
import app.ui.support.CallbackRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import utils.AudioPathUtils

class ReelsViewModel : ViewModel() {
    val cache: CallbackRouter = CallbackRouter(4)
    /**
     * Positions passed to download, play and toggle index this list. `LoadRingsTask` and
     * `DailyRefreshTask` fill it from IO coroutines.
     */
    val rings = ArrayList<DatumRing>()
    /**
     * Set either by the saved-file lookup in `togglePlayback` or by `DownloadRingTask`. `playRing`
     * requires it to be non-null.
     */
    var currentFile: File? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    val ringsState = MutableStateFlow<ResponseState>(ResponseLoading)
    val ringsStateFlow = ringsState.asStateFlow()

    val uiState = MutableStateFlow(ReelsUiState())
    val uiStateFlow = uiState.asStateFlow()
    val player = MediaPlayer().apply {
        setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        )

        setOnCompletionListener(PlaybackCompletionListener(this, 0))
    }

    fun loadRings(context: Context) {

        viewModelScope.launch(Dispatchers.IO) {
            LoadRingsTask(context, this@ReelsViewModel).run()
        }
    }

    fun downloadRing(activity: ChangeMusicActivity, pos: Int) {
        try {
            // A visible loading indicator means a download is running, so taps during it are
            // ignored.
            if (uiState.value.loading != View.VISIBLE) {
                // Name and loading are set together before the launch, so the UI shows which ring
                // is being fetched.
                uiState.update { it.copy(name = rings[pos].name.toString(), loading = View.VISIBLE) }
                viewModelScope.launch(Dispatchers.IO) {
                    DownloadRingTask(this@ReelsViewModel, pos, activity).run()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun playRing(pos: Int) {
        try {
            // This compare-and-set loop retries if `uiState` changed between the read and the
            // write, so a concurrent update isn't lost. The player is touched only after the write
            // succeeds.
            while (true) {
                val old = uiState.value
                val ring = rings[pos]
                val newVal = old.copy(
                    name = ring.name.toString(),
                    imgUrl = ring.imageurl.toString(),
                    audioFile = currentFile,
                    loading = View.GONE,
                    isPlaying = true
                )
                if (uiState.compareAndSet(old, newVal)) {

                    player.reset()

                    // An exception here, such as a null `currentFile` or a bad file, is caught
                    // below and leaves `uiState` already showing the ring as playing.
                    player.setDataSource(currentFile!!.path)

                    player.prepare()
                    player.setOnPreparedListener(PlaybackPreparedListener(this, 2))
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun pausePlayback() {
        try {
            // When nothing is playing, neither the player nor `isPlaying` changes.
            if (player.isPlaying) {
                player.pause()
                while (true) {
                    val old = uiState.value
                    val newVal = old.copy(isPlaying = false)
                    if (uiState.compareAndSet(old, newVal)) break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getLoadedRings(): ArrayList<DatumRing> {
        // This holds only after a Success has been emitted. While the state is still
        // ResponseLoading, the cast throws ClassCastException.
        return (ringsState.value as ResponseState.Success).data as ArrayList<DatumRing>
    }

    fun togglePlayback(activity: ChangeMusicActivity, pos: Int) {
        try {
            // Downloads are saved under the ring id, so a matching file name means this ring is
            // the current one. If it is paused, control falls through and goes through `playRing`
            // again.
            if ((currentFile != null && currentFile!!.exists()) && currentFile!!.name == rings[pos].id) {
                if (player.isPlaying) {
                    pausePlayback() //pause
                    return
                }
            }
            // An out-of-range position does nothing.
            if (rings.size > pos) {
                currentFile = null
                val path =
                    (activity.filesDir.toString() + File.separator + activity.resources.getString(
                        R.string.save_dir
                    ))
                val dir = File(path)
                if (!dir.exists()) dir.mkdirs()

                // `listFiles` returns null if the path is not a readable directory. In that case
                // `currentFile` stays null and a download follows.
                if (File(path).listFiles() != null) {
                    val candidate = File(path + File.separator + rings[pos].id)
                    // This is the same canonical-path containment check that `DownloadRingTask`
                    // uses.
                    if (candidate.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
                        currentFile = candidate
                    }
                }

                if ((currentFile != null && currentFile!!.exists())) {
                    playRing(pos)
                } else {
                    downloadRing(activity, pos)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The loaded rings whose name contains [text], ignoring case; empty text gives them all. */
    fun getRingListAfter(text: String): ArrayList<DatumRing> =
        ArrayList(getLoadedRings().filter { it.name.orEmpty().contains(text.trim(), ignoreCase = true) })

    /**
     * Uses a downloaded ring as the editor's music: copies it over the template's audio and
     * returns to the editor with RESULT_OK.
     */
    fun downloadAndSetAsRingtone(activity: ChangeMusicActivity, ring: DatumRing) {
        // This uses the same folder and id-based name that `DownloadRingTask` writes to. A ring
        // that was never downloaded returns without any result.
        val saved = File(activity.filesDir.toString() + File.separator + activity.getString(R.string.save_dir), ring.id)
        if (!saved.exists()) return
        pausePlayback()
        // Overwrites whatever file already sits at the editor's audio path.
        saved.copyTo(File(AudioPathUtils.getAudioPath(activity)), overwrite = true)
        // Runs on the UI thread, so the method can be called from a background coroutine.
        activity.runOnUiThread {
            activity.setResult(android.app.Activity.RESULT_OK)
            activity.finish()
        }
    }

    /** The player lives as long as the view model: it is released when the view model is cleared. */
    override fun onCleared() {
        player.release()
    }
}
