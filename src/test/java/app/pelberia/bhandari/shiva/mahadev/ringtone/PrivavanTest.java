/*
 * Checks the devotional tab end to end against the test content server: the list is fetched and
 * stored, a row opens DarshanActivity, a tampered response is rejected, and a stored list is
 * reused without any request. Each test starts from PlayerTest's fresh database and reaches the
 * tab through openTab, which waits for the progress bar to go away. tearDown clears the server's
 * static tamperHmac switch, stops the server and closes the static database, so nothing one test
 * sets carries into the next.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.pelberia.bhandari.shiva.mahadev.ringtone.data.local.AppDatabase;
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.SongDatum;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.home.HomeActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.privavan.DarshanActivity;
import app.util.PrefsSnapshot;

/** The devotional tab fetches the encrypted list, stores it and opens a row in the player. */
@RunWith(RobolectricTestRunner.class)
public class PrivavanTest {

    @Before
    public void setUp() {
        PlayerTest.freshDb();
    }

    @After
    public void tearDown() throws Exception {
        // ContentServer sits in the unnamed package and cannot be imported here, so its static
        // switch is reached by reflection; left true, it would tamper the next test's responses
        // too.
        Class.forName("ContentServer").getField("tamperHmac").setBoolean(null, false);
        TestSupport.stopServer();
        resetDatabase();
    }

    /** The database instance is static and would outlive the test's files; the next test builds its own. */
    static void resetDatabase() {
        // Closing before nulling releases the open database, so the next freshDb does not meet a
        // handle on the previous test's files.
        if (AppDatabase.instance != null) AppDatabase.instance.close();
        AppDatabase.instance = null;
    }

    /** Opens the home screen and selects the fourth tab; returns the tab's list once it is shown. */
    static RecyclerView openTab(HomeActivity[] out) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The one-slot array lets callers also get the activity back while the list is returned;
        // pass null when it is not needed.
        if (out != null) out[0] = home;
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_privavan);
        View progress = home.findViewById(R.id.progressBar);
        // This returns once loading ends whether or not rows arrived, so the tampered test can
        // still inspect an empty list.
        TestSupport.waitUntil("list set", 10000, () -> progress.getVisibility() == View.GONE);
        return home.findViewById(R.id.recyclerView);
    }

    static String rowName(RecyclerView list, int row) {
        // getChildAt counts laid-out child views, which match adapter positions only while the
        // list sits unscrolled at the top.
        return ((TextView) list.getChildAt(row).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void tabListsServerSongsAndRowOpensDarshan() throws Exception {
        TestSupport.startServer();
        HomeActivity[] home = new HomeActivity[1];
        RecyclerView list = openTab(home);
        TestSupport.waitUntil("rows", 5000, () -> list.getChildCount() == 3);
        assertEquals("Om Namah Shivaya", rowName(list, 1));
        // After a good fetch the "privavan" preference holds the day of the month as text, for
        // example "7" on the 7th.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DATE)),
                PrefsSnapshot.getPreferences(home[0]).getString("privavan", null));

        list.getChildAt(1).performClick();
        Intent next = shadowOf(home[0]).getNextStartedActivity();
        assertEquals(DarshanActivity.class.getName(), next.getComponent().getClassName());
        // The click passes the row index (1), the tapped song and the whole list of 3 on to the
        // player.
        assertEquals(1, next.getIntExtra("POSITION", -1));
        assertEquals("Om Namah Shivaya", ((SongDatum) next.getSerializableExtra("songName")).getName());
        assertEquals(3, ((ArrayList<?>) next.getSerializableExtra("songArray")).size());
    }

    @Test
    public void tamperedHmacShowsNoList() throws Exception {
        // The switch is set before the server starts, so even the first response is tampered; no
        // rows and no stored day then show that a rejected list is neither shown nor saved.
        Class.forName("ContentServer").getField("tamperHmac").setBoolean(null, true);
        TestSupport.startServer();
        HomeActivity[] home = new HomeActivity[1];
        RecyclerView list = openTab(home);
        assertEquals(0, list.getAdapter().getItemCount());
        assertNull(PrefsSnapshot.getPreferences(home[0]).getString("privavan", null));
    }

    @Test
    public void storedListShowsWithoutServer() throws Exception {
        TestSupport.startServer();
        RecyclerView first = openTab(null);
        TestSupport.waitUntil("rows", 5000, () -> first.getChildCount() == 3);
        TestSupport.stopServer();
        // in its place, a server that only counts requests: a stored list must not ask it
        AtomicInteger asked = new AtomicInteger();
        // Port 0 asks the system for any free port.
        HttpServer counting = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // A 500 with length -1 sends no body, and every request bumps the counter.
        counting.createContext("/", ex -> { asked.incrementAndGet(); ex.sendResponseHeaders(500, -1); ex.close(); });
        counting.start();
        System.setProperty("server", "http://localhost:" + counting.getAddress().getPort() + "/");
        try {
            RecyclerView list = openTab(null);
            TestSupport.waitUntil("rows", 5000, () -> list.getChildCount() == 3);
            assertEquals("Mahamrityunjay Mantra", rowName(list, 2));
            // Zero requests proves the three rows came from the list stored by the first open.
            assertEquals(0, asked.get());
        } finally {
            // Stopping in finally frees the port even when an assertion fails; tearDown stops only
            // TestSupport.server, not this one.
            counting.stop(0);
        }
    }
}
