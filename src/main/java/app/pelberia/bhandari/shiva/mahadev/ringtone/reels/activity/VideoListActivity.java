package app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.ringtone.ui.MediaAdapter;

import app.ui.textfield.OnClickActionListener;

import cache.FavouriteDao;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * Lists the file names in the app's FinalVideo folder.
 */
public final class VideoListActivity extends AppCompatActivity {
    public FavouriteDao binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            setContentView((LinearLayout) (binding = FavouriteDao.inflateBinding(getLayoutInflater())).first);
            ((AppCompatImageView) binding.second).setOnClickListener(new OnClickActionListener(this, 6));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        // The list is rebuilt on every resume, so newly saved videos appear, and onPause removes
        // the adapter.
        super.onResume();
        try {
            String filesPath = getFilesDir().getPath();
            String separator = File.separator;
            String videoDirPath = filesPath + separator + "FinalVideo" + separator;
            // list() returns null when the folder is absent or unreadable, which leaves no
            // adapter. An empty folder gives an empty adapter.
            String[] videoNames = new File(videoDirPath).list();
            ((RecyclerView) binding.third).setAdapter(videoNames != null ? new MediaAdapter(videoNames) : null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            ((RecyclerView) binding.third).setAdapter(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
