/*
 * Starts the settings screen from the held fragment on any click, whatever the kind.
 */
package textfield;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.setting.SettingActivity;

/**
 * The Home tab's top icon: opens the settings screen.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public SettingsClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The fragment must still be attached when clicked, because requireContext throws
        // IllegalStateException otherwise.
        fragment.startActivity(new Intent(fragment.requireContext(), SettingActivity.class));
    }
}
