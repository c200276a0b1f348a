/*
 * Builds the settings screen: onCreate inflates a HomeBinding, shows its root, and then attaches
 * one SettingClickListener to each of six option views and to the back button. Each listener gets
 * this activity and a distinct index from 0 to 6 in view order, so one listener type can tell
 * which view fired. setupClickListeners reads binding, so it only works after onCreate has
 * assigned it.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone.ui.setting;

import android.os.Bundle;

import activity.BaseActivity;

import bindings.HomeBinding;

import clicks.SettingClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class SettingActivity extends BaseActivity {

    /**
     * Index passed for the first option; the later views use the literal values 1 through 6 in
     * order, ending with 6 for the back button.
     */
    public static final int INITIAL_STATE = 0;

    /**
     * Set in onCreate; until then it is null, and a read in setupClickListeners raises Kotlin's
     * uninitialized-property exception.
     */
    public HomeBinding binding;

    public SettingActivity() {
        super();
    }

    public final void setupClickListeners() {
        // One try wraps every registration, so an exception at any step ends the method and leaves
        // the views after that step without a listener.
        try {
            HomeBinding currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            currentBinding.firstOption.setOnClickListener(new SettingClickListener(this, INITIAL_STATE));
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            currentBinding.secondOption.setOnClickListener(new SettingClickListener(this, 1));
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            currentBinding.thirdOption.setOnClickListener(new SettingClickListener(this, 2));
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            currentBinding.fourthOption.setOnClickListener(new SettingClickListener(this, 3));
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            currentBinding.fifthOption.setOnClickListener(new SettingClickListener(this, 4));
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            currentBinding.sixthOption.setOnClickListener(new SettingClickListener(this, 5));
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            currentBinding.backButton.setOnClickListener(new SettingClickListener(this, 6));
        } catch (Exception e) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Inflation has to happen before setupClickListeners, which reads this field for each
            // view.
            this.binding = HomeBinding.inflate(this.getLayoutInflater());
            this.setContentView(this.binding.root);
            this.setupClickListeners();
        } catch (Exception e) {
        }
    }
}
