package app.wallpaper

import L4.l_2
import android.view.View
import android.widget.ProgressBar
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.wallpaper.WallpaperFragment

class WallpaperLoader(private val wallpaperFragment: WallpaperFragment) {

    suspend fun load() {
        (wallpaperFragment.binding.progressBar as ProgressBar).visibility = View.GONE
        val viewModel = wallpaperFragment.viewModel.value

        // Hands the view model's updates to the initializer
        l_2.b(viewModel.listUpdater, WallpaperAdapterInitializer(wallpaperFragment))
    }
}
