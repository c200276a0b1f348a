/*
 * Builds ring entries from the RingtoneData tables and publishes them as a successful response. It
 * then stores them through the repository.
 */
package home

import app.pelberia.bhandari.shiva.mahadev.ringtone.data.remote.ResponseState
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.Datum
import app.util.RingtoneData

class SaveRingsTask(private val viewModel: HomeViewModel) {
    suspend fun run() {
        // Each entry gets a one-based id string and the zero-based index as text, so the third
        // title yields "3" and "2". The last two arguments are always 0 and an empty string.
        val rings = ArrayList<Datum>()
        // Assumes titleResIds and iconResIds are at least as long as songTitles, or indexing throws.
        for (index in RingtoneData.songTitles.indices) rings.add(
            Datum(
                (index + 1).toString(),
                RingtoneData.songTitles[index],
                RingtoneData.titleResIds[index],
                RingtoneData.iconResIds[index],
                index.toString(),
                0,
                ""))

        // Emitting first lets home observers receive the rings before the repository insert runs.
        viewModel.responseState.emit(ResponseState.Success(rings))
        viewModel.repository.insertRings(rings)
    }
}
