/*
 * Binds the settings layout: inflate builds the view tree, and the private constructor looks up
 * each option row and the back button by id once, so callers read fields instead of searching the
 * tree again.
 */
package bindings;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.pelberia.bhandari.shiva.mahadev.ringtone.R;

/**
 * Views of the settings screen (activity_setting): six options and the back button.
 */
public final class HomeBinding {
    public final LinearLayout root;
    public final LinearLayout firstOption;
    public final LinearLayout secondOption;
    public final LinearLayout thirdOption;
    public final LinearLayout fourthOption;
    public final LinearLayout fifthOption;
    public final LinearLayout sixthOption;
    public final AppCompatImageView backButton;

    private HomeBinding(LinearLayout root) {
        this.root = root;
        // findViewById returns null when the id is not in the inflated layout, and the field then
        // stays null.
        this.firstOption = root.findViewById(R.id.firstOption);
        this.secondOption = root.findViewById(R.id.secondOption);
        this.thirdOption = root.findViewById(R.id.thirdOption);
        this.fourthOption = root.findViewById(R.id.fourthOption);
        this.fifthOption = root.findViewById(R.id.fifthOption);
        this.sixthOption = root.findViewById(R.id.sixthOption);
        this.backButton = root.findViewById(R.id.backButton);
    }

    public static HomeBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach false, the root is returned detached and its layout params
        // are not resolved against a parent; the caller must attach root itself, for example with
        // setContentView.
        return new HomeBinding((LinearLayout) inflater.inflate(R.layout.activity_setting, null, false));
    }
}
