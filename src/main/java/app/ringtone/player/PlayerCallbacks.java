package app.ringtone.player;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.ViewModelKt;



import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.player.PlayerActivity;

import app.util.AdState;
import util.CompletionCallback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class PlayerCallbacks implements ActivityResultCallback, CompletionCallback {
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
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DownloadCoroutine(playerActivity, null, viewModel));
        } catch (Exception unused) {
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        PlayerActivity playerActivity = this.activity;
        ActivityResult activityResult = (ActivityResult) obj;
        int i = PlayerActivity.NO_TYPE;
        // -1 equals Activity.RESULT_OK. The pending type is applied only on that result and only
        // when one was recorded.
        if (activityResult.getResultCode() == -1) {
            Number number = playerActivity.pendingType;
            if (number != null) {
                playerActivity.setRingtoneType(number.intValue());
            }
        }
    }
}
