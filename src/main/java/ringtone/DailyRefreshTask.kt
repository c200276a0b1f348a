/*
 * Decides whether today's ring list can come from the local cache or must be fetched again. It
 * compares a stored day of month with today's. When they match and the cache holds rings, it
 * copies them into the view model and publishes them. Otherwise it hands off to `loadRings`.
 */
package ringtone

import android.content.Context
import app.pelberia.bhandari.shiva.mahadev.ringtone.data.remote.ResponseState
import app.util.PrefsSnapshot
import java.util.Calendar

class DailyRefreshTask(
    private val context: Context,
    private val viewModel: ReelsViewModel
) {
    suspend fun run() {
        // Cached rings are reused only when the stored day matches today's day of month
        val loadFromCache = try {
            val pref = PrefsSnapshot.load(context)
            // The stored day is read only when the snapshot loads and the "date" key exists.
            // Without them, no cached day can match, so a network load follows.
            val storedDate = if (pref != null && PrefsSnapshot.prefs(context)
                    ?.contains("date") == true
            ) PrefsSnapshot.prefs(context)?.getString(
                "date",
                ""
            ) else ""
            // This is the day of month with no leading zero, so the 5th gives "5". Only the day is
            // compared, so a value saved on the 5th of any month matches.
            val currentDate = "" + Calendar.getInstance().get(Calendar.DATE)
            storedDate.equals(currentDate, false)
        } catch (e: Exception) {
            e.printStackTrace()
            // If reading preferences fails, the whole refresh stops, with no cache use and no
            // network load.
            return
        }

        try {
            if (loadFromCache) {
                val rings = viewModel.cache.getDatumRings()
                if (rings != null && rings.isNotEmpty()) {
                    // The list is cleared before filling, so repeated refreshes don't duplicate
                    // entries.
                    viewModel.rings.clear()
                    viewModel.rings.addAll(rings)
                    viewModel.ringsState.emit(ResponseState.Success(rings))
                    return
                }
            }
            viewModel.loadRings(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
