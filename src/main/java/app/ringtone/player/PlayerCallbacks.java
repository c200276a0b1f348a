package app.ringtone.player;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.ViewModelKt;



import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.player.PlayerActivity;

import util.CompletionCallback;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class PlayerCallbacks implements ActivityResultCallback, CompletionCallback {
    public final PlayerActivity activity;

    public PlayerCallbacks(PlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts DownloadCoroutine in the view model's scope. Anything thrown while starting it is dropped, so no
     * error reaches the user.
     */
    @Override
    public void onComplete() {
        PlayerActivity playerActivity = this.activity;
        PlayerViewModel viewModel = playerActivity.getViewModel();
        try {
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DownloadCoroutine(playerActivity, null, viewModel));
        } catch (Exception unused) {
        }
    }

    @Override
    public void onActivityResult(Object result) {
        PlayerActivity playerActivity = this.activity;
        ActivityResult activityResult = (ActivityResult) result;
        // The pending type is applied only on Activity.RESULT_OK and only
        // when one was recorded.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Number pendingType = playerActivity.pendingType;
            if (pendingType != null) {
                playerActivity.setRingtoneType(pendingType.intValue());
            }
        }
    }
}
