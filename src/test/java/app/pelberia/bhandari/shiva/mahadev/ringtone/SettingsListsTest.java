package app.pelberia.bhandari.shiva.mahadev.ringtone;

import static app.pelberia.bhandari.shiva.mahadev.ringtone.PlayerTest.homeList;
import static app.pelberia.bhandari.shiva.mahadev.ringtone.PlayerTest.layOut;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.pelberia.bhandari.shiva.mahadev.ringtone.download.DownloadListActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.favourite.FavouriteActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.home.HomeActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.player.PlayerActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.setting.SettingActivity;
import app.util.RingtoneData;

/** J7 (settings), J6 (favourites) and J8 (downloaded tones). */
@RunWith(RobolectricTestRunner.class)
public class SettingsListsTest {
    @Before
    public void setUp() throws Exception {
        PlayerTest.freshDb();
        TestSupport.forgetFileProviderRoots();
    }

    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String rowName(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void settingsOpensEachOption() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.backButton).performClick();
        Intent open = started(home);
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        int[] options = {R.id.firstOption, R.id.secondOption, R.id.thirdOption, R.id.fourthOption, R.id.fifthOption, R.id.sixthOption};
        String[] labels = {"Favourites", "Downloads", "Feedback", "Share app", "Rate app", "More apps"};
        for (int i = 0; i < 6; i++)
            assertEquals(labels[i], ((TextView) ((ViewGroup) s.findViewById(options[i])).getChildAt(0)).getText().toString());
        s.findViewById(R.id.firstOption).performClick();
        assertEquals(FavouriteActivity.class.getName(), started(s).getComponent().getClassName());
        s.findViewById(R.id.secondOption).performClick();
        assertEquals(DownloadListActivity.class.getName(), started(s).getComponent().getClassName());
        s.findViewById(R.id.thirdOption).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        feedback.findViewById(R.id.closeButton).performClick();
        assertFalse(feedback.isShowing());
        s.findViewById(R.id.fourthOption).performClick();
        Intent share = started(s).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String store = "https://play.google.com/store/apps/details?id=" + s.getPackageName();
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(store));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(s.getString(R.string.app_name)));
        s.findViewById(R.id.fifthOption).performClick();
        assertEquals(Uri.parse(store), started(s).getData());
        s.findViewById(R.id.sixthOption).performClick();
        assertEquals(Intent.ACTION_VIEW, started(s).getAction());
        s.findViewById(R.id.backButton).performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void favouritesListMarkedTonesAndFilter() throws Exception {
        Activity empty = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        TestSupport.waitUntil("empty text", 10000, () -> empty.findViewById(R.id.emptyText).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.recyclerView).getVisibility());

        RecyclerView home = homeList(Robolectric.buildActivity(HomeActivity.class).setup().get());
        home.getChildAt(0).findViewById(R.id.favourite).performClick();
        home.getChildAt(35).findViewById(R.id.favourite).performClick();
        FavouriteActivity f = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        RecyclerView list = f.findViewById(R.id.recyclerView);
        TestSupport.waitUntil("two favourites", 10000, () -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, f.findViewById(R.id.emptyText).getVisibility());
        layOut(list);
        // The two marks are saved by separate background inserts, so either may come first.
        assertTrue(java.util.Arrays.asList(rowName(list, 0), rowName(list, 1)).contains(RingtoneData.songTitles[0]));
        ((SearchView) f.findViewById(R.id.searchView)).setQuery("Tandav", false);
        TestSupport.waitUntil("one match", 10000, () -> list.getAdapter().getItemCount() == 1);
        layOut(list).getChildAt(0).performClick();
        Intent open = started(f);
        assertEquals(PlayerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("36", open.getStringExtra("ringid"));
        f.findViewById(R.id.backButton).performClick();
        assertTrue(f.isFinishing());
    }

    /** Downloads the first tone from the player and opens the downloads list. */
    static DownloadListActivity downloadAndList() throws Exception {
        PlayerActivity p = PlayerTest.openPlayer(0);
        p.findViewById(R.id.downloadButton).performClick();
        PlayerTest.confirm(p.getString(2132017234));
        PlayerTest.waitFor("mp3", mp3(p));
        return Robolectric.buildActivity(DownloadListActivity.class).setup().get();
    }

    static File mp3(Activity a) {
        return new File(a.getExternalFilesDir(null), "Download Music/" + RingtoneData.songTitles[0] + ".mp3");
    }

    @Test
    public void downloadsListAndShare() throws Exception {
        DownloadListActivity empty = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.emptyText).getVisibility());
        DownloadListActivity d = downloadAndList();
        File dir = mp3(d).getParentFile();
        assertEquals("Path : " + dir.getPath(), ((TextView) d.findViewById(R.id.pathText)).getText().toString());
        RecyclerView list = layOut(d.findViewById(R.id.recyclerView));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(mp3(d).getName(), rowName(list, 0));
        list.getChildAt(0).findViewById(R.id.share).performClick();
        Intent share = started(d);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(new Uri.Builder().scheme("content").authority(d.getPackageName() + ".provider")
                .appendPath("download_music").appendPath(mp3(d).getName()).build(), share.getParcelableExtra(Intent.EXTRA_STREAM));
        d.findViewById(R.id.backButton).performClick();
        assertTrue(d.isFinishing());
    }

    @Test
    public void deleteAsksFirst() throws Exception {
        DownloadListActivity d = downloadAndList();
        RecyclerView list = layOut(d.findViewById(R.id.recyclerView));
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(d.getString(R.string.delete_title), ((TextView) ask.findViewById(R.id.custom_dialog_title)).getText().toString());
        ask.findViewById(R.id.cancel_dialog).performClick();
        assertFalse(ask.isShowing());
        assertTrue(mp3(d).exists());
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).findViewById(R.id.delete).performClick();
        PlayerTest.confirm(d.getString(R.string.delete_title));
        assertFalse(mp3(d).exists());
        assertEquals(View.VISIBLE, d.findViewById(R.id.emptyText).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
