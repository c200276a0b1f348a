/*
 * Feeds database favourites to FavouriteCollector, then appends the favourites flow's current
 * value to the favourites list.
 */
package home

import favourite.FavouriteCollector

class LoadFavouritesFromDbTask(private val viewModel: HomeViewModel) {
    suspend fun run() {
        viewModel.repository.database?.favouriteDao()?.getFavourites()
            ?.collect(FavouriteCollector(viewModel))
        viewModel.favourites.addAll(viewModel.favouritesFlow.value)
    }
}
