/*
 * Holds home screen state. The response flow starts as loading and the favourites flow starts
 * empty, with plain lists for cached, favourite and filtered rings. Tasks emit into the mutable
 * flows while screens observe the read-only views.
 */
package home

import androidx.lifecycle.ViewModel
import app.pelberia.bhandari.shiva.mahadev.ringtone.data.remote.ResponseLoading
import app.pelberia.bhandari.shiva.mahadev.ringtone.data.remote.ResponseState
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.Datum
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import repository.RingtoneRepository

class HomeViewModel : ViewModel() {

    val repository = RingtoneRepository(4)
    var cachedRings: List<Datum> = ArrayList()
    internal val favourites = ArrayList<Datum>()

    val responseState =
        MutableStateFlow<ResponseState>(ResponseLoading)
    val responseFlow =
        responseState.asStateFlow()
    val favouritesState =
        MutableStateFlow<ArrayList<Datum>>(ArrayList())
    val favouritesFlow =
        favouritesState.asStateFlow()

    /** The favourites that match the search text of the favourites screen. */
    val filtered = ArrayList<Datum>()

    /**
     * Suspends for as long as LoadFavouritesFromDbTask keeps collecting the database flow.
     */
    suspend fun loadFavourites() = LoadFavouritesFromDbTask(this).run()


    val rings: ArrayList<Datum>
        get() {
            val value = responseState.value
            // Throws ClassCastException while the state is loading or failed, so this is only
            // valid after a success was emitted.
            return (value as ResponseState.Success).data as ArrayList<Datum>
        }

    fun getFavourites(): ArrayList<Datum> {
        // Returns the list instance held by the flow itself, so changes to it alter the flow's
        // value without emitting.
        return favouritesState.value
    }
}
