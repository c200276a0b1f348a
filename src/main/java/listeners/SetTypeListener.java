package listeners;

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.player.PlayerActivity;
import app.ringtone.player.RingtoneSaveCoroutine;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.ViewModelKt;

import util.CompletionCallback;

/**
 * Confirmation of "set as" for one type (1 ringtone, 2 notification, 4 alarm, the activity's
 * customType a contact): saves the tone to the media store and applies it, off the main thread.
 */
public final class SetTypeListener implements CompletionCallback {
    public final int type;
    public final int kind;
    public final PlayerActivity activity;

    public SetTypeListener(int type, int kind, PlayerActivity activity) {
        this.type = type;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // Launched in the view model's scope on the IO dispatcher. The media store work stays off
        // the main thread and is cancelled when the view model is cleared. kind plays no part.
        BuildersKt.launch(ViewModelKt.getViewModelScope(activity.getViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new RingtoneSaveCoroutine(activity, activity.getViewModel(), activity.getContentResolver(), type, null));
    }
}
