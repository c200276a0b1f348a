/*
 * Listens for page selection on a ViewPager2 and then makes the wallpaper fragment's pager run its
 * page transformers again.
 */
package paging;

import androidx.viewpager2.widget.ViewPager2;

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.wallpaper.WallpaperFragment;

/**
 * Re-applies the page transformers once a wallpaper page is selected.
 */
public final class WallpaperPageCallback extends ViewPager2.OnPageChangeCallback {
    public final WallpaperFragment fragment;

    public WallpaperPageCallback(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Skipped when the fragment's binding is null, because there is then no pager to
        // transform.
        if (fragment.binding != null) {
            fragment.binding.pager.requestTransform();
        }
    }
}
