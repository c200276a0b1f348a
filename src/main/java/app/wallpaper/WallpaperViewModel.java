/*
 * Keeps the wallpaper list in one flow that starts as an empty ArrayList. wallpaperList and
 * wallpapers name the same mutable flow, and listUpdater is a read-only StateFlow view of it, so a
 * value set through either field is seen by all three.
 */
package app.wallpaper;

import flow.PlayerStateFlow;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

import java.util.ArrayList;

public final class WallpaperViewModel extends ViewModel {
    public final StateFlow listUpdater;
    public final PlayerStateFlow wallpaperList;
    public final PlayerStateFlow wallpapers;

    public WallpaperViewModel() {
        ArrayList initial = new ArrayList();
        PlayerStateFlow playerStateFlow = new PlayerStateFlow(initial);
        this.wallpaperList = playerStateFlow;
        this.wallpapers = playerStateFlow;
        this.listUpdater = FlowKt.asStateFlow(playerStateFlow);
    }
}
