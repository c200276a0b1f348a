package app.pelberia.bhandari.shiva.mahadev.ringtone.ui.home;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.android.gms.internal.ads.ud;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import activity.BaseActivity;

import utils.ResultKt;

import navigation.NavigationUtils;

import runtime.Intrinsics;

public final class HomeActivity extends BaseActivity {
    public ud binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Any failure during setup is dropped silently, leaving the activity without navigation
        // wiring.
        try {
            // The binding is assigned before its root is passed to setContentView.
            setContentView((LinearLayout) (binding = ud.e(getLayoutInflater())).k);
            ud navBinding = binding;
            if (navBinding == null) {
                Intrinsics.uninitialized("binding");
                throw null;
            }
            BottomNavigationView navView = (BottomNavigationView) navBinding.n;
            Intrinsics.requireExpression(navView, "navView");
            NavigationUtils.setupWithNavController(navView, ResultKt.navController(this));
        } catch (Exception e) {
        }
    }
}
