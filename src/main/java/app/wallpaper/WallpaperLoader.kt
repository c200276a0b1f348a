/*
 * Hides the fragment's progress bar, then suspends while passing each update from the view model's
 * listUpdater flow to a WallpaperAdapterInitializer.
 */
package app.wallpaper

import kotlinx.coroutines.flow.collectLatest
import android.view.View
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.wallpaper.WallpaperFragment

class WallpaperLoader(private val wallpaperFragment: WallpaperFragment) {

    suspend fun load() {
        wallpaperFragment.binding.progressBar.visibility = View.GONE
        val viewModel = wallpaperFragment.viewModel.value as WallpaperViewModel

        // Hands the view model's updates to the initializer
        viewModel.listUpdater.collectLatest(WallpaperAdapterInitializer(wallpaperFragment, null) as suspend (Any?) -> Unit)
    }
}
