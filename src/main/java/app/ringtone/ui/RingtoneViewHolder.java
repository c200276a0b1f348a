package app.ringtone.ui;

import androidx.recyclerview.widget.RecyclerView;

import cache.ProgressBinding;

/**
 * Row holder of a video preview with its loading spinner (a ProgressBinding).
 */
public final class RingtoneViewHolder extends RecyclerView.ViewHolder {
    public final ProgressBinding binding;

    public RingtoneViewHolder(ProgressBinding progressBinding) {
        super(progressBinding.root);
        this.binding = progressBinding;
    }
}
