/*
 * Forwards each emitted favourites list to the one target its constructor set. With a view model
 * it emits a copy into favouritesState; otherwise it hands the list to the activity on the main
 * thread.
 */
package favourite

import app.pelberia.bhandari.shiva.mahadev.ringtone.model.Datum
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.favourite.FavouriteActivity
import home.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Collects favourite lists: into the view model's favourites state, or onto the favourites
 * screen.
 */
class FavouriteCollector private constructor(
    private val viewModel: HomeViewModel?,
    private val activity: FavouriteActivity?
) : FlowCollector<List<Datum>> {
    constructor(viewModel: HomeViewModel) : this(viewModel, null)
    constructor(activity: FavouriteActivity) : this(null, activity)

    override suspend fun emit(value: List<Datum>) {
        if (viewModel != null) {
            // A fresh ArrayList is emitted each time, so the state receives a new list instance
            // rather than the collected one.
            viewModel.favouritesState.emit(ArrayList(value))
        } else {
            withContext(Dispatchers.Main) { activity!!.showFavourites(value) }
        }
    }
}
