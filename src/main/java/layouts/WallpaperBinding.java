/*
 * Carries the wallpapers tab's root, next and previous arrow buttons, progress bar and page pager,
 * all supplied by the caller; it does no lookup of its own.
 */
package layouts;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Views of the wallpapers tab (fragment_wallpaper).
 */
public final class WallpaperBinding {
    public final LinearLayout root;
    public final AppCompatImageView nextButton;
    public final AppCompatImageView previousButton;
    public final ProgressBar progressBar;
    public final ViewPager2 pager;

    /**
     * nextButton comes before previousButton here, and both have the same type, so swapped
     * arguments still compile.
     */
    public WallpaperBinding(LinearLayout root, AppCompatImageView nextButton, AppCompatImageView previousButton, ProgressBar progressBar, ViewPager2 pager) {
        this.root = root;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.progressBar = progressBar;
        this.pager = pager;
    }
}
