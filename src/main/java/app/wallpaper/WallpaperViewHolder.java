package app.wallpaper;

import com.google.android.material.card.MaterialCardView;

import cardbinding.CardItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public final CardItemBinding binding;

    public WallpaperViewHolder(CardItemBinding binding) {
        // The binding's root must be a MaterialCardView; any other root fails this cast.
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
