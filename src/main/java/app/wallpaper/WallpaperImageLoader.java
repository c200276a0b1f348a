/*
 * Looks up the wallpaper shown on the pager and asks Glide to load it as a bitmap into a
 * ShareOrSetWallpaperTarget, which then shares or applies it. The list comes from the view model's
 * current value and the index from the pager's current item, so both must refer to the same list.
 */
package app.wallpaper;

import android.graphics.Bitmap;

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.wallpaper.WallpaperFragment;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import kotlin.Unit;

import layouts.WallpaperBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class WallpaperImageLoader implements Function0 {
    public final WallpaperFragment fragment;
    public final boolean share;

    public WallpaperImageLoader(WallpaperFragment fragment, boolean share) {
        this.fragment = fragment;
        this.share = share;
    }

    @Override
    public final Object invoke() {
        WallpaperFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentActivity context = fragment.requireActivity();
        RequestManager manager = Glide.with(context);
        manager.getClass();
        RequestBuilder requestBuilder = manager.asBitmap();
        // The unchecked cast assumes the flow holds an ArrayList of Integer drawable resource IDs,
        // which Glide loads from resources.
        ArrayList wallpapers = (ArrayList) ((WallpaperViewModel) fragment.viewModel.getValue()).wallpaperList.getValue();
        WallpaperBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // An index outside the list, for example position 3 with only 3 items, throws
        // IndexOutOfBoundsException before any load starts.
        int position = binding.pager.getCurrentItem();
        RequestBuilder request = (RequestBuilder) requestBuilder.load((Integer) wallpapers.get(position)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        request.into(new ShareOrSetWallpaperTarget(fragment, this.share));
        return Unit.INSTANCE;
    }
}
