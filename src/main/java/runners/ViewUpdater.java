package runners;

import android.view.View;

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.home.HomeFragment;

import java.util.List;

/**
 * Puts a list of rings into the Home tab's list and hides its spinner; runs on the UI thread.
 */
public final class ViewUpdater implements Runnable {
    public final HomeFragment fragment;
    public final int kind;
    public final List list;

    public ViewUpdater(HomeFragment fragment, int kind, List list) {
        this.fragment = fragment;
        this.kind = kind;
        this.list = list;
    }

    @Override
    public void run() {
        // Null binding: the view is gone, so the spinner and the list are left untouched.
        if (fragment.binding == null) {
            return;
        }
        fragment.binding.progressBar.setVisibility(View.GONE);
        fragment.adapter.setItems(list);
        // The whole list was replaced, so every row is redrawn.
        fragment.adapter.notifyDataSetChanged();
    }
}
