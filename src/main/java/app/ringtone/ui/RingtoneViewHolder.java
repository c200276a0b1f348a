package app.ringtone.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cache.ProgressBinding;

/**
 * Row holder whose binding root must be a LinearLayout, or the constructor's cast throws.
 */
public final class RingtoneViewHolder extends RecyclerView.ViewHolder {
    public final ProgressBinding binding;

    public RingtoneViewHolder(ProgressBinding progressBinding) {
        super((LinearLayout) progressBinding.root);
        this.binding = progressBinding;
    }
}
