/*
 * Screen that lists the files in the app's external "Download Music" folder. onCreate inflates the
 * view binding, loads the folder, and then wires the back button. Loading shows the folder path,
 * then displays either a RecyclerView backed by FavouriteAdapter or an empty-state text. Any
 * exception during loading is swallowed, leaving the views as they were.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone.download;

import downloads.FavouriteAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import databinding.PlayVideoBinding;

import java.io.File;

import listener.BackClickListener;

public final class DownloadListActivity extends AppCompatActivity {
    /**
     * Listing handed to the adapter; null when the folder cannot be listed.
     */
    public File[] downloadedFiles;
    public PlayVideoBinding binding;

    public final void loadDownloadedFiles() {
        try {
            File directory = new File(this.getExternalFilesDir(null) + File.separator + "Download Music");
            // Creates the folder on first visit. If the folder already exists, mkdirs returns
            // false and that is ignored.
            directory.mkdirs();
            downloadedFiles = directory.listFiles();
            ((TextView) binding.pathText).setText("Path : " + directory.getPath());
            File[] files = directory.listFiles();

            // A null listing (not a directory, or an I/O error) and a zero-length listing both
            // fall through to the empty state.
            if (files != null) {
                if (!(files.length == 0)) {
                    FavouriteAdapter adapter = new FavouriteAdapter(downloadedFiles, this);
                    ((RecyclerView) binding.recyclerView).setAdapter(adapter);
                    ((TextView) binding.emptyText).setVisibility(View.GONE);
                    ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
                    // Returning here skips the empty-state lines below.
                    return;
                }
            }

            ((TextView) binding.emptyText).setVisibility(View.VISIBLE);
            ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);

        } catch (Exception e) {
        }
    }

    @Override
    public final void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            binding = PlayVideoBinding.inflate(getLayoutInflater());
            setContentView((LinearLayout) binding.root);
            // Must run after binding is assigned, because loading writes to the binding's views.
            loadDownloadedFiles();
            AppCompatImageView backButton = (AppCompatImageView) binding.backButton;
            // Passes this activity and the int 4 to BackClickListener.
            backButton.setOnClickListener(new BackClickListener(this, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
