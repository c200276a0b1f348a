/*
 * Starts the app as the launcher would and records each screen: the package's launch intent must
 * name SplashActivity, the splash must start HomeActivity, and both screens are saved through
 * TestSupport.screenshot. NATIVE graphics mode makes the drawing calls produce real pixels in
 * those images.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.home.HomeActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.splash.SplashActivity;

/**
 * Starts the app the way the launcher does: the package's launch intent opens the splash, which
 * hands on to the home screen. Each screen is saved as a PNG in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void launcherOpensSplashThenHome() throws Exception {
        // This returns null when the package declares no launcher activity, which the next
        // assertion reports.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("app.pelberia.bhandari.shiva.mahadev.ringtone");
        assertNotNull("no launcher activity", launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Running five seconds of queued main-looper work lets the splash's delayed start of Home
        // fire.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        TestSupport.screenshot(splash, "1-splash");
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash started: " + next);
        assertNotNull("splash opened nothing", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Pending layout and posted work run first, so the screenshot shows the finished home
        // screen.
        ShadowLooper.idleMainLooper();
        TestSupport.screenshot(home, "2-home");
        System.out.println("now showing: " + home.getClass().getSimpleName());
    }
}
