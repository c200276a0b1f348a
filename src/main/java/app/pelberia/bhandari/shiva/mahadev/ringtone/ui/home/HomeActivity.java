/*
 * Sets up the home screen. It inflates the activity's view binding and makes its root the content
 * view. It then links the bottom navigation view to the navigation controller of the
 * nav_host_fragment container, so selecting an item switches the shown destination.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone.ui.home;

import android.os.Bundle;

import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import app.pelberia.bhandari.shiva.mahadev.ringtone.R;

import databinding.ActivityHomeBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeActivity extends BaseActivity {
    public ActivityHomeBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // The binding is stored before setContentView, and the layout must be set before
            // findNavController below can find the nav host container inside it.
            setContentView((binding = ActivityHomeBinding.inflate(getLayoutInflater())).root);
            ActivityHomeBinding navBinding = binding;
            // The binding was assigned on the line above. The check matches Kotlin lateinit access
            // and throws UninitializedPropertyAccessException if it were null.
            if (navBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            BottomNavigationView navView = navBinding.navView;
            Intrinsics.checkNotNullExpressionValue(navView, "navView");
            // findNavController searches the activity's content view for nav_host_fragment, so
            // this call only works after setContentView.
            NavigationUI.setupWithNavController(navView, Navigation.findNavController(this, R.id.nav_host_fragment));
        } catch (Exception e) {
        }
    }
}
