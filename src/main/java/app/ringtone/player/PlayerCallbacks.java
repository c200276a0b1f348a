package app.ringtone.player;

import I4.C_2;
import I4.u_2;

import androidx.lifecycle.X_2;

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.player.PlayerActivity;

import app.util.AdState;
import util.CompletionCallback;

public final class PlayerCallbacks implements e.b_2, CompletionCallback {
    public final PlayerActivity activity;

    public PlayerCallbacks(PlayerActivity activity2) {
        this.activity = activity2;
    }

    /**
     * Starts DownloadCoroutine through u_2.k. Anything thrown while starting it is dropped, so no
     * error reaches the user.
     */
    @Override
    public void onComplete() {
        PlayerActivity playerActivity = this.activity;
        int i = PlayerActivity.NO_TYPE;
        int status = AdState.status;
        PlayerViewModel viewModel = playerActivity.getViewModel();
        try {
            u_2.k(X_2.h(viewModel), C_2.b, 0, new DownloadCoroutine(playerActivity, null, viewModel), 2);
        } catch (Exception unused) {
        }
    }

    @Override
    public void b(Object obj) {
        PlayerActivity playerActivity = this.activity;
        e.a_2 activityResult = (e.a_2) obj;
        int i = PlayerActivity.NO_TYPE;
        // -1 equals Activity.RESULT_OK. The pending type is applied only on that result and only
        // when one was recorded.
        if (activityResult.k == -1) {
            Number number = playerActivity.pendingType;
            if (number != null) {
                playerActivity.setRingtoneType(number.intValue());
            }
        }
    }
}
