/*
 * Consumes one result value in one of three ways: it posts an extracted path back to a reels
 * screen on the UI thread, passes a zip file's own path on when an error arrives, or opens
 * DarshanActivity for a tapped song. ReelOpenAction creates kind 0 with its fragment and the
 * pending ReelsContent. Owner and data are plain Object, so a wrong pairing shows up only as a
 * ClassCastException inside invoke.
 */
package app.ringtone.reels;

import android.content.Intent;

import app.pelberia.bhandari.shiva.mahadev.ringtone.model.ReelsContent;
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.fragment.ReelsFragment;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.privavan.PrivavanFragment;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.privavan.DarshanActivity;

import common.PathUpdateRunnable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Behaviour is chosen by kind, and owner and data must match it. Kind 0 takes a ReelsFragment and
 * ReelsContent. Kind 1 takes a File and a Function1. Any other kind takes a PrivavanFragment and an
 * ArrayList of songs.
 */
public final class ReelDownloadCallback implements Function1 {
    public final Object data;
    public final int kind;
    public final Object owner;

    public ReelDownloadCallback(Object owner, int kind, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // The incoming value is the path string. It and both fields are null-checked
                // before use.
                String path = (String) value;
                Object fragmentObj = this.owner;
                Object contentObj = this.data;
                ReelsFragment reelsFragment = (ReelsFragment) fragmentObj;
                Intrinsics.checkNotNullParameter(reelsFragment, "this$0");
                ReelsContent content = (ReelsContent) contentObj;
                Intrinsics.checkNotNullParameter(content, "$data");
                Intrinsics.checkNotNullParameter(path, "path");
                // runOnUiThread runs the runnable at once on the main thread or posts it there, so
                // PathUpdateRunnable (kind 3) always runs on the UI thread. requireActivity throws
                // if the fragment is detached.
                reelsFragment.requireActivity().runOnUiThread(new PathUpdateRunnable(reelsFragment, path, content, 3));
                return Unit.INSTANCE;
            case 1:
                // The Throwable is cast but not read further. The callback gets the zip file's
                // path instead.
                Throwable it = (Throwable) value;
                Object fileObj = this.owner;
                Object callbackObj = this.data;
                File file = (File) fileObj;
                Function1 callback = (Function1) callbackObj;
                Intrinsics.checkNotNullParameter(file, "$zipFile");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                String filePath = file.getPath();
                Intrinsics.checkNotNullExpressionValue(filePath, "getPath(...)");
                callback.invoke(filePath);
                return Unit.INSTANCE;
            default:
                int position = ((Integer) value).intValue();
                Object privavanObj = this.owner;
                Object songsObj = this.data;
                PrivavanFragment privavanFragment = (PrivavanFragment) privavanObj;
                ArrayList songData = (ArrayList) songsObj;
                Intrinsics.checkNotNullParameter(privavanFragment, "this$0");
                Intrinsics.checkNotNullParameter(songData, "$songData");
                // Any exception is printed and swallowed, and invoke still returns Unit. Examples
                // are IndexOutOfBoundsException when position is outside songData, or
                // IllegalStateException from a detached fragment.
                try {
                    privavanFragment.requireActivity();
                    Intent intent = new Intent(privavanFragment.requireContext(), DarshanActivity.class);
                    intent.putExtra("POSITION", position);
                    intent.putExtra("songArray", songData);
                    // With three songs and position 1, POSITION is 1, songArray is the whole list
                    // and songName is songData.get(1).
                    intent.putExtra("songName", (Serializable) songData.get(position));
                    privavanFragment.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Unit.INSTANCE;
        }
    }
}
