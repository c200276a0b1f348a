/*
 * Inflates activity_home without a parent and keeps its root together with the bottom navigation
 * view found by the nav_view id.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.pelberia.bhandari.shiva.mahadev.ringtone.R;

/**
 * Views of the home screen (activity_home): the tabs' nav host above the bottom navigation.
 */
public final class ActivityHomeBinding {
    public final LinearLayout root;
    public final BottomNavigationView navView;

    private ActivityHomeBinding(LinearLayout root) {
        this.root = root;
        this.navView = root.findViewById(R.id.nav_view);
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        // This cast succeeds only if the layout's top view is a LinearLayout.
        return new ActivityHomeBinding((LinearLayout) inflater.inflate(R.layout.activity_home, null, false));
    }
}
