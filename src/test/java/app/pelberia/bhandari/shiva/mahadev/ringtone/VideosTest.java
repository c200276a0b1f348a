/*
 * Robolectric tests of the exported-videos list and the player it opens, run against two copies of
 * a bundled MP4 that setUp places in the FinalVideo folder under the app's files directory. player
 * builds a resumed PlayVideoActivity for one path. share taps its Share button and answers the
 * READ_MEDIA_VIDEO request, so each sharing test goes through the same permission step. Outcomes
 * are read back from Robolectric shadows: started intents, the video path and the latest toast.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.PlayVideoActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoListActivity;

/** The list of exported videos, and playing, pausing and sharing one. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    /**
     * JUnit builds a new test instance for each test, so this folder is resolved again each time,
     * and setUp fills it before every test.
     */
    File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "FinalVideo");

    @Before
    public void setUp() throws Exception {
        TestSupport.forgetFileProviderRoots();
        // Every data source reports a 2000 ms duration and no preparation delay, so the shadow
        // media player behind VideoView can prepare the copied files.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // two earlier exports
        dir.mkdirs();
        for (String name : new String[] {"Vid_1.mp4", "Vid_2.mp4"}) {
            // The same bundled file is copied under both names, so both rows point at real,
            // identical content. REPLACE_EXISTING keeps Files.copy from throwing
            // FileAlreadyExistsException when a file of that name is already there.
            Files.copy(new File("src/main/assets/content/video/bundled_1.mp4").toPath(), new File(dir, name).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so the player has already
     * loaded the "path" extra when it is returned.
     */
    static PlayVideoActivity player(String path) {
        return Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class).putExtra("path", path)).setup().get();
    }

    /** Taps Share; the media permission is then answered with {@code grant}. */
    static void share(PlayVideoActivity player, boolean grant) {
        player.findViewById(R.id.actionButton).performClick();
        // Only the first requested permission is checked and answered, since the results array
        // holds exactly one entry.
        ShadowActivity.PermissionsRequest ask = shadowOf(player).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_MEDIA_VIDEO, ask.requestedPermissions[0]);
        player.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void reelsButtonListsExportsAndRowOpensPlayer() throws Exception {
        ReelsTest.openTab(2).requireView().findViewById(R.id.variant).performClick();
        // The tab's button starts the list through the application context, so its intent is taken
        // from the application shadow, not from an activity.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list fills in after a delay, so this polls for up to 3000 ms until there are two
        // rows, one for each file setUp copied.
        TestSupport.waitUntil("rows", 3000, () -> rows.getChildCount() == 2);
        // File.list gives no fixed order, so the expected name is taken from the listing rather
        // than assumed to be Vid_1. Row 0 has to match that first entry.
        String name = new File(dir.list()[0]).getName();
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(new File(dir, name).getPath(), play.getStringExtra("path"));
        list.findViewById(R.id.backButton).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void playerPlaysPausesResumesAndShares() throws Exception {
        File video = new File(dir, "Vid_1.mp4");
        PlayVideoActivity player = player(video.getPath());
        VideoView videoView = player.findViewById(R.id.videoView);
        View playIcon = player.findViewById(R.id.playIcon);
        assertEquals(video.getPath(), shadowOf(videoView).getVideoPath());
        // Playback starts on open, with no tap needed. Each later tap on the video toggles between
        // paused, with the play icon shown, and playing, with it gone.
        assertTrue(videoView.isPlaying());
        videoView.performClick();
        assertFalse(videoView.isPlaying());
        assertEquals(View.VISIBLE, playIcon.getVisibility());
        videoView.performClick();
        assertTrue(videoView.isPlaying());
        assertEquals(View.GONE, playIcon.getVisibility());

        share(player, true);
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(player.getString(R.string.share_via_str), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The read grant lets the receiving app open the content URI without holding storage
        // permission itself.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(player.getPackageName() + ".provider", uri.getAuthority());
        // Reading the stream back through the content resolver shows that the URI resolves to the
        // exact bytes of the file being played.
        try (java.io.InputStream in = player.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(video.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void missingFileToasts() {
        // No file of this name is ever created, so sharing must stop at the not-found toast.
        PlayVideoActivity player = player(new File(dir, "gone.mp4").getPath());
        share(player, true);
        assertEquals(player.getString(R.string.file_not_found), ShadowToast.getTextOfLatestToast());
        // This drains every started intent until null, so a chooser anywhere in the queue fails
        // the test.
        for (Intent started; (started = shadowOf(player).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CHOOSER, started.getAction());
        }
    }

    @Test
    public void refusedPermissionOpensAppSettings() {
        PlayVideoActivity player = player(new File(dir, "Vid_2.mp4").getPath());
        share(player, false);
        // A denied media permission sends the user to this app's details page in Settings, not to
        // a share sheet.
        Intent settings = shadowOf(player).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + player.getPackageName(), settings.getDataString());
    }
}
