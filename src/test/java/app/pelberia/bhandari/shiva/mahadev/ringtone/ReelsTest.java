/*
 * Checks the Reels tab: online it shows four templates, two from videoUris and two served ones
 * held in pendingItems, and tapping a row opens VideoEditActivity. setUp gives each test a fresh
 * database, a running content server and a 2 s length for every preview. openTab builds Home,
 * switches tabs and polls the navigation host until its primary fragment is a ReelsFragment with
 * the expected row count. tap scrolls to a row, clicks it and polls the application for the editor
 * intent. The tests cover the same-day cache, offline use, password-protected packages and
 * interrupted downloads.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.HttpContext;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.pelberia.bhandari.shiva.mahadev.ringtone.model.ReelsContent;
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoEditActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.fragment.ReelsFragment;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.home.HomeActivity;

/** The Reels tab lists bundled and served templates and opens one in the editor. */
@RunWith(RobolectricTestRunner.class)
public class ReelsTest {
    /**
     * The instance field serves the tests, while the static helpers use app() because static code
     * cannot read it.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        PlayerTest.freshDb();
        TestSupport.startServer();
        // every preview (bundled file or served URL) plays as a 2 s clip
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /** Opens Home, switches to the Reels tab and waits until it lists {@code rows} templates. */
    static ReelsFragment openTab(int rows) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_reels);
        // A one-slot array because the lambda can only capture effectively final locals yet must
        // hand the fragment out.
        ReelsFragment[] tab = {null};
        TestSupport.waitUntil(rows + " reels", 10000, () -> {
            // The fragment is looked up again on every poll, because it is null, or not yet a
            // ReelsFragment, until navigation settles.
            Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            Fragment primary = host.getChildFragmentManager().getPrimaryNavigationFragment();
            tab[0] = primary instanceof ReelsFragment ? (ReelsFragment) primary : null;
            return tab[0] != null && tab[0].reelsAdapter != null && tab[0].reelsAdapter.getItemCount() == rows;
        });
        return tab[0];
    }

    /** Taps the row at the position the way a user does and returns the screen it opened. */
    static Intent tap(ReelsFragment tab, int position) throws Exception {
        RecyclerView list = tab.requireView().findViewById(R.id.reelsRecyclerView);
        // Rows that are off screen have no view holder, so scrolling first is what makes the
        // lookup below succeed.
        list.scrollToPosition(position);
        TestSupport.waitUntil("row " + position, 5000, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent[] next = {null};
        // Up to 20 s, because opening a served template may first download and unpack its package.
        TestSupport.waitUntil("editor", 20000, () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(VideoEditActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void tabListsBundledThenServedAndOpensBundledInEditor() throws Exception {
        ReelsFragment tab = openTab(4);
        // 2 uris plus 2 pending items make the 4 rows that openTab waited for, and content/video
        // holds two files.
        assertEquals(2, tab.videoUris.size());
        assertEquals(2, tab.pendingItems.size());
        assertTrue(new File(app.getFilesDir(), "content/video").list().length == 2);
        String name = tab.videoUris.get(0).toString();
        Intent editor = tap(tab, 0);
        // The editor's "uri" extra is the video file's base name, so a file ending in
        // "/bundled_a.mp4" gives the extra "bundled_a".
        assertTrue(name.endsWith("/" + editor.getStringExtra("uri") + ".mp4"));
        assertTrue(editor.getStringExtra("uri").startsWith("bundled_"));
    }

    @Test
    public void sameDayUsesCachedServedReelsAndNoNetworkShowsBundledOnly() throws Exception {
        openTab(4);
        // the fetch stored the templates and the day
        String day = "" + java.util.Calendar.getInstance().get(java.util.Calendar.DATE);
        // The fetch records the day of the month under "reelsdate" in the ringtone_prefs file.
        assertEquals(day, app.getSharedPreferences("ringtone_prefs", 0).getString("reelsdate", null));
        TestSupport.stopServer();
        // The server is stopped, yet four rows appear, so the served templates come from the
        // same-day cache.
        ReelsFragment again = openTab(4);
        assertEquals(2, again.pendingItems.size());

        // No active network makes the tab show only the two rows from videoUris.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ReelsFragment offline = openTab(2);
        // Draining two seconds of main-looper work makes sure no late update adds rows after the
        // count of 2.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, offline.reelsAdapter.getItemCount());
    }

    @Test
    public void servedReelIsDownloadedAndExtractedOnlyWithTheRightPassword() throws Exception {
        ReelsFragment tab = openTab(4);
        ReelsContent served = (ReelsContent) tab.pendingItems.get(0);
        // The last path segment of the zip URL names the package file under filesDir/Zip.
        String zipName = android.net.Uri.parse(served.getZippath()).getLastPathSegment();
        File temp = new File(app.getFilesDir(), "content/temp");
        // a package already in filesDir/Zip is not downloaded again; this one has another password
        File zip = new File(app.getFilesDir(), "Zip/" + zipName);
        zip.getParentFile().mkdirs();
        File data = new File("stubs/server/data/reels/templates/" + zipName.replace(".zip", "") + "/data.json");
        // The external zip tool must be on the PATH: -j drops folder names, -q silences output and
        // -P sets a password that the app will not use.
        Process zipTool = new ProcessBuilder("zip", "-j", "-q", "-P", "not-the-password", zip.getPath(), data.getPath()).start();
        assertEquals(0, zipTool.waitFor());
        // tap still requires the editor to open, but nothing is unpacked from a package with the
        // wrong password.
        tap(tab, 2);
        assertFalse(new File(temp, "data.json").exists());

        // With the file gone, the next tap has to download the package again.
        zip.delete();
        Intent editor = tap(tab, 2);
        assertTrue(zip.length() > 0);
        assertTrue(new File(temp, "data.json").exists());
        assertTrue(new File(temp, "img_0.jpg").exists());
        assertEquals(zip.getPath(), editor.getStringExtra("path"));
        assertEquals(served.getZippath(), ((ReelsContent) editor.getSerializableExtra("content")).getZippath());
    }

    @Test
    public void brokenDownloadLeavesNoPartialPackage() throws Exception {
        ReelsFragment tab = openTab(4);
        ReelsContent served = (ReelsContent) tab.pendingItems.get(0);
        File zip = new File(app.getFilesDir(), "Zip/" + android.net.Uri.parse(served.getZippath()).getLastPathSegment());
        // the connection drops after the first bytes of the package
        HttpContext cut = TestSupport.server.createContext("/reels/zip/", ex -> {
            ex.sendResponseHeaders(200, 100000);
            ex.getResponseBody().write(new byte[] {'P', 'K', 3, 4, 0, 0, 0, 0});
            ex.getResponseBody().flush();
            ex.close();
        });
        tap(tab, 2);
        // The cut-off transfer leaves no file behind, so the next tap downloads again instead of
        // reusing it.
        assertFalse(zip.exists());
        // Once this context is removed, the server's usual handler answers and the download
        // completes.
        TestSupport.server.removeContext(cut);
        tap(tab, 2);
        assertTrue(new File(app.getFilesDir(), "content/temp/data.json").exists());
    }
}
