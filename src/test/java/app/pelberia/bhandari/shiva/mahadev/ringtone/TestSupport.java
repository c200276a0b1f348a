package app.pelberia.bhandari.shiva.mahadev.ringtone;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * Shared by the tests: the content-server stand-in (stubs/server, started on a free port that the
 * app's "server" setting then points at), waiting for background work, and screenshots.
 */
public final class TestSupport {
    /** The running stand-in; a test may add a context to it to answer one path differently. */
    static HttpServer server;

    private TestSupport() {
    }

    /** Starts stubs/server/ContentServer on a free port and points the app at it. */
    public static String startServer() throws Exception {
        // ContentServer sits in the unnamed package, which code in a named package cannot import,
        // so it is looked up by name.
        Class<?> type = Class.forName("ContentServer");
        // Port 0 lets the system pick a free port. The static start method is invoked with a null
        // receiver.
        server = (HttpServer) type.getMethod("start", int.class).invoke(null, 0);
        // The real bound port is read back, because 0 was asked for.
        String url = "http://localhost:" + server.getAddress().getPort() + "/";
        System.setProperty("server", url);
        return url;
    }

    /** Stops the server; the "server" setting keeps pointing at the now closed port. */
    public static void stopServer() {
        // Calling this twice, or before startServer, does nothing.
        if (server != null) {
            // A delay of 0 closes the server at once, without waiting for exchanges still in
            // progress.
            server.stop(0);
            server = null;
        }
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, and every Robolectric test has
     * its own files directory, so a test that shares files must drop the previous test's roots.
     */
    public static void forgetFileProviderRoots() throws Exception {
        // getDeclaredField throws NoSuchFieldException if the library has no private field by this
        // name.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper until the condition holds, failing after the given time. */
    public static void waitUntil(String what, long millis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Idling first runs whatever the background work has posted, so the condition sees its
            // results.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after the condition, so a condition met at the last
            // moment still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Sleeping in real time lets background threads progress. Idling runs only tasks
            // already due.
            Thread.sleep(20);
        }
    }

    /** Saves the activity's window as target/screens/<name>.png. */
    public static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, for example before the window has been
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
