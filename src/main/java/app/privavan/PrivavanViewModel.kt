/*
 * Loads the song list from a local database reached through songStore and publishes it on
 * songsFlow. When that list is empty and a download is forced, it fetches an encrypted list from a
 * remote server, decrypts it, replaces the stored rows, records the current day of month in
 * preferences, and then reloads from the database. Single tracks are saved under filesDir/privavan
 * and reported through downloadState. The companion checks whether a track's file already exists
 * in that folder.
 */
package app.privavan

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.pelberia.bhandari.shiva.mahadev.ringtone.data.local.AppDatabase
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.SongDatum
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.SongEntity
import app.dao.SongDatumRingDao
import flow.PlayerStateFlow
import app.net.ContentServerClient
import app.pelberia.bhandari.shiva.mahadev.ringtone.data.remote.ResponseLoading
import app.pelberia.bhandari.shiva.mahadev.ringtone.data.remote.ResponseState.Success as ResponseSuccess
import app.settings.Defaults
import app.text.toFileName
import app.ui.support.CallbackRouter
import app.util.PrefsSnapshot
import app.util.RingtoneData
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Calendar
import java.util.Collections

class PrivavanViewModel(state: SavedStateHandle) : ViewModel() {

    val songStore = CallbackRouter(4)
    val loadingFlow = PlayerStateFlow(false)
    val loading = loadingFlow.asStateFlow()
    val songsFlow = PlayerStateFlow(ResponseLoading)
    val songs = songsFlow.asStateFlow()

    suspend fun loadSongs(forceDownload: Boolean, context: Context) {
        // If target is null, dao and list stay null and the method returns without emitting, so
        // songs keeps its earlier value.
        var database = songStore.target as AppDatabase?
        var list: ArrayList<SongDatum?>? = null
        var dao: SongDatumRingDao? = null

        if (database != null) {
            dao = database.datumRingDao()
        }
        if (dao != null) {
            list = ArrayList(dao.getRingTones())
        }

        if (list == null) {
            return
        }

        // Only an empty list with forceDownload set starts a network fetch. An empty list without
        // the flag is still emitted as a success with no items.
        if (list.isEmpty() && forceDownload) {
            downloadSongs(context)
        } else {
            songsFlow.emit(ResponseSuccess(list))
        }
    }

    suspend fun downloadSongs(context: Context) {
        try {
            // The request URL is the three settings values joined in order, and the header map
            // holds exactly one name/value pair.
            val baseUrl = Defaults.urlStart.value +
                    Defaults.urlMiddle.value +
                    Defaults.urlEnd.value

            val headers = Collections.singletonMap(
                Defaults.headerName.value,
                Defaults.headerValue.value
            )

            val client = ContentServerClient.instance()
            // A null client or service makes response null, so control goes straight to the reload
            // below.
            val apiService = client?.service() as ApiService?

            val response = apiService?.fetch(headers, baseUrl)

            if (response != null && response.isSuccessful) {
                response.body()?.let { encryptedBody ->
                    val decryptedResult = RingtoneData.decryptData(encryptedBody) as SongEntity?

                    if (decryptedResult != null && decryptedResult.data.isNotEmpty()) {
                        // Stored rows are replaced only when decryption yields a non-empty list.
                        // Otherwise the existing rows are left as they were.
                        songStore.clearRings()
                        songStore.insertRings(decryptedResult.data)

                        // Store today's day of month under the "privavan" key
                        val currentDay = Calendar.getInstance().get(Calendar.DATE).toString()
                        PrefsSnapshot.getPreferences(context)?.edit()?.putString("privavan", currentDay)?.apply()
                    }
                }
            }

            // This reload passes forceDownload as false, so a still-empty database is emitted as
            // an empty success instead of calling downloadSongs again. The catch block ends with
            // the same reload.
            loadSongs(false, context)
        } catch (e: Exception) {
            e.printStackTrace()
            loadSongs(false, context)
        }
    }

    /** True once downloadSong has stored the track it was asked for. */
    val downloadState = MutableStateFlow(false)

    /**
     * Downloads one track from its path into filesDir/privavan/<name>.mp3, then reports it
     * through downloadState. A failed download leaves no partial file.
     */
    suspend fun downloadSong(context: Context, song: SongDatum?) {
        try {
            val dir = File(context.filesDir.path + File.separator + "privavan")
            dir.mkdirs()
            // A null song throws at song!!, which the catch below handles, so nothing is emitted
            // in that case.
            val target = File(dir, song!!.name.toFileName() + ".mp3")
            // The data is written to name.mp3.part and renamed afterwards, so isSongCached, which
            // checks only name.mp3, does not match the file while it is still being written.
            val part = File(dir, target.name + ".part")
            ContentServerClient.download(song.path, part)
            part.renameTo(target)
            downloadState.emit(true)
        } catch (e: Exception) {
            // Errors are only printed, and downloadState keeps whatever value it already had.
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * This creates the privavan folder if it is absent. A null datum or name gives the file
         * name "null.mp3".
         */
        fun isSongCached(context: Context, datum: SongDatum?): Boolean {
            val storageDir =
                File(context.filesDir.path + File.separator + "privavan")

            if (!storageDir.exists() || !storageDir.isDirectory) {
                storageDir.mkdir()
            }

            val filename =
                datum?.name?.toFileName() + ".mp3"

            val audioFile = File(storageDir, filename)
            // The result depends only on whether the file exists, not on its size or contents.
            return audioFile.exists()
        }
    }
}
