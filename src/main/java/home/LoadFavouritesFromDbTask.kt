package home

import app.pelberia.bhandari.shiva.mahadev.ringtone.data.local.AppDatabase
import favourite.FavouriteCollector

class LoadFavouritesFromDbTask(private val viewModel: HomeViewModel) {
    suspend fun run() {
        (viewModel.dbHolder.database as AppDatabase?)?.favouriteDao()?.getFavourites()
            ?.collect(FavouriteCollector(viewModel))
        // Runs after collection ends; with no database nothing is collected and the current flow
        // value is copied.
        viewModel.favourites.addAll(viewModel.favouritesFlow.value)
    }
}
