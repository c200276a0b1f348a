/*
 * Covers the settings screen and the two lists it leads to: favourites marked on the home list,
 * and tones downloaded from the player. setUp gives each test a fresh database and clears
 * FileProvider's cached roots, since one test checks a shared content URI. started reads the next
 * intent each click launched. downloadAndList drives PlayerTest's player through a confirmed
 * download and waits for the mp3 before building DownloadListActivity, which the share and delete
 * tests both begin from.
 */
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

/** Settings, favourites and downloaded tones. */
@RunWith(RobolectricTestRunner.class)
public class SettingsListsTest {
    @Before
    public void setUp() throws Exception {
        PlayerTest.freshDb();
        TestSupport.forgetFileProviderRoots();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees what the latest
     * click started.
     */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String rowName(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void settingsOpensEachOption() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // On the home screen, backButton opens settings rather than leaving the app.
        home.findViewById(R.id.backButton).performClick();
        Intent open = started(home);
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        int[] options = {R.id.firstOption, R.id.secondOption, R.id.thirdOption, R.id.fourthOption, R.id.fifthOption, R.id.sixthOption};
        String[] labels = {"Favourites", "Downloads", "Feedback", "Share app", "Rate app", "More apps"};
        // Each option's first child view holds its label.
        for (int i = 0; i < 6; i++)
            assertEquals(labels[i], ((TextView) ((ViewGroup) settings.findViewById(options[i])).getChildAt(0)).getText().toString());
        settings.findViewById(R.id.firstOption).performClick();
        assertEquals(FavouriteActivity.class.getName(), started(settings).getComponent().getClassName());
        settings.findViewById(R.id.secondOption).performClick();
        assertEquals(DownloadListActivity.class.getName(), started(settings).getComponent().getClassName());
        settings.findViewById(R.id.thirdOption).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        feedback.findViewById(R.id.closeButton).performClick();
        assertFalse(feedback.isShowing());
        settings.findViewById(R.id.fourthOption).performClick();
        // Sharing goes through a chooser, whose EXTRA_INTENT carries the ACTION_SEND with the
        // store link and app name.
        Intent share = started(settings).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String store = "https://play.google.com/store/apps/details?id=" + settings.getPackageName();
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(store));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(settings.getString(R.string.app_name)));
        settings.findViewById(R.id.fifthOption).performClick();
        // Rating opens the store page for this package as the intent's data.
        assertEquals(Uri.parse(store), started(settings).getData());
        settings.findViewById(R.id.sixthOption).performClick();
        assertEquals(Intent.ACTION_VIEW, started(settings).getAction());
        settings.findViewById(R.id.backButton).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void favouritesListMarkedTonesAndFilter() throws Exception {
        // With nothing marked, the screen shows the empty text and hides the list.
        Activity empty = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        TestSupport.waitUntil("empty text", 10000, () -> empty.findViewById(R.id.emptyText).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.recyclerView).getVisibility());

        RecyclerView home = homeList(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // Rows 0 and 35 are marked, giving two favourites.
        home.getChildAt(0).findViewById(R.id.favourite).performClick();
        home.getChildAt(35).findViewById(R.id.favourite).performClick();
        FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        RecyclerView list = favourites.findViewById(R.id.recyclerView);
        TestSupport.waitUntil("two favourites", 10000, () -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, favourites.findViewById(R.id.emptyText).getVisibility());
        // Rows have no child views until laid out, and rowName reads children.
        layOut(list);
        // The two marks are saved by separate background inserts, so either may come first.
        assertTrue(java.util.Arrays.asList(rowName(list, 0), rowName(list, 1)).contains(RingtoneData.songTitles[0]));
        ((SearchView) favourites.findViewById(R.id.searchView)).setQuery("Tandav", false);
        TestSupport.waitUntil("one match", 10000, () -> list.getAdapter().getItemCount() == 1);
        layOut(list).getChildAt(0).performClick();
        Intent open = started(favourites);
        assertEquals(PlayerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("36", open.getStringExtra("ringid"));
        favourites.findViewById(R.id.backButton).performClick();
        assertTrue(favourites.isFinishing());
    }

    /** Downloads the first tone from the player and opens the downloads list. */
    static DownloadListActivity downloadAndList() throws Exception {
        PlayerActivity player = PlayerTest.openPlayer(0);
        player.findViewById(R.id.downloadButton).performClick();
        // The download starts only after the dialog titled title_download is confirmed.
        PlayerTest.confirm(player.getString(R.string.title_download));
        PlayerTest.waitFor("mp3", mp3(player));
        return Robolectric.buildActivity(DownloadListActivity.class).setup().get();
    }

    static File mp3(Activity activity) {
        // Downloads are saved as "Download Music/<title>.mp3" in the app's external files folder.
        return new File(activity.getExternalFilesDir(null), "Download Music/" + RingtoneData.songTitles[0] + ".mp3");
    }

    @Test
    public void downloadsListAndShare() throws Exception {
        DownloadListActivity empty = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.emptyText).getVisibility());
        DownloadListActivity downloads = downloadAndList();
        // Because of the download, the list screen built after it shows one row and its folder
        // path.
        File dir = mp3(downloads).getParentFile();
        assertEquals("Path : " + dir.getPath(), ((TextView) downloads.findViewById(R.id.pathText)).getText().toString());
        RecyclerView list = layOut(downloads.findViewById(R.id.recyclerView));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(mp3(downloads).getName(), rowName(list, 0));
        list.getChildAt(0).findViewById(R.id.share).performClick();
        Intent share = started(downloads);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The provider's "download_music" path maps this folder, so the shared URI must match this
        // one exactly.
        assertEquals(new Uri.Builder().scheme("content").authority(downloads.getPackageName() + ".provider")
                .appendPath("download_music").appendPath(mp3(downloads).getName()).build(), share.getParcelableExtra(Intent.EXTRA_STREAM));
        downloads.findViewById(R.id.backButton).performClick();
        assertTrue(downloads.isFinishing());
    }

    @Test
    public void deleteAsksFirst() throws Exception {
        DownloadListActivity downloads = downloadAndList();
        RecyclerView list = layOut(downloads.findViewById(R.id.recyclerView));
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(downloads.getString(R.string.delete_title), ((TextView) ask.findViewById(R.id.custom_dialog_title)).getText().toString());
        // Cancelling closes the dialog and keeps both the file and its row.
        ask.findViewById(R.id.cancel_dialog).performClick();
        assertFalse(ask.isShowing());
        assertTrue(mp3(downloads).exists());
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).findViewById(R.id.delete).performClick();
        // Confirming deletes the file, shows the empty text and hides the list.
        PlayerTest.confirm(downloads.getString(R.string.delete_title));
        assertFalse(mp3(downloads).exists());
        assertEquals(View.VISIBLE, downloads.findViewById(R.id.emptyText).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
