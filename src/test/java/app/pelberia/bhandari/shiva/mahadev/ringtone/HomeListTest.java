/*
 * Tests the Home tab's ringtone list against the app database. setUp gives each test a fresh
 * database through PlayerTest.freshDb, homeList waits for all 62 rows and lays them out so every
 * row is a child view, and name reads a child row's title. One test marks a favourite, opens the
 * player with the whole list, then closes and rebuilds the database to check that the mark
 * persists. The other filters the list through the search view and restores it with the close
 * button.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone;

import static app.pelberia.bhandari.shiva.mahadev.ringtone.PlayerTest.homeList;
import static app.pelberia.bhandari.shiva.mahadev.ringtone.PlayerTest.icon;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.pelberia.bhandari.shiva.mahadev.ringtone.application.App;
import app.pelberia.bhandari.shiva.mahadev.ringtone.data.local.AppDatabase;
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.Datum;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.home.HomeActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.player.PlayerActivity;
import app.util.RingtoneData;

/** The Home tab's ringtone list with its database. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {
    @Before
    public void setUp() {
        PlayerTest.freshDb();
    }

    /**
     * row is a child index, and it matches the adapter position only while every row is attached
     * from the top, which homeList and layOut arrange.
     */
    static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void listsMarksAndOpensTones() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = homeList(home);
        assertEquals(RingtoneData.songTitles[0], name(list, 0));
        assertEquals(RingtoneData.iconResIds[0].intValue(), icon(list.getChildAt(0).findViewById(R.id.image)));
        ImageView heart = list.getChildAt(0).findViewById(R.id.favourite);
        heart.performClick();
        // The filled icon is not there at once after the tap, so this polls for it.
        TestSupport.waitUntil("filled heart", 10000, () -> icon(((ImageView) list.getChildAt(0).findViewById(R.id.favourite))) == R.drawable.ic_favorite_fill);

        // Child 3 is the fourth row.
        list.getChildAt(3).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), open.getComponent().getClassName());
        // The player gets the row's id as a string, one above its zero-based position: row 3 sends
        // "4".
        assertEquals("4", open.getStringExtra("ringid"));
        ArrayList<?> sent = (ArrayList<?>) open.getSerializableExtra("list");
        // The whole list of 62 Datum objects travels with the intent, in the same order as the
        // rows.
        assertEquals(62, sent.size());
        assertEquals(RingtoneData.songTitles[3], ((Datum) sent.get(3)).getName());

        // Leave and reopen the app: a new database object on the same file, a new home screen.
        AppDatabase.instance.close();
        // Clearing the static after close lets App.onCreate set up a new database object on the
        // same file.
        AppDatabase.instance = null;
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        RecyclerView again = homeList(Robolectric.buildActivity(HomeActivity.class).setup().get());
        TestSupport.waitUntil("heart kept", 10000, () -> icon(((ImageView) again.getChildAt(0).findViewById(R.id.favourite))) == R.drawable.ic_favorite_fill);
        // Row 1 still shows the empty heart, so only the tapped row was marked.
        assertEquals(R.drawable.ic_heart, icon(again.getChildAt(1).findViewById(R.id.favourite)));
    }

    @Test
    public void searchFiltersAndCloseRestores() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = homeList(home);
        SearchView search = home.findViewById(R.id.searchView);
        // The search view is expanded first so its query and close button act as they do for a
        // user.
        search.setIconified(false);
        search.setQuery("tandav", false);
        // "tandav" matches two titles; "Shiv Tandav" matching shows the filter ignores case.
        TestSupport.waitUntil("two matches", 10000, () -> list.getAdapter().getItemCount() == 2);
        // The filtered rows are laid out again, because getChildAt only sees attached views.
        PlayerTest.layOut(list);
        assertEquals("Shiv Tandav", name(list, 0));
        search.setQuery("zzz", false);
        TestSupport.waitUntil("no match", 10000, () -> list.getAdapter().getItemCount() == 0);
        // The first close tap clears the "zzz" text; with the field empty, the second collapses
        // the search view.
        search.findViewById(androidx.appcompat.R.id.search_close_btn).performClick();
        search.findViewById(androidx.appcompat.R.id.search_close_btn).performClick();
        // Closing search brings back all 62 rows.
        TestSupport.waitUntil("all back", 10000, () -> list.getAdapter().getItemCount() == 62);
        assertTrue(search.isIconified());
    }
}
