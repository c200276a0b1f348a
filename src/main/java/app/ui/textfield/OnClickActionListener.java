package app.ui.textfield;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoListActivity;

/**
 * Kind 7 (the Reels tab's button) opens the list of exported videos; kind 6 (that list's back
 * button) closes the list.
 */
public final class OnClickActionListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public OnClickActionListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Every kind but 7 finishes, so owner must be a Fragment for kind 7 and an Activity
        // otherwise, or the cast throws.
        if (kind == 7) {
            Fragment fragment = (Fragment) owner;
            // requireContext throws if the fragment is not attached.
            fragment.startActivity(new Intent(fragment.requireContext(), VideoListActivity.class));
        } else {
            ((Activity) owner).finish();
        }
    }
}
