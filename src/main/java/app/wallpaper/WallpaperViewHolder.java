/*
 * Holds the card item binding for one pager page, using its root view as the item view.
 */
package app.wallpaper;

import cardbinding.CardItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public final CardItemBinding binding;

    public WallpaperViewHolder(CardItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
