/*
 * Routes callbacks from several unrelated sources to one target object, with the int kind choosing
 * which target type and action a shared interface method applies. The target is cast on every call
 * to the class its branch expects, so each instance must be built with a target that matches both
 * its kind and the interface it is registered for. Cancellation, splash failure and committed IME
 * content ignore kind. Activity results split kind 5 from all others, and refresh (also reached
 * through onClose) splits kinds 4 and 8 from the rest. Neither field changes after construction.
 */
package app.ui.textfield;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.ChangeMusicActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.PlayVideoActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.favourite.FavouriteActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.home.HomeFragment;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.splash.SplashActivity;

import app.fragment.CancelTarget;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.SearchView;
import androidx.core.os.CancellationSignal;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.google.android.gms.tasks.OnFailureListener;

import app.ui.support.RefreshListener;

import com.canhub.cropper.CropImageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActionCallback implements CancellationSignal.OnCancelListener, RefreshListener, ActivityResultCallback, InputConnectionCompat.OnCommitContentListener, OnFailureListener, SearchView.OnCloseListener {

    public final int kind;
    public final Object target;

    public ActionCallback() {
        this.kind = 2;
        this.target = null;
    }

    public ActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCancel() {
        CancelTarget cancelTarget = (CancelTarget) this.target;
        // Kotlin's checkNotNullParameter throws NullPointerException on a null target, so cancel
        // is never reached without one.
        Intrinsics.checkNotNullParameter(cancelTarget, "this$0");
        cancelTarget.cancel();
    }

    @Override
    public void onActivityResult(Object result) {
        switch (this.kind) {
            case 5:
                // Kind 5 receives the Boolean from a permission request. On a grant, the video
                // named by the launching intent's "path" extra plays, and nothing happens when
                // that extra is absent. On a denial, the user is sent to the app's settings.
                boolean granted = (Boolean) result;
                PlayVideoActivity playVideoActivity = (PlayVideoActivity) this.target;
                Intrinsics.checkNotNullParameter(playVideoActivity, "this$0");
                try {
                    if (granted) {
                        String path = playVideoActivity.getIntent().getStringExtra("path");
                        if (path != null) {
                            playVideoActivity.playVideo(path);
                        }
                    } else {
                        PlayVideoActivity.openAppSettings(playVideoActivity);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // Every other kind treats the result as an ActivityResult from an image pick for
                // the crop screen.
                ActivityResult activityResult = (ActivityResult) result;
                CropImageActivity cropImageActivity = (CropImageActivity) this.target;
                // -1 is Activity.RESULT_OK. With OK, the picked Uri goes to the crop activity's
                // private onPickImageResult through reflection; the Uri is null when the result
                // carries no Intent. Any reflective failure is rethrown as a RuntimeException.
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    Uri uri = null;
                    if (intent != null) {
                        uri = intent.getData();
                    }
                    try { java.lang.reflect.Method pick = CropImageActivity.class.getDeclaredMethod("onPickImageResult", Uri.class); pick.setAccessible(true); pick.invoke(cropImageActivity, uri); } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
                    return;
                }
                // Any other result code, such as a cancelled pick, ends the crop screen with
                // result code 0, RESULT_CANCELED.
                cropImageActivity.setResult(0);
                cropImageActivity.finish();
                return;
        }
    }

    @Override
    public void onRefresh() {
        // Each branch redraws its screen's list from what its view model returns. Kind 4 is the
        // music screen, kind 8 is favourites, and every other kind is the home fragment.
        switch (kind) {
            case 4:
                ChangeMusicActivity changeMusicActivity = (ChangeMusicActivity) target;
                Intrinsics.checkNotNullParameter(changeMusicActivity, "this$0");
                changeMusicActivity.showMusicList(changeMusicActivity.reelsViewModel().getLoadedRings());
                return;
            case 8:
                FavouriteActivity favouriteActivity = (FavouriteActivity) target;
                Intrinsics.checkNotNullParameter(favouriteActivity, "this$0");
                favouriteActivity.showFavourites(favouriteActivity.getFavouriteViewModel().getFavourites());
                return;
            default:
                HomeFragment homeFragment = (HomeFragment) target;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                homeFragment.showResults(homeFragment.getViewModel().getRings());
                return;
        }
    }

    /**
     * Closing a search shows its whole list again, as onRefresh does.
     */
    @Override
    public boolean onClose() {
        onRefresh();
        // Returning false lets the SearchView go on with its default close handling after the list
        // is redrawn.
        return false;
    }

    @Override
    public void onFailure(Exception exc) {
        // A failed task still moves the splash screen on to home, so startup does not stop on the
        // failure.
        SplashActivity splashActivity = (SplashActivity) this.target;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        splashActivity.openHome();
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        ContentInfoCompat.Builder builder;
        // Flag value 1 is INPUT_CONTENT_GRANT_READ_URI_PERMISSION. On API 25 and up, read access
        // to the content URI is requested first, and if that request fails the commit is abandoned
        // with false.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                inputContentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            // The framework content info is stored in a copy of opts, so the caller's Bundle is
            // not changed; a null opts gets a fresh Bundle instead.
            Parcelable parcelable = (Parcelable) inputContentInfo.unwrap();
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ClipDescription description = inputContentInfo.getDescription();
        ClipData clipData = new ClipData(description, new ClipData.Item(inputContentInfo.getContentUri()));
        // Source 2 is the input-method source.
        builder = new ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(inputContentInfo.getLinkUri());
        builder.setExtras(opts);
        // The target must be a View. performReceiveContent returns whatever content the view's
        // receivers left unhandled, so null means all of it was consumed and the commit reports
        // true.
        if (ViewCompat.performReceiveContent((View) this.target, builder.build()) == null) {
            return true;
        }
        return false;
    }
}
