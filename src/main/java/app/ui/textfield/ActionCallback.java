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

import app.media.StateCollector;

import app.ui.support.CallbackRouter;
import app.ui.support.RefreshListener;

import com.canhub.cropper.CropImageActivity;

import crop.PlayVideoBinding;

import defaults.DefaultTarget;

import input.InputContentHolder;

import kotlin.jvm.internal.Intrinsics;

import navigation.NavigationItemContract;

import result.ActivityOutcome;
import result.OutcomeCallback;

import signal.CancelListener;

import tasks.FailureListener;

import viewsupport.ContentBuilder;
import viewsupport.ContentBuilderImpl;
import viewsupport.ViewSupport;

import java.util.ArrayList;

/**
 * One class serves several listener interfaces. kind picks the behaviour and target is cast to
 * match, so a mismatched pair throws ClassCastException.
 */
public final class ActionCallback implements CancelListener, RefreshListener, OutcomeCallback, NavigationItemContract, FailureListener {

    public final int kind;
    public final Object target;

    public ActionCallback() {
        this.kind = 2;
        DefaultTarget instance = DefaultTarget.INSTANCE;
        this.target = instance;
    }

    public ActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores kind; the target must be a CancelTarget.
     */
    @Override
    public void onCancel() {
        CancelTarget cancelTarget = (CancelTarget) this.target;
        Intrinsics.checkNotNullParameter(cancelTarget, "this$0");
        cancelTarget.cancel();
    }

    @Override
    public void onResult(Object obj) {
        switch (this.kind) {
            case 5:
                // true plays the video named by the "path" extra; false opens the app settings.
                boolean booleanValue = (Boolean) obj;
                int i = PlayVideoActivity.DEFAULT_MODE;
                PlayVideoActivity playVideoActivity = (PlayVideoActivity) this.target;
                Intrinsics.checkNotNullParameter(playVideoActivity, "this$0");
                try {
                    if (booleanValue) {
                        String stringExtra = playVideoActivity.getIntent().getStringExtra("path");
                        // A missing path extra does nothing.
                        if (stringExtra != null) {
                            playVideoActivity.playVideo(stringExtra);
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
                ActivityOutcome activityResult = (ActivityOutcome) obj;
                PlayVideoBinding playVideoBinding = (PlayVideoBinding) this.target;
                Intrinsics.checkNotNullParameter(playVideoBinding, "this$0");
                // -1 is RESULT_OK. Any other code finishes the crop screen with result 0.
                if (activityResult.resultCode == -1) {
                    Intent intent = activityResult.data;
                    Uri uri = null;
                    if (intent != null) {
                        uri = intent.getData();
                    }
                    // Falls back to pendingUri when the result intent carries no data URI.
                    if (uri == null) {
                        uri = (Uri) playVideoBinding.pendingUri;
                    }
                    ((CropImageActivity) ((CallbackRouter) playVideoBinding.router).owner).onPickImageResult(uri);
                    return;
                }
                CropImageActivity cropImageActivity = (CropImageActivity) ((CallbackRouter) playVideoBinding.router).owner;
                cropImageActivity.setResult(0);
                cropImageActivity.finish();
                return;
        }
    }

    /**
     * kinds 4 and 8 pick an activity; every other kind treats the target as a HomeFragment.
     */
    @Override
    public void onRefresh() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 4:
                int i2 = ChangeMusicActivity.DEFAULT_CODE;
                ChangeMusicActivity changeMusicActivity = (ChangeMusicActivity) obj;
                Intrinsics.checkNotNullParameter(changeMusicActivity, "this$0");
                changeMusicActivity.showMusicList(changeMusicActivity.getViewModel().getItems());
                return;
            case 8:
                int i3 = FavouriteActivity.NONE;
                FavouriteActivity favouriteActivity = (FavouriteActivity) obj;
                Intrinsics.checkNotNullParameter(favouriteActivity, "this$0");
                favouriteActivity.showFavourites((ArrayList) favouriteActivity.getFavouriteViewModel().favourites.getValue());
                return;
            default:
                HomeFragment homeFragment = (HomeFragment) obj;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                homeFragment.showResults(homeFragment.getViewModel().getResults());
                return;
        }
    }

    /**
     * The splash screen moves on to home on any failure; the exception is not inspected.
     */
    @Override
    public void onFailure(Exception exc) {
        int i = SplashActivity.DEFAULT_CODE;
        SplashActivity splashActivity = (SplashActivity) this.target;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        splashActivity.openHome();
    }

    /**
     * Turns an IME commitContent call into content for the view's receive-content path. Returns
     * true only when the view takes all of it.
     */
    public boolean onCommitContent(StateCollector stateCollector, int i, Bundle bundle) {
        ContentBuilder builder;
        // Flag bit 1 asks for read permission on the content URI, which is only requested on API
        // 25+. A failed request rejects the content.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                ((InputContentHolder) stateCollector.content).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((InputContentHolder) stateCollector.content).unwrap();
            // The caller's extras are copied, never mutated, before the content info is added.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ClipDescription description = ((InputContentHolder) stateCollector.content).getDescription();
        InputContentHolder holder = (InputContentHolder) stateCollector.content;
        ClipData clipData = new ClipData(description, new ClipData.Item(holder.getContentUri()));
        // API 31+ uses one builder and earlier releases fill the compat builder field by field.
        // Both use source 2, the input-method source.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new StateCollector(clipData, 2);
        } else {
            ContentBuilderImpl builderImpl = new ContentBuilderImpl();
            builder = builderImpl;
            builderImpl.clip = clipData;
            builderImpl.source = 2;
        }
        builder.setLinkUri(holder.getLinkUri());
        builder.setExtras(bundle);
        // A null remainder means the view consumed everything.
        if (ViewSupport.performReceiveContent((View) this.target, builder.build()) == null) {
            return true;
        }
        return false;
    }
}
