/*
 * Sends each emission of the activity view model's favourites flow to a FavouriteCollector,
 * suspending while collecting.
 */
package favourite

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.favourite.FavouriteActivity

class OpenFavouritesTask(private val activity: FavouriteActivity) {
    suspend fun run() {
        val viewModel = activity.favouriteViewModel
        viewModel.favouritesFlow.collect(FavouriteCollector(activity)) }
}
