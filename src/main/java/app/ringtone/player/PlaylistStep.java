/*
 * Moves the player one item back (direction 0) or forward (any other value) and then refreshes
 * progress, as a Kotlin Function0.
 */
package app.ringtone.player;

import kotlin.Unit;

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.player.PlayerActivity;

public final class PlaylistStep implements kotlin.jvm.functions.Function0 {
    public final PlayerActivity activity;
    public final int direction;

    public PlaylistStep(PlayerActivity playerActivity, int direction) {
        this.direction = direction;
        this.activity = playerActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        PlayerActivity playerActivity = this.activity;
        switch (direction) {
            case 0:
                // At index 0 the step is ignored, but updateProgress still runs.
                if (playerActivity.getViewModel().currentIndex > 0) {
                    playerActivity.getViewModel().currentIndex--;
                    playerActivity.playNext();
                }
                playerActivity.updateProgress();
                return unit;
            default:
                // The upper bound is size minus one: with 3 items and index 2 nothing moves, while
                // from index 1 it advances to 2 and playNext plays it.
                if (playerActivity.getViewModel().currentIndex < playerActivity.getViewModel().playlist.size() - 1) {
                    playerActivity.getViewModel().currentIndex++;
                    playerActivity.playNext();
                }
                playerActivity.updateProgress();
                return unit;
        }
    }
}
