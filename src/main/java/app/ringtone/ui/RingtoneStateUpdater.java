/*
 * A coroutine lambda that takes a ReelsUiState and brings one DownloadStateHolder's spinner and
 * icon into line with it. create copies ring and holder into a fresh instance that carries the
 * given state, and invoke runs that copy at once. invokeSuspend has no suspension point, so each
 * call finishes in one pass and returns Unit. The ring named in the state gets the loading spinner
 * and a play or pause icon; every other ring only has its saved or download state redrawn.
 */
package app.ringtone.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.pelberia.bhandari.shiva.mahadev.ringtone.R;
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.DatumRing;
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.model.ReelsUiState;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import playvideo.ChangeMusicBinding;

public final class RingtoneStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * State is set by create on each fresh copy and read by invokeSuspend; it stays null on the
     * instance built by the constructor.
     */
    public Object state;
    public final DatumRing ring;
    public final DownloadStateHolder holder;

    public RingtoneStateUpdater(DatumRing ring, DownloadStateHolder holder, Continuation completion) {
        super(2, completion);
        this.ring = ring;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        RingtoneStateUpdater updater = (RingtoneStateUpdater)
                create((ReelsUiState) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // Unit is passed as a successful result, so the throwOnFailure check below passes.
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        RingtoneStateUpdater updater = new RingtoneStateUpdater(this.ring,
                this.holder, completion);
        updater.state = value;
        return updater;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ReelsUiState state = (ReelsUiState) this.state;
        DatumRing ring = this.ring;
        boolean nameMatch = Intrinsics.areEqual(ring.getName(), state.getName());
        DownloadStateHolder holder = this.holder;
        ChangeMusicBinding binding = holder.binding;
        if (nameMatch) {
            try {
                // getLoading is used directly as a View visibility value.
                binding.progressBar.setVisibility(state.getLoading());
                // The block after this call overrides the icon. A matching ring therefore shows
                // play, pause or nothing even when updateDownloadState chose the download icon,
                // while the button keeps the visibility that call set.
                DownloadStateHolder.updateDownloadState(holder, ring, state);
                AppCompatImageView icon = binding.icon;
                if (binding.progressBar.isShown()) {
                    icon.setVisibility(View.GONE);
                } else {
                    icon.setVisibility(View.VISIBLE);
                    if (state.isPlaying()) {
                        icon.setImageResource(R.drawable.ic_pause);
                    } else {
                        icon.setImageResource(R.drawable.ic_play);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Rows that do not match the state never show a spinner. Their icon is left to
                // updateDownloadState: play if the ring is saved, download otherwise.
                binding.progressBar.setVisibility(View.GONE);
                DownloadStateHolder.updateDownloadState(holder, ring, state);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }
}
