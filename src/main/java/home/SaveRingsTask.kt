package home

import app.pelberia.bhandari.shiva.mahadev.ringtone.data.remote.ResponseState
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.Datum
import app.util.RingtoneData

class SaveRingsTask(private val viewModel: HomeViewModel) {
    suspend fun run() {
        val rings = ArrayList<Datum>()
        // Assumes sizes and durations are at least as long as names, or indexing throws.
        for (j in RingtoneData.songTitles.indices) rings.add(
            Datum(
                (j + 1).toString(),
                RingtoneData.songTitles[j],
                RingtoneData.titleResIds[j],
                RingtoneData.iconResIds[j],
                j.toString(),
                0,
                ""))

        // Emits before inserting, so the UI gets the rings without waiting for the database write.
        viewModel.responseState.emit(ResponseState.Success(rings))
        viewModel.dbHolder.insertRings(rings)
    }
}
