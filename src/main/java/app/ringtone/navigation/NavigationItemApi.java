package app.ringtone.navigation;

import androidx.appcompat.view.menu.MenuView;

/**
 * Adds nothing beyond MenuView.ItemView; it only gives it a local type.
 */
public interface NavigationItemApi extends MenuView.ItemView {
}
