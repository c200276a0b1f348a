/*
 * Plays ringtones from the playlist held in PlayerViewModel and lets the user apply the current
 * one. onCreate inflates the binding, launches PlayerInitCoroutine, makes this activity the click
 * listener for every button, and calls playNext. onClick dispatches by view id: it toggles
 * play/pause and records isPlaying in uiStateFlow, steps through the playlist, toggles the
 * favourite, shows or hides the panel, or asks to set the tone as a given type. setRingtoneType
 * shows a confirm dialog when the app may write system settings, and otherwise opens the settings
 * screen through settingsLauncher. onPause and onResume pause playback and restart it from the
 * stored state.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone.ui.player;

import app.pelberia.bhandari.shiva.mahadev.ringtone.R;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.LifecycleOwnerKt;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;

import kotlinx.coroutines.BuildersKt;

import flow.PlayerStateFlow;

import tasks.PlayerCallback;

import listeners.SetTypeListener;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;


import app.pelberia.bhandari.shiva.mahadev.ringtone.model.Datum;

import app.ringtone.player.FavouriteCheckCoroutine;
import app.ringtone.player.FavouriteToggleCoroutine;
import app.ringtone.player.PlayerInitCoroutine;
import app.ringtone.player.PlayerCallbacks;
import app.ringtone.player.PlayerUiState;
import app.ringtone.player.PlayerViewModel;
import app.ringtone.player.PlaylistStep;

import app.ui.support.CallbackRouter;

import app.util.RingtoneData;

import androidx.activity.result.ActivityResultLauncher;

import activity.BaseActivity;

import layouts.PlayerBinding;

import owners.ActivityOwnerGetter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public class PlayerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set on every setRingtoneType call, before the permission branch, so the type requested last
     * is kept while the user is away on the settings screen.
     */
    public Integer pendingType;
    public PlayerBinding binding;
    /**
     * The type passed by contactButton. In setRingtoneType it selects the contact title and
     * message.
     */
    public final int customType;
    public final Lazy viewModel;
    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * activity is started. PlayerCallbacks receives the result.
     */
    public final ActivityResultLauncher settingsLauncher;

    public PlayerActivity() {
        customType = 525;
        ActivityOwnerGetter factoryGetter = new ActivityOwnerGetter(this, 9);
        // ViewModelLazy gets the store, factory and extras from this activity when first read, so
        // the PlayerViewModel is scoped to the activity and outlives configuration changes.
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PlayerViewModel.class), new ActivityOwnerGetter(this, 10), factoryGetter, new ActivityOwnerGetter(this, 11));
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PlayerCallbacks(this));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, so it gets the same stop and cleanup as the
        // back key.
        onBackPressed();
        return true;
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onCreate has assigned the
     * binding.
     */
    public final PlayerBinding getBinding() {
        PlayerBinding playerBinding = binding;
        if (playerBinding != null) {
            return playerBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final PlayerViewModel getViewModel() {
        return (PlayerViewModel) viewModel.getValue();
    }

    public final void playNext() {
        try {
            PlayerViewModel playerViewModel = getViewModel();
            // Playback starts only while currentIndex is inside the playlist. With 3 entries,
            // index 2 plays and index 3 does nothing.
            if (playerViewModel.playlist.size() > playerViewModel.currentIndex) {
                playerViewModel.startPlaying(this);
            }
        } catch (Exception e) {
        }
    }

    public final void setListeners() {
        try {
            PlayerBinding playerBinding = getBinding();
            playerBinding.playPauseButton.setOnClickListener(this);
            playerBinding.previousButton.setOnClickListener(this);
            playerBinding.nextButton.setOnClickListener(this);
            playerBinding.favouriteButton.setOnClickListener(this);
            playerBinding.contactButton.setOnClickListener(this);
            playerBinding.alarmButton.setOnClickListener(this);
            playerBinding.shareButton.setOnClickListener(this);
            playerBinding.notificationButton.setOnClickListener(this);
            playerBinding.ringtoneButton.setOnClickListener(this);
            playerBinding.downloadButton.setOnClickListener(this);
            playerBinding.showPanelButton.setOnClickListener(this);
            playerBinding.hidePanelButton.setOnClickListener(this);
            playerBinding.seekBar.setOnProgressChanged(new CallbackRouter(this, 11));
        } catch (Exception e) {
        }
    }

    public final void setRingtoneType(int type) {
        try {
            pendingType = type;
            // canWrite reports whether the app may modify system settings. The confirm dialog is
            // shown only when it returns true.
            if (Settings.System.canWrite(this)) {
                String title;
                String message;
                // The type picks the dialog strings: 1 uses the ringtone strings, 4 the alarm
                // strings, 2 the notification strings, and customType the contact strings. Any
                // other value still shows the dialog, with empty title and message.
                if (type == 1) {
                    title = getString(R.string.title_ringtone);
                    message = getString(R.string.msg_ringtone);
                } else if (type == 4) {
                    title = getString(R.string.title_alarm);
                    message = getString(R.string.msg_alarm);
                } else if (type == 2) {
                    title = getString(R.string.title_notification);
                    message = getString(R.string.msg_notification);
                } else if (type == customType) {
                    title = getString(R.string.title_contact);
                    message = getString(R.string.msg_contact);
                } else {
                    title = "";
                    message = "";
                }
                // The dialog's action goes to a SetTypeListener that carries the chosen type, code
                // 2, and this activity.
                RingtoneData.showDialog(this, title, message, new SetTypeListener(type, 2, this));
            } else {
                // ask the user for the permission to modify system settings
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS").setData(Uri.parse("package:" + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // addFlags returns the same intent, which is checked for null before it is
                // launched.
                Intrinsics.checkNotNullExpressionValue(intent, "addFlags(...)");
                // Opens the system screen where the user can grant write-settings permission. The
                // result comes back to PlayerCallbacks.
                settingsLauncher.launch(intent);
            }
        } catch (Exception e) {
        }
    }

    public final void updateProgress() {
        try {
            PlayerViewModel playerViewModel = getViewModel();
            // FavouriteCheckCoroutine runs on the IO dispatcher in the view model's scope, and is
            // given this activity and the view model.
            BuildersKt.launch(ViewModelKt.getViewModelScope(playerViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FavouriteCheckCoroutine(this, null, playerViewModel));
        } catch (Exception e) {
        }
    }

    @Override
    public final void onBackPressed() {
        // The activity is told to go back first. Afterwards the player is stopped and released
        // only if it is playing, and after release that MediaPlayer cannot be started again.
        super.onBackPressed();
        try {
            PlayerViewModel playerViewModel = getViewModel();
            if (playerViewModel.mediaPlayer.isPlaying()) {
                playerViewModel.mediaPlayer.stop();
                playerViewModel.mediaPlayer.release();
            }
            // Removing the callback clears any pending posts of it from the main handler, so it
            // stops running after leaving the screen.
            PlayerCallback callback = playerViewModel.playerCallback;
            if (callback != null) {
                playerViewModel.mainHandler.removeCallbacks(callback);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // The play/pause id skips the whole dispatch block and is handled at the end. Every other
        // id is matched below, and an unmatched id returns without doing anything.
        int id = view.getId();
        Throwable error;
        if (id != R.id.playPauseButton) {
            try {
                if (id == R.id.previousButton) {
                    // PlaylistStep gets code 0 for previous and 1 for next.
                    new PlaylistStep(this, 0).invoke();
                    return;
                }
                if (id == R.id.nextButton) {
                    new PlaylistStep(this, 1).invoke();
                    return;
                }
                if (id == R.id.downloadButton) {
                    String title = getString(R.string.title_download);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    String message = getString(R.string.msg_download);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    // Asks for confirmation before downloading. The dialog action goes to
                    // PlayerCallbacks.
                    RingtoneData.showDialog(this, title, message, new PlayerCallbacks(this));
                    return;
                }
            } catch (Exception ex) {
                error = ex;
                error.printStackTrace();
                return;
            }
            if (id == R.id.favouriteButton) {
                PlayerViewModel playerViewModel = getViewModel();
                // The current entry is read on the main thread before launching. An index outside
                // the playlist throws IndexOutOfBoundsException here, and this method does not
                // catch it.
                Object entry = getViewModel().playlist.get(getViewModel().currentIndex);
                Intrinsics.checkNotNullExpressionValue(entry, "get(...)");
                Datum datum = (Datum) entry;
                try {
                    // The favourite toggle runs on the IO dispatcher with the view model, this
                    // activity and the chosen Datum.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(playerViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FavouriteToggleCoroutine(playerViewModel, this, datum, null));
                    return;
                } catch (Exception ex) {
                    return;
                }
            }
            if (id == R.id.showPanelButton) {
                getBinding().panelLayout.setVisibility(View.VISIBLE);
                return;
            }
            if (id == R.id.backButton) {
                finish();
                return;
            }
            if (id == R.id.hidePanelButton) {
                getBinding().panelLayout.setVisibility(View.GONE);
                return;
            }
            if (id == R.id.ringtoneButton) {
                setRingtoneType(1);
                return;
            }
            // The remaining ids share one call. For example, alarmButton sets type to 4 and
            // contactButton sets customType (525), both passed to setRingtoneType. Any other id
            // returns.
            int type;
            if (id == R.id.alarmButton) {
                type = 4;
            } else {
                if (id == R.id.notificationButton) {
                    setRingtoneType(2);
                    return;
                }
                if (id != R.id.contactButton) {
                    return;
                }
                type = customType;
            }
            setRingtoneType(type);
            return;
        }
        try {
            PlayerViewModel playerViewModel = getViewModel();
            // MediaPlayer throws IllegalStateException when pause or start is called in a state
            // that does not allow it. Only that exception is caught for this branch.
            if (playerViewModel.mediaPlayer.isPlaying()) {
                playerViewModel.mediaPlayer.pause();
                // The stored state is a copy of the value just read, with isPlaying set to false.
                // onResume reads this flag to decide whether to restart.
                PlayerStateFlow uiState = playerViewModel.uiStateFlow;
                Object value;
                // retry until the paused state is stored
                while (!uiState.compareAndSet(value = uiState.getValue(), PlayerUiState.copy((PlayerUiState) value, 0.0F, 0.0F, null, null, null, 0, 0, false, 255))) {}
                getBinding().playPauseButton.setImageResource(R.drawable.ic_play);
            } else {
                // The resume path mirrors the pause path: it starts the player, stores isPlaying
                // true, and shows the pause icon.
                PlayerViewModel playerViewModel2 = getViewModel();
                playerViewModel2.mediaPlayer.start();
                PlayerStateFlow uiState = playerViewModel2.uiStateFlow;
                Object value;
                // retry until the playing state is stored
                while (!uiState.compareAndSet(value = uiState.getValue(), PlayerUiState.copy((PlayerUiState) value, 0.0F, 0.0F, null, null, null, 0, 0, true, 255))) {}
                getBinding().playPauseButton.setImageResource(R.drawable.ic_pause);
            }
            // After either toggle, the favourite check is launched again through updateProgress.
            updateProgress();
            return;
        } catch (IllegalStateException ex) {
            error = ex;
        }
        // Reached only when the play/pause branch threw IllegalStateException.
        error.printStackTrace();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // The binding must be set before getBinding is used. The layout is shown before the
            // listeners are attached to its buttons and before playback starts.
            binding = PlayerBinding.inflate(getLayoutInflater());
            setContentView(getBinding().root);
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayerInitCoroutine(this, null));
            setListeners();
            // Playback starts right away when the view model's current index is inside its
            // playlist.
            playNext();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            // Only the player and the icon change. uiStateFlow keeps isPlaying true, which lets
            // onResume restart the sound when the user returns.
            if (getViewModel().mediaPlayer.isPlaying()) {
                getViewModel().mediaPlayer.pause();
                getBinding().playPauseButton.setImageResource(R.drawable.ic_play);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Starts playback on return to the foreground if the stored state says playing, then
            // refreshes the favourite state.
            if (!getViewModel().mediaPlayer.isPlaying() && ((PlayerUiState) getViewModel().uiStateFlow.getValue()).isPlaying) {
                getViewModel().mediaPlayer.start();
                getBinding().playPauseButton.setImageResource(R.drawable.ic_pause);
            }
            // The favourite check runs on every resume, whether or not playback restarted.
            updateProgress();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /** Request code of the contact pick for "set as contact ringtone". */
    public static final int CONTACT_REQUEST = 13;

    /** The saved tone waiting for the contact pick to return. */
    public Uri pendingContactTone;

    /**
     * A picked contact gets the saved tone as its own ringtone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns unless this is the contact-pick result, it is RESULT_OK, a contact URI came
        // back, and a tone is waiting. A cancelled pick returns RESULT_CANCELED and changes
        // nothing.
        if (requestCode != CONTACT_REQUEST || resultCode != RESULT_OK || data == null || data.getData() == null || pendingContactTone == null) {
            return;
        }
        android.content.ContentValues values = new android.content.ContentValues();
        // ContactsContract.Contacts.CUSTOM_RINGTONE stores the tone's URI as a string on the
        // contact row.
        values.put(android.provider.ContactsContract.Contacts.CUSTOM_RINGTONE, pendingContactTone.toString());
        // Updates only the picked contact's row. The content resolver needs contact-write
        // permission for this, and a SecurityException is not caught in this method.
        getContentResolver().update(data.getData(), values, null, null);
        android.widget.Toast.makeText(this, "Contact ringtone set successfully", android.widget.Toast.LENGTH_LONG).show();
        // The panel is hidden once the contact ringtone is saved.
        getBinding().panelLayout.setVisibility(View.GONE);
    }
}
