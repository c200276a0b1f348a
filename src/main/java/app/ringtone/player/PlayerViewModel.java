/*
 * Drives a single-tone player screen. The constructor reads a playlist and a requested ringtone id
 * from saved state, picks the matching index and publishes an empty initial PlayerUiState through
 * a state flow. startPlaying publishes the current item's name and image as playing, then swaps
 * the MediaPlayer for a fresh one pointed at the item's raw resource and prepares it
 * asynchronously. onCleared releases whichever player is current. Two static helpers copy streams
 * and format millisecond durations as minutes and seconds.
 */
package app.ringtone.player;


import flow.PlayerStateFlow;

import tasks.PlayerCallback;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.pelberia.bhandari.shiva.mahadev.ringtone.model.Datum;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.player.PlayerActivity;
import app.ui.support.CallbackRouter;
import ringtone.PlaybackCompletionListener;
import app.ringtone.ui.PlaybackPreparedListener;

import android.net.Uri;

import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class PlayerViewModel extends ViewModel {
    public final SavedStateHandle savedState;
    public final CallbackRouter databaseHolder;
    public final Handler mainHandler;
    public MediaPlayer mediaPlayer;
    public ArrayList playlist;
    public final PlayerStateFlow uiStateFlow;
    public final StateFlow uiState;
    public PlayerCallback playerCallback;
    public int currentIndex;

    // Copies the input into the output, then closes both streams; failures are only logged.
    public static final void copyAndClose(PlayerViewModel playerViewModel, InputStream inputStream, OutputStream outputStream) {
        playerViewModel.getClass();
        try {
            try {
                // With a null output nothing is copied, but the input is still closed. A copy
                // failure closes the output and then the input, passing the failure along so close
                // errors can be attached to it, before it is printed.
                if (outputStream != null) {
                    try {
                        ByteStreamsKt.copyTo(inputStream, outputStream, 8192);
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(outputStream, th);
                        throw th;
                    }
                }
                CloseableKt.closeFinally(outputStream, null);
            } catch (Throwable failure) {
                CloseableKt.closeFinally(inputStream, failure);
                throw failure;
            }
            CloseableKt.closeFinally(inputStream, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String formatDuration(long currentDuration) {
        // Example: 125000 ms is 125 s, giving 2 minutes and "5", which is padded to "2:05";
        // minutes are not wrapped into hours, so 3725000 ms gives "62:05".
        long totalSeconds = currentDuration / 1000;
        long minutes = totalSeconds / 60;
        String secondsPart = String.valueOf(totalSeconds % 60);
        if (secondsPart.length() >= 2) {
            secondsPart = secondsPart.substring(0, 2);
        } else {
            secondsPart = "0" + secondsPart;
        }
        return minutes + ":" + secondsPart;
    }

    /** A tone player: media attributes, and it starts over when it completes. */
    private static MediaPlayer newPlayer() {
        MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
        player.setOnCompletionListener(new PlaybackCompletionListener(player, 1));
        return player;
    }

    public PlayerViewModel(SavedStateHandle savedStateHandle) {
        super();
        this.savedState = savedStateHandle;
        this.databaseHolder = new CallbackRouter(4);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.mediaPlayer = newPlayer();
        this.playlist = new ArrayList();
        // Starts empty and not playing, with loading at 8, until startPlaying publishes a real
        // item.
        PlayerUiState initialState = new PlayerUiState(0.0f, 0.0f, "", "", "", 0, 0, 8, false);
        this.uiStateFlow = new PlayerStateFlow(initialState);
        // Readers get a read-only view; this class writes only through uiStateFlow.
        this.uiState = FlowKt.asStateFlow(uiStateFlow);
        try {
            // If "list" is missing, the null check throws and the catch leaves the empty playlist,
            // currentIndex 0 and a null playerCallback.
            Object listValue = savedStateHandle.get("list");
            Intrinsics.checkNotNull(listValue);
            ArrayList items = (ArrayList) listValue;
            this.playlist = items;
            int index = 0;
            // Select the item whose id matches the requested ringtone id.
            for (Object itemObj : items) {
                int itemIndex = index;
                if (itemIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // The loop has no break, so the last matching id wins; with no match, currentIndex
                // stays 0. The comparison is case-sensitive.
                if (StringsKt.equals((String) savedStateHandle.get("ringid"), ((Datum) itemObj).getId(), false)) {
                    this.currentIndex = itemIndex;
                }
                index++;
            }
            this.playerCallback = new PlayerCallback(this, 14);
        } catch (Exception ignored) {

        }
    }

    public final void startPlaying(final PlayerActivity playerActivity) {
        try {
            final ArrayList items = this.playlist;
            PlayerStateFlow flow = this.uiStateFlow;
            // Retry until the new state is published without a concurrent change.
            while (true) {
                Object oldValue = flow.getValue();
                PlayerUiState currentState = (PlayerUiState) oldValue;
                // An empty playlist or an out-of-range index throws here and is only printed by
                // the outer catch, which leaves both the state and the player unchanged.
                int imgResId = ((Datum) items.get(this.currentIndex)).getImageResId();
                // Flag 79 keeps the progress values and duration texts from the current state, so
                // the 0.0f and null arguments in those slots are ignored, while name, image id,
                // loading 0 and isPlaying true are taken.
                PlayerUiState nextState = PlayerUiState.copy(
                        currentState,
                        0.0f,
                        0.0f,
                        null,
                        null,
                        String.valueOf(((Datum) items.get(this.currentIndex)).getName()),
                        imgResId,
                        0,
                        true,
                        79
                );
                if (flow.compareAndSet(oldValue, nextState)) {
                    break;
                }
            }
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.reset();
            }
            // The replaced player is released; the new one is set up as the first one was.
            this.mediaPlayer.release();
            try {
                this.mediaPlayer = newPlayer();
                // The source is an android.resource URI built from the package name and the item's
                // resource id; preparation runs asynchronously, so the player is not ready when
                // this method returns.
                this.mediaPlayer.setDataSource(playerActivity, Uri.parse("android.resource://" + playerActivity.getPackageName() + "/" + ((Datum) items.get(this.currentIndex)).getRingResId()));
                this.mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The listener is attached even when the data source setup failed, and it receives
            // this view model.
            this.mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(this, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCleared() {
        // Frees the current player's native resources when the view model is cleared.
        this.mediaPlayer.release();
    }
}
