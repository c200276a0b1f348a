/*
 * RecyclerView holder that keeps the given binding and uses its l field, cast to LinearLayout, as
 * the item view.
 */
package app.privavan;

import android.widget.LinearLayout;

import com.google.android.gms.internal.ads.jH;

import androidx.recyclerview.widget.RecyclerView;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final jH binding;

    public BannerViewHolder(jH binding) {
        super((LinearLayout) binding.l);
        this.binding = binding;
    }
}
