/*
 * Makes the same same-day cache decision as the daily ring refresh, but for reels. It uses the
 * "reelsdate" key and the reels held in `RingtoneViewModel`'s database. When the days differ or
 * nothing is cached, it falls back to `RingtoneViewModel.init`.
 */
package ringtone

import android.content.Context
import app.pelberia.bhandari.shiva.mahadev.ringtone.data.remote.ResponseState
import app.util.PrefsSnapshot
import java.util.Calendar

class ReelsRefreshTask(
    private val context: Context,
    private val viewModel: RingtoneViewModel
) {
    suspend fun run() {
        // Cached reels are reused only when the stored day matches today's day of month
        val loadFromCache = try {
            val pref = PrefsSnapshot.load(context)
            val storedDate = if (pref != null && PrefsSnapshot.prefs(context)
                    ?.contains("reelsdate") == true
            ) PrefsSnapshot.prefs(context)?.getString(
                "reelsdate",
                ""
            ) else ""
            val currentDate = "" + Calendar.getInstance().get(Calendar.DATE)
            storedDate.equals(currentDate, false)
        } catch (e: Exception) {
            e.printStackTrace()
            // A preference read failure ends the task without calling `init`, so no reels are
            // loaded.
            return
        }

        try {
            if (loadFromCache) {
                val reels = viewModel.database.getReelsContents()
                if (reels != null && reels.isNotEmpty()) {
                    // Appends to reels without clearing it first.
                    viewModel.reels.addAll(reels)
                    viewModel.repository.emit(ResponseState.Success(reels))
                    return
                }
            }
            // Reached when the day differs, the cache is null or empty, or a cached list was not
            // usable.
            RingtoneViewModel.init(viewModel, context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
