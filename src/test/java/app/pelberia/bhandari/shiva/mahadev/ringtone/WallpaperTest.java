/*
 * Robolectric tests that open the wallpaper tab of HomeActivity and act on its pager through two
 * confirmation dialogs. openTab selects the tab, takes WallpaperFragment as the primary navigation
 * fragment of the first fragment's child manager, and waits until the pager holds 62 pages. answer
 * taps a screen button, then a dialog button, idling the main looper after each. wallpaper reads
 * the system wallpaper back, or null when none was written, so tests can check both what was set
 * and that nothing was. Native graphics mode makes decoded bitmaps carry real pixels to compare.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.home.HomeActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.wallpaper.WallpaperFragment;
import app.util.RingtoneData;

/** The wallpapers tab pages through the images, sets one as the wallpaper or shares it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    private HomeActivity home;
    private ViewPager2 pager;

    @Before
    public void openTab() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_wallpaper);
        // Selecting a tab runs a fragment transaction queued on the main looper, so the fragments
        // exist only after idling.
        ShadowLooper.idleMainLooper();
        Fragment host = home.getSupportFragmentManager().getFragments().get(0);
        WallpaperFragment fragment = (WallpaperFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        pager = fragment.requireView().findViewById(R.id.pager);
        TestSupport.waitUntil("pages", 5000, () -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 62);
    }

    private void answer(int button, int dialogButton) throws Exception {
        home.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(dialogButton).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Bitmap wallpaper() throws Exception {
        // getWallpaperFile can give null, and try-with-resources then skips close, so a missing
        // wallpaper comes back as null.
        try (ParcelFileDescriptor file = WallpaperManager.getInstance(app()).getWallpaperFile(WallpaperManager.FLAG_SYSTEM)) {
            return file == null ? null : BitmapFactory.decodeFileDescriptor(file.getFileDescriptor());
        }
    }

    private static android.content.Context app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    @Test
    public void swipingAndSettingPutsThatPageOnTheWallpaper() throws Exception {
        // Switching without smooth scroll moves the pager in one step, so a single idle settles it
        // on page 2.
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        TestSupport.waitUntil("page image", 5000, () -> ((ImageView) pager.findViewById(R.id.image)).getDrawable() != null);
        TestSupport.screenshot(home, "wallpapers");

        // On the wallpaper tab, previous_button opens the dialog whose OK sets the shown page as
        // the wallpaper.
        answer(R.id.previous_button, R.id.okDialog);
        TestSupport.waitUntil("wallpaper set", 5000, () -> "Wallpaper set successfully".equals(ShadowToast.getTextOfLatestToast()));
        Bitmap expected = BitmapFactory.decodeResource(home.getResources(), RingtoneData.iconResIds[2]);
        Bitmap actual = wallpaper();
        // Each bitmap's centre is taken from its own width and height, so this check still holds
        // where the two differ in size.
        assertEquals(expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2),
                actual.getPixel(actual.getWidth() / 2, actual.getHeight() / 2));
    }

    @Test
    public void leavingTheTabBeforeTheImageLoadsStillSetsTheWallpaper() throws Exception {
        // This does not use answer, because answer idles after OK. Here the tab changes straight
        // after OK, and setting the wallpaper has to finish after the pager has left the window.
        home.findViewById(R.id.previous_button).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.okDialog).performClick();
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_home);
        TestSupport.waitUntil("wallpaper set", 5000, () -> "Wallpaper set successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pager.isAttachedToWindow());
        assertNotNull(wallpaper());
    }

    @Test
    public void cancelLeavesTheWallpaperAndShareSendsAJpeg() throws Exception {
        answer(R.id.previous_button, R.id.cancel_dialog);
        ShadowLooper.idleMainLooper();
        // Cancel must write nothing, so no wallpaper file exists.
        assertNull(wallpaper());

        answer(R.id.next_button, R.id.okDialog);
        // The chooser starts only after the image is prepared, so this peeks without consuming,
        // and the next line takes it off the queue.
        TestSupport.waitUntil("chooser", 5000, () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
    }
}
