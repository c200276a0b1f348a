/*
 * Tests PlayerActivity opened from a Home row, and holds helpers that HomeListTest and MusicTest
 * reuse. freshDb gives each test a new database, homeList waits for the full Home list and lays it
 * out, and icon reads the resource a drawable came from. openPlayer gives each bundled tone a
 * 30000 ms shadow duration, taps a row, builds the player from the intent it sends and waits for
 * playback. The tests cover the playback controls, seeking, favourites, releasing and looping, the
 * mp3 download, and setting the ringtone with and without write-settings access. confirm accepts
 * the shared dialog that each of these actions shows.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.pelberia.bhandari.shiva.mahadev.ringtone.application.App;
import app.pelberia.bhandari.shiva.mahadev.ringtone.data.local.AppDatabase;
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.Datum;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.favourite.FavouriteActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.home.HomeActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.player.PlayerActivity;
import app.util.RingtoneData;

/** The player with the shared confirmation dialog, entered from a Home tab row. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /** A fresh database for this test (the App's static instance outlives one test's files). */
    static void freshDb() {
        // The static must be null before App.onCreate runs, or the previous test's database would
        // be kept.
        AppDatabase.instance = null;
        ((App) RuntimeEnvironment.getApplication()).onCreate();
    }

    static RecyclerView homeList(Activity home) throws Exception {
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // The adapter is set after the screen starts, so null is checked before counting; 62 is
        // the full bundled list.
        TestSupport.waitUntil("62 rows", 10000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 62);
        return layOut(list);
    }

    /** Lays the list out tall enough that every row is a child view. */
    static RecyclerView layOut(RecyclerView list) {
        // A fixed 480×9000 exact measure, then layout, so the rows beyond a normal screen height
        // are attached too.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 9000);
        return list;
    }

    /** Taps Home row {@code row} and starts the player with the intent it sends. */
    static PlayerActivity openPlayer(int row) throws Exception {
        for (int id : RingtoneData.titleResIds)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + id), new ShadowMediaPlayer.MediaInfo(30000, 0));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        homeList(home).getChildAt(row).performClick();
        // The player is built from exactly the intent the Home row started.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TestSupport.waitUntil("playing", 10000, () -> player.getViewModel().mediaPlayer.isPlaying());
        return player;
    }

    static int icon(ImageView view) {
        // Returns the drawable resource id Robolectric recorded when the image was set, so icons
        // compare as ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static void waitFor(String what, File file) throws Exception {
        TestSupport.waitUntil(what, 10000, file::exists);
    }

    /** Clicks the OK of the shared confirmation dialog and checks its title. */
    static void confirm(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(R.id.custom_dialog_title)).getText().toString());
        // Tapping OK must also dismiss the dialog.
        dialog.findViewById(R.id.okDialog).performClick();
        assertFalse(dialog.isShowing());
    }

    @Before
    public void setUp() {
        freshDb();
    }

    @Test
    public void playsPausesStepsSeeksAndMarksFavourite() throws Exception {
        PlayerActivity player = openPlayer(1);
        // playlist index 1 is the second tone, the one row 1 opened.
        Datum second = (Datum) player.getViewModel().playlist.get(1);
        TextView title = player.findViewById(R.id.title);
        assertEquals(second.getName(), title.getText().toString());
        assertEquals(second.getImageResId(), icon(player.findViewById(R.id.image)));
        ImageView playPause = player.findViewById(R.id.playPauseButton);
        // The first tap pauses and shows the play icon; the second resumes and shows pause.
        playPause.performClick();
        assertFalse(player.getViewModel().mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, icon(playPause));
        playPause.performClick();
        assertTrue(player.getViewModel().mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, icon(playPause));

        // Next moves to index 2, and two taps on previous go back to index 0.
        player.findViewById(R.id.nextButton).performClick();
        TestSupport.waitUntil("next plays", 10000, () -> player.getViewModel().mediaPlayer.isPlaying());
        assertEquals(((Datum) player.getViewModel().playlist.get(2)).getName(), title.getText().toString());
        player.findViewById(R.id.previousButton).performClick();
        player.findViewById(R.id.previousButton).performClick();
        TestSupport.waitUntil("first plays", 10000, () -> player.getViewModel().mediaPlayer.isPlaying());
        assertEquals(((Datum) player.getViewModel().playlist.get(0)).getName(), title.getText().toString());

        View seek = player.findViewById(R.id.waveformSeekBar);
        long now = SystemClock.uptimeMillis();
        // A touch at half the bar's width on a 30 s tone should seek to about 15 s; the check
        // allows 14000 to 16000 ms.
        seek.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, seek.getWidth() / 2f, 5, 0));
        TestSupport.waitUntil("seek done", 100, () -> true);
        int position = player.getViewModel().mediaPlayer.getCurrentPosition();
        assertTrue("position " + position, position >= 14000 && position <= 16000);

        ImageView heart = player.findViewById(R.id.favourite);
        player.findViewById(R.id.favouriteButton).performClick();
        TestSupport.waitUntil("filled heart", 10000, () -> icon(heart) == R.drawable.ic_favorite_fill);
        // A separate favourites screen lists the tone, so the mark is stored, not just shown.
        Activity favourites = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        RecyclerView list = favourites.findViewById(R.id.recyclerView);
        TestSupport.waitUntil("one favourite", 10000, () -> list.getAdapter().getItemCount() == 1);
        // A second tap removes the mark and brings back the empty heart.
        player.findViewById(R.id.favouriteButton).performClick();
        TestSupport.waitUntil("empty heart", 10000, () -> icon(heart) == R.drawable.ic_heart);
    }

    @Test
    public void nextReleasesTheOldPlayerAndTheNewOneLoops() throws Exception {
        PlayerActivity player = openPlayer(0);
        MediaPlayer first = player.getViewModel().mediaPlayer;
        player.findViewById(R.id.nextButton).performClick();
        TestSupport.waitUntil("next plays", 10000, () -> player.getViewModel().mediaPlayer.isPlaying());
        MediaPlayer second = player.getViewModel().mediaPlayer;
        // Moving to the next tone releases the first player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // The new player is set up with media usage.
        assertEquals(AudioAttributes.USAGE_MEDIA, shadowOf(second).getAudioAttributes().getUsage());
        // the 30 s tone ends and starts over
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertTrue(second.isPlaying());
        // Under 2000 ms after 31 s means the player looped back to the start of the 30 s tone.
        assertTrue(second.getCurrentPosition() < 2000);
        // leaving the player clears its view model, which releases the player
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(player);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }

    @Test
    public void downloadWritesTheMp3() throws Exception {
        PlayerActivity player = openPlayer(0);
        player.findViewById(R.id.downloadButton).performClick();
        confirm(player.getString(R.string.title_download));
        // Downloads go to the app's external files dir under "Download Music", named after the
        // song title with .mp3.
        File mp3 = new File(player.getExternalFilesDir(null), "Download Music/" + RingtoneData.songTitles[0] + ".mp3");
        waitFor("mp3", mp3);
        TestSupport.waitUntil("toast", 10000, () -> ShadowToast.getTextOfLatestToast() != null);
        byte[] raw = player.getResources().openRawResource(RingtoneData.titleResIds[0]).readAllBytes();
        // The saved file matches the raw resource byte for byte.
        assertArrayEquals(raw, Files.readAllBytes(mp3.toPath()));
    }

    @Test
    public void downloadKeepsAnExistingFile() throws Exception {
        PlayerActivity player = openPlayer(0);
        File dir = new File(player.getExternalFilesDir(null), "Download Music");
        dir.mkdirs();
        File mp3 = new File(dir, RingtoneData.songTitles[0] + ".mp3");
        Files.write(mp3.toPath(), new byte[] {1, 2, 3});
        player.findViewById(R.id.downloadButton).performClick();
        confirm(player.getString(R.string.title_download));
        TestSupport.waitUntil("toast", 10000, () -> ShadowToast.getTextOfLatestToast() != null);
        // A file already at that path keeps its three bytes, and no second file appears beside it.
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(mp3.toPath()));
        assertEquals(1, dir.list().length);
    }

    static void allowWriteSettings(Context context, int mode) {
        // Sets the WRITE_SETTINGS app-op for this app's uid, which is what the app sees when it
        // checks whether it may change the ringtone.
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), mode);
    }

    @Test
    public void setAsRingtoneWithPermission() throws Exception {
        PlayerActivity player = openPlayer(0);
        allowWriteSettings(player, AppOpsManager.MODE_ALLOWED);
        player.findViewById(R.id.showPanelButton).performClick();
        player.findViewById(R.id.ringtoneButton).performClick();
        // With access granted, no settings screen opens and the confirmation dialog shows at once.
        assertNull(shadowOf(player).getNextStartedActivity());
        confirm(player.getString(R.string.title_ringtone));
        // the tone is set on a background thread, which then posts the toast
        TestSupport.waitUntil("default ringtone and toast", 10000, () -> RingtoneManager.getActualDefaultRingtoneUri(player, RingtoneManager.TYPE_RINGTONE) != null
                && "Ringtone set successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void setAsRingtoneWithoutPermissionOpensSettings() throws Exception {
        PlayerActivity player = openPlayer(0);
        allowWriteSettings(player, AppOpsManager.MODE_ERRORED);
        player.findViewById(R.id.showPanelButton).performClick();
        player.findViewById(R.id.ringtoneButton).performClick();
        // Without access, the settings screen for this package is opened for result, and no
        // ringtone is set yet.
        Intent asked = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.getAction());
        assertEquals("package:" + player.getPackageName(), asked.getDataString());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(player, RingtoneManager.TYPE_RINGTONE));
        allowWriteSettings(player, AppOpsManager.MODE_ALLOWED);
        // After access is granted and the settings screen returns RESULT_OK, the player shows the
        // confirmation dialog, and confirming sets the tone.
        shadowOf(player).receiveResult(asked, Activity.RESULT_OK, null);
        confirm(player.getString(R.string.title_ringtone));
        TestSupport.waitUntil("default ringtone", 10000, () -> RingtoneManager.getActualDefaultRingtoneUri(player, RingtoneManager.TYPE_RINGTONE) != null);
    }
}
