/*
 * Navigation bar item view that supplies fixed resource ids for its default item margin and its
 * item layout, and inherits all other behaviour.
 */
package app.ringtone.navigation;

import com.google.android.material.navigation.NavigationBarItemView;

import android.content.Context;

public final class NavigationItemView extends NavigationBarItemView {
    @Override
    public int getItemDefaultMarginResId() {
        return 2131165290;
    }

    @Override
    public int getItemLayoutResId() {
        return 2131558444;
    }

    public NavigationItemView(Context context) {
        super(context);
    }
}
