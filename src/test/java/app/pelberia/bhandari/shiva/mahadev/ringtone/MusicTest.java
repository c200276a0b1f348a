/*
 * Tests ChangeMusicActivity, the editor's music picker, against the test server that TestSupport
 * starts before each test and stops after it. setUp also gives each test a fresh database and
 * gives every shadow player a 2000 ms duration; tearDown clears the PAGE_NUMBER_VALUE property
 * that one test sets. open builds the screen from an intent, either the editor's or null, and
 * listed waits until it shows the given number of rings with the progress bar gone. The tests
 * cover search, download then play, using a ring back in the editor, the view-model player across
 * recreation, a rebound row's coroutine count, a 202 reply and the cached fallback.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.ChangeMusicActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoEditActivity;
import utils.AudioPathUtils;

/** The editor's "change music" screen lists the served rings, plays one and uses it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the editor's thumbnails decode real images
public class MusicTest {

    @Before
    public void setUp() throws Exception {
        PlayerTest.freshDb();
        TestSupport.startServer();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
        // Clearing the property keeps the page setting from one test out of the later tests in the
        // same JVM.
        System.clearProperty("PAGE_NUMBER_VALUE");
    }

    /** Opens the music screen as the editor does and waits until it lists {@code rows} rings. */
    static ChangeMusicActivity open(Intent intent, int rows) throws Exception {
        return listed(Robolectric.buildActivity(ChangeMusicActivity.class, intent).setup().get(), rows);
    }

    /** Waits until the music screen lists {@code rows} rings. */
    static ChangeMusicActivity listed(ChangeMusicActivity music, int rows) throws Exception {
        // Both the count and the hidden progress bar are required, so the load has finished rather
        // than shown only part of the list.
        TestSupport.waitUntil(rows + " rings", 10000, () -> list(music).getAdapter().getItemCount() == rows
                && music.binding.progressBar.getVisibility() == View.GONE);
        return music;
    }

    static RecyclerView list(ChangeMusicActivity music) {
        return music.binding.recyclerView;
    }

    static Intent openFromEditor(VideoEditActivity editor) {
        // audioMusic opens the overlay, and audioTextMusic inside it starts the picker for result.
        // The intent is returned so the result can later be passed back with it.
        editor.binding.audioMusic.performClick();
        editor.binding.audioTextMusic.performClick();
        Intent intent = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ChangeMusicActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String title(ChangeMusicActivity music, int pos) {
        // findViewHolderForAdapterPosition gives null for a position that is not bound, so this is
        // used only after the list has shown its rows.
        return ((android.widget.TextView) list(music).findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.title)).getText().toString();
    }

    static boolean icon(View row, int drawable) {
        android.widget.ImageView icon = row.findViewById(R.id.icon);
        // Drawables loaded from the same resource share a ConstantState, so equal states mean the
        // icon came from that drawable.
        return icon.getDrawable().getConstantState() == row.getContext().getDrawable(drawable).getConstantState();
    }

    @Test
    public void listSearchPlayAndUseRingInEditor() throws Exception {
        // Four templates are listed, and the server returns four rings with Bell first.
        VideoEditActivity editor = EditorTest.openEditor(4);
        Intent intent = openFromEditor(editor);
        ChangeMusicActivity music = open(intent, 4);
        assertEquals("Bell", title(music, 0));

        music.binding.searchView.setQuery("nothing like it", false);
        // The search filter is applied at once, so the empty result is checked without waiting.
        assertEquals(0, list(music).getAdapter().getItemCount());
        music.binding.searchView.setQuery("", false);
        music.binding.searchView.findViewById(androidx.appcompat.R.id.search_close_btn).performClick();
        // Restoring the list after close happens later, so this waits.
        TestSupport.waitUntil("list restored", 3000, () -> list(music).getAdapter().getItemCount() == 4);
        music.binding.searchView.setQuery("fLu", false);
        // "fLu" finds Flute alone, so matching ignores case.
        assertEquals(1, list(music).getAdapter().getItemCount());
        TestSupport.waitUntil("Flute row", 3000, () -> "Flute".equals(title(music, 0)));

        // tap on the found row: Flute (id 2) is downloaded to filesDir/Rings/<id>, then played; a second tap pauses
        MediaPlayer player = music.reelsViewModel().getPlayer();
        // The player is taken from the view model before the tap, so the checks below follow that
        // same instance.
        list(music).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image).performClick();
        File ring = new File(music.getFilesDir(), "Rings/2");
        TestSupport.waitUntil("ring plays", 10000, () -> ring.length() > 0 && player.isPlaying());
        // Only the tapped ring is downloaded; Bell (id 1) is not.
        assertFalse(new File(music.getFilesDir(), "Rings/1").exists());
        View row = list(music).findViewHolderForAdapterPosition(0).itemView, use = row.findViewById(R.id.button);
        // Once playing, the row shows its use button and the pause icon.
        TestSupport.waitUntil("use button, pause icon", 3000, () -> use.getVisibility() == View.VISIBLE && icon(row, R.drawable.ic_pause));
        row.findViewById(R.id.image).performClick();
        // Pausing is immediate, but the icon changes later.
        assertFalse(player.isPlaying());
        TestSupport.waitUntil("play icon", 3000, () -> icon(row, R.drawable.ic_play));

        use.performClick();
        TestSupport.waitUntil("back to editor", 5000, music::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(music).getResultCode());
        File audio = new File(AudioPathUtils.getAudioPath(editor));
        // Using a ring copies its downloaded file byte for byte to the editor's audio path, then
        // finishes with RESULT_OK.
        assertArrayEquals(Files.readAllBytes(ring.toPath()), Files.readAllBytes(audio.toPath()));
        MediaPlayer old = editor.mediaPlayer;
        // Passes the picker's result back, as the system would on return to the editor.
        shadowOf(editor).receiveResult(intent, shadowOf(music).getResultCode(), shadowOf(music).getResultIntent());
        // The editor builds a new MediaPlayer for the new music and starts it.
        assertNotSame(old, editor.mediaPlayer);
        assertTrue(editor.mediaPlayer.isPlaying());
    }

    @Test
    public void playerOutlivesRecreationAndIsReleasedOnFinish() throws Exception {
        // No intent here: the screen is opened directly, not from the editor.
        ActivityController<ChangeMusicActivity> controller = Robolectric.buildActivity(ChangeMusicActivity.class).setup();
        MediaPlayer player = controller.get().reelsViewModel().getPlayer();
        // recreate() builds a new activity that shares the old one's ViewModelStore.
        ChangeMusicActivity music = listed(controller.recreate().get(), 4);
        // the view model and its player survive the recreation, unreleased
        assertSame(player, music.reelsViewModel().getPlayer());
        assertNotEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        list(music).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image).performClick();
        TestSupport.waitUntil("ring plays", 10000, player::isPlaying);
        music.finish();
        // Finishing, then pausing, stopping and destroying is the full exit path, and after it the
        // player is at END.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void reboundRowKeepsOneStateCollector() throws Exception {
        ChangeMusicActivity music = open(null, 4);
        RecyclerView.ViewHolder row = list(music).findViewHolderForAdapterPosition(0);
        // The children of the lifecycle scope's Job are its running coroutines, counted before any
        // rebinding.
        Job scope = JobKt.getJob(LifecycleOwnerKt.getLifecycleScope(music).getCoroutineContext());
        int collectors = SequencesKt.count(scope.getChildren());
        // scrolling binds the same row to other rings
        for (int i = 1; i <= 6; i++) {
            // i % 4 binds the one holder to positions 1, 2, 3, 0, 1 and 2, as scrolling would.
            list(music).getAdapter().bindViewHolder(row, i % 4);
        }
        // Lets any coroutine launched by the binds start before counting.
        ShadowLooper.idleMainLooper();
        // An unchanged count means each bind replaces the row's earlier state collector instead of
        // adding another.
        assertEquals(collectors, SequencesKt.count(scope.getChildren()));
    }

    @Test
    public void status202ToastsNoMoreSongs() throws Exception {
        // the stand-in answers 202 when asked for a page past the end
        System.setProperty("PAGE_NUMBER_VALUE", "2");
        // The screen asks for page 2, gets 202, toasts "No more songs" and lists nothing.
        ChangeMusicActivity music = Robolectric.buildActivity(ChangeMusicActivity.class).setup().get();
        TestSupport.waitUntil("toast", 10000, () -> "No more songs".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list(music).getAdapter().getItemCount());
    }

    @Test
    public void failedRequestShowsCachedRings() throws Exception {
        open(null, 4);
        // The day of the month as text, which the screen stores under "date" in ringtone_prefs
        // once it has saved the rings.
        String day = "" + java.util.Calendar.getInstance().get(java.util.Calendar.DATE);
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ringtone_prefs", 0);
        TestSupport.waitUntil("rings stored", 5000, () -> day.equals(prefs.getString("date", null)));
        // another day, so the screen asks the server again, which is now gone
        prefs.edit().putString("date", "day before").commit();
        TestSupport.stopServer();
        // With the server gone, the four stored rings are shown again in the same order.
        ChangeMusicActivity music = open(null, 4);
        assertEquals("Bell", title(music, 0));
    }
}
