package app.wallpaper;

import com.google.android.material.card.MaterialCardView;

import cardbinding.CardItemBinding;

import recycler.ViewHolderBase;

public final class WallpaperViewHolder extends ViewHolderBase {
    public final CardItemBinding binding;

    public WallpaperViewHolder(CardItemBinding binding) {
        // The binding's root must be a MaterialCardView; any other root fails this cast.
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
