/*
 * Binds one wallpaper page: inflate creates the card and the constructor finds the image view
 * inside it.
 */
package cardbinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;

import app.pelberia.bhandari.shiva.mahadev.ringtone.R;

/**
 * Views of one wallpaper page (item_wallpaper): a card holding the image.
 */
public final class CardItemBinding {
    public final MaterialCardView root;
    public final ImageView image;

    private CardItemBinding(MaterialCardView root) {
        this.root = root;
        this.image = root.findViewById(R.id.image);
    }

    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflate returns the card only when attachToParent is false; when true it returns parent
        // itself, which this cast then treats as the card.
        return new CardItemBinding((MaterialCardView) inflater.inflate(R.layout.item_wallpaper, parent, attachToParent));
    }
}
