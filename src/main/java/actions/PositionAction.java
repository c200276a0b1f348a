package actions;

import java.io.File;

import app.pelberia.bhandari.shiva.mahadev.ringtone.download.DownloadListActivity;
import downloads.FavouriteAdapter;
import util.CompletionCallback;

/**
 * Confirmed action on one row of the downloads list: deletes that file, then lists the folder
 * again.
 */
public final class PositionAction implements CompletionCallback {
    public final int position;
    public final int kind;
    public final FavouriteAdapter adapter;

    public PositionAction(int position, int kind, FavouriteAdapter adapter) {
        this.position = position;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onComplete() {
        // position must still index the adapter's list; if the list has shifted, another file is
        // deleted.
        File file = adapter.getFiles().get(position);
        // The row leaves the list only when the file is really gone, so list and disk stay in
        // step; the folder is listed again either way.
        if (file.delete()) {
            adapter.getFiles().remove(position);
        }
        ((DownloadListActivity) adapter.context).loadDownloadedFiles();
    }
}
