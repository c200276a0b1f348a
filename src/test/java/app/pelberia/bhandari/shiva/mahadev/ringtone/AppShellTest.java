/*
 * Robolectric tests of the app shell. The first test writes one song row through a CallbackRouter
 * on a worker thread and reads it back through the DAO. The second checks that the splash starts
 * Home when the update check fails or returns OK, and finishes without starting anything when
 * cancelled. The last selects every bottom-navigation item and checks that the nav controller
 * lands on the matching destination.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.pelberia.bhandari.shiva.mahadev.ringtone.application.App;
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.SongDatum;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.home.HomeActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.splash.SplashActivity;
import app.ui.support.CallbackRouter;

/** The database, the splash's update result and the bottom navigation. */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    @Test
    public void databaseOpensAndARowReadsBack() throws Exception {
        // Runs before any use of App.appDatabase, which the next line reads.
        PlayerTest.freshDb();
        assertEquals("app_database", App.appDatabase.getOpenHelper().getDatabaseName());
        SongDatum ring = new SongDatum();
        ring.setId("s1");
        ring.setName("Aarti");
        ring.setPath("http://localhost/s1.mp3");
        ArrayList<SongDatum> rings = new ArrayList<>();
        rings.add(ring);
        // Room refuses the main thread, so this runs where the app runs it: on a worker.
        List<SongDatum> back = Executors.newSingleThreadExecutor().submit(() -> {
            // The insert and the read share one submitted task, so get() returns only after the
            // row is written and read back.
            new CallbackRouter(4).insertRings(rings);
            return App.appDatabase.datumRingDao().getRingTones();
        }).get();
        assertEquals(1, back.size());
        assertEquals("Aarti", back.get(0).getName());
    }

    @Test
    public void failedUpdateCheckOrResultOkOpensHomeAndCancelFinishes() {
        SplashActivity ok = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling the main looper lets the failed update check deliver its result, so the start of
        // Home is recorded before it is asserted.
        ShadowLooper.idleMainLooper();
        // No Play Store here, so the update check fails and the splash moves on.
        assertEquals(HomeActivity.class.getName(), shadowOf(ok).getNextStartedActivity().getComponent().getClassName());
        // Request code 12 with RESULT_OK must record a second start of Home.
        ok.onActivityResult(12, Activity.RESULT_OK, null);
        assertEquals(HomeActivity.class.getName(), shadowOf(ok).getNextStartedActivity().getComponent().getClassName());

        // Built with create() only. The assertions below expect the cancel to finish it with no
        // activity started.
        SplashActivity cancelled = Robolectric.buildActivity(SplashActivity.class).create().get();
        cancelled.onActivityResult(12, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(cancelled).getNextStartedActivity());
    }

    @Test
    public void eachMenuItemNavigatesToItsTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BottomNavigationView nav = home.findViewById(R.id.nav_view);
        NavController controller = ((NavHostFragment) home.getSupportFragmentManager().getFragments().get(0)).getNavController();
        // Walking from the last item down means each selection differs from the one before,
        // including the first item, which starts selected.
        for (int i = nav.getMenu().size() - 1; i >= 0; i--) {
            MenuItem item = nav.getMenu().getItem(i);
            nav.setSelectedItemId(item.getItemId());
            // Lets any work queued by the selection finish before the current destination is read.
            ShadowLooper.idleMainLooper();
            // The item's title is the failure message. The check relies on each menu item id
            // equalling its navigation destination id.
            assertEquals(item.getTitle().toString(), item.getItemId(), controller.getCurrentDestination().getId());
        }
    }
}
