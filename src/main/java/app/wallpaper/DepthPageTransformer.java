package app.wallpaper;

import androidx.viewpager2.widget.ViewPager2.PageTransformer;

import android.view.View;

public final class DepthPageTransformer implements PageTransformer {
    // Pages shrink vertically from full height at the centre to 96% one page away.
    @Override
    public final void transformPage(View view, float position) {
        // Example: position 0.5 gives 0.98, and position 2 gives 0.92, so pages keep shrinking
        // past one page away.
        view.setScaleY((1.0f - Math.abs(position)) * 0.04f + 0.96f);
    }
}
