package app.ringtone.navigation;

import androidx.appcompat.view.menu.MenuView;

/**
 * Adds nothing beyond MenuView; it only gives it a local type.
 */
public interface NavigationMenuApi extends MenuView {
}
