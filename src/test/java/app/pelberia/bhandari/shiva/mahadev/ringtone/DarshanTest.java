/*
 * Robolectric tests of the Darshan player. openFromRow starts a local server, opens the devotional
 * tab and taps the first row. It then gives fake lengths to the bundled raw sounds and to the
 * track file, builds the player from the recorded intent and waits until the download ends and
 * playback starts. One test drives play and pause, seeking, the ritual buttons and the back
 * confirmation. The other checks the one-time and eleven-time repeat modes, the count shown and
 * stored, and the final icon.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.home.HomeActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.privavan.DarshanActivity;
import app.util.PrefsSnapshot;
import databinding.DarshanBinding;

/** The Darshan player opened from a devotional row. */
@RunWith(RobolectricTestRunner.class)
public class DarshanTest {

    @Before
    public void setUp() {
        PlayerTest.freshDb();
    }

    @After
    public void tearDown() {
        // Stopping the server and resetting the database after every test keeps a failed test from
        // leaving either behind for the next one.
        TestSupport.stopServer();
        PrivavanTest.resetDatabase();
    }

    /** Taps the first devotional row ("Shiv Chalisa: Path", not yet on disk, saved with "_" for ":") and starts the player it asks for. */
    static ActivityController<DarshanActivity> openFromRow(int trackMillis) throws Exception {
        // The list fetches songs from the server when none are stored, and the fresh database has
        // none, so the server must be up before the tab opens.
        TestSupport.startServer();
        // A one-element array lets openTab hand back the HomeActivity it built; it is needed to
        // read the intent the row tap recorded.
        HomeActivity[] home = new HomeActivity[1];
        RecyclerView list = PrivavanTest.openTab(home);
        // Rows appear only after the fetch completes, so the test polls for up to 5 s until all
        // three are laid out.
        TestSupport.waitUntil("rows", 5000, () -> list.getChildCount() == 3);
        list.getChildAt(0).performClick();
        // Under Robolectric the tap only records the intent; it is replayed below to build
        // DarshanActivity.
        Intent intent = shadowOf(home[0]).getNextStartedActivity();

        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Each bundled raw sound the player may load gets a 2000 ms length, because
        // ShadowMediaPlayer needs media info for every data source it prepares.
        for (int raw : new int[]{R.raw.hotomso, R.raw.oitrishital, R.raw.jogomoyo, R.raw.jay_pelberia_cha,
                R.raw.aarti_ganesh, R.raw.ganesh_dhun}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + pkg + "/" + raw),
                    new ShadowMediaPlayer.MediaInfo(2000, 0));
        }
        // The file is absent before the player opens, so a non-empty file afterwards shows that
        // the download ran.
        File track = new File(RuntimeEnvironment.getApplication().getFilesDir(), "privavan/Shiv Chalisa_ Path.mp3");
        assertFalse(track.exists());
        // trackMillis sets the fake track length. It is 3000 in the first test and 200 in the
        // repeat test, so one play ends within a 250 ms idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getPath()),
                new ShadowMediaPlayer.MediaInfo(trackMillis, 0));

        // setup() runs create, start and resume. The download and playback finish later, hence the
        // wait of up to 10 s.
        ActivityController<DarshanActivity> controller = Robolectric.buildActivity(DarshanActivity.class, intent).setup();
        DarshanActivity darshan = controller.get();
        TestSupport.waitUntil("download and play", 10000, () -> darshan.getMediaPlayer().isPlaying());
        assertTrue(track.length() > 0);
        // A hidden llProgress shows that the download progress view was dismissed by the time
        // playback began.
        assertEquals(View.GONE, darshan.binding.llProgress.getVisibility());
        return controller;
    }

    static int icon(ImageView view) {
        // Compares icons by the resource id that the shadow records for the drawable.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rowTrackDownloadsPlaysAndRitualsToggle() throws Exception {
        ActivityController<DarshanActivity> controller = openFromRow(3000);
        DarshanActivity darshan = controller.get();
        DarshanBinding binding = darshan.binding;
        // Playback has already started, so the button shows pause on entry.
        assertEquals(R.drawable.ic_pause, icon(binding.playButton));

        binding.playButton.performClick();
        assertFalse(darshan.getMediaPlayer().isPlaying());
        assertEquals(R.drawable.ic_play, icon(binding.playButton));
        binding.playButton.performClick();
        assertTrue(darshan.getMediaPlayer().isPlaying());

        // seek to the middle of the waveform bar: 1.5 s of 3 s
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at half the width seeks to 0.5 × 3000 = 1500 ms, checked with a 50
        // ms tolerance.
        binding.waveformSeekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, binding.waveformSeekBar.getWidth() / 2f, 5, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(1500, darshan.getMediaPlayer().getCurrentPosition(), 50);

        binding.introButton.performClick();
        assertTrue(darshan.getIntroPlayer().isPlaying());
        assertNotNull(binding.introButton.getAnimation());
        binding.outroButton.performClick();
        assertTrue(darshan.getOutroPlayer().isPlaying());
        assertNotNull(binding.outroImage.getAnimation());

        // Each ritual button toggles. The first tap shows its view and the on icon, and for the
        // bell it also starts a looping tone. The second tap reverses them.
        binding.toneButton.performClick();
        assertEquals(View.VISIBLE, binding.toneView.getVisibility());
        assertEquals(R.drawable.ic_bell_on, icon(binding.toneButton));
        assertTrue(darshan.getTonePlayer().isPlaying() && darshan.getTonePlayer().isLooping());
        binding.toneButton.performClick();
        assertEquals(View.GONE, binding.toneView.getVisibility());
        assertEquals(R.drawable.ic_bell_off, icon(binding.toneButton));
        assertFalse(darshan.getTonePlayer().isPlaying());

        binding.flowerButton.performClick();
        assertEquals(View.VISIBLE, binding.flowerView.getVisibility());
        assertEquals(R.drawable.ic_flower_on, icon(binding.flowerButton));
        binding.flowerButton.performClick();
        assertEquals(R.drawable.ic_flower_off, icon(binding.flowerButton));

        binding.dropButton.performClick();
        // falling drops animate without end, so idling would never finish: run tasks one by one
        for (int i = 0; i < 100 && binding.dropAnimationView.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(binding.dropAnimationView.getChildCount() > 0);
        binding.dropButton.performClick();
        // The second tap must remove every drop view.
        assertEquals(0, binding.dropAnimationView.getChildCount());

        // The first back press asks for confirmation. No keeps the player open, and OK on the
        // second press finishes it.
        darshan.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btnNoConfirmation).performClick();
        assertFalse(ask.isShowing() || darshan.isFinishing());
        darshan.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOKConfirmation).performClick();
        assertTrue(darshan.isFinishing());
        // Drives the activity down to destroy before tearDown resets the database.
        controller.pause().stop().destroy();
    }

    /** Picks a repeat option in the settings dialog. */
    static void pickRepeat(DarshanActivity darshan, int option) {
        darshan.binding.settingButton.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The click fires the dialog's single-choice handler with option as the picked index.
        dialog.getListView().performItemClick(null, option, option);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void repeatModesStopAfterOneOrCountToLimit() throws Exception {
        DarshanActivity darshan = openFromRow(200).get();
        pickRepeat(darshan, 1); // "1 time"
        // With a 200 ms track, 250 ms lets one play end. In the one-time mode it then stops, shows
        // the reward icon and a count of 1.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        assertFalse(darshan.getMediaPlayer().isPlaying());
        assertEquals(R.drawable.ic_reward_ad, icon(darshan.binding.playButton));
        assertEquals("1", darshan.binding.tvCount.getText().toString());

        pickRepeat(darshan, 2); // "11 times"
        // The earlier run stopped the track, so the play button starts it again.
        darshan.binding.playButton.performClick();
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        assertTrue(darshan.getMediaPlayer().isPlaying());
        int first = Integer.parseInt(darshan.binding.tvCount.getText().toString());
        // Mid-run, the count must have started but not yet reached the 11 limit.
        assertTrue(first >= 1 && first < 11);
        // Thirty steps of 250 ms make 7.5 s, well over 11 × 200 ms = 2.2 s. The loop exits early
        // once playback stops.
        for (int i = 0; i < 30 && darshan.getMediaPlayer().isPlaying(); i++) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
        assertFalse(darshan.getMediaPlayer().isPlaying());
        assertEquals("11", darshan.binding.tvCount.getText().toString());
        // The final count is also saved under "count" in the shared preferences, read back here
        // through PrefsSnapshot.
        assertEquals(11, PrefsSnapshot.getPreferences(darshan).getInt("count", 0));
        assertEquals(R.drawable.ic_reward_ad, icon(darshan.binding.playButton));
    }
}
