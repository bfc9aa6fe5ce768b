package com.elmetor.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.android.volley.NetworkDispatcher;
import com.elmetor.android.utils.ApiUrls;
import com.squareup.picasso.PicassoProvider;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Runs the app in Robolectric against the stand-in server of stubs/server, started in this JVM. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The field is static because the helpers that use it are static.
     */
    protected static StubServer server;

    @Before
    public void resetApp() {
        // The port of the app's own server address setting; one server for the whole run (all
        // tests share one Robolectric configuration, so one copy of StubServer).
        server = StubServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
        // The server lives across tests, so whatever earlier tests left on it is cleared first.
        server.reset();
        // The companion's ad status is static and outlives the app instance, so each test starts
        // from the same value.
        ApiUrls.Companion.setAdStatus("0");
        // Robolectric starts no manifest providers; Picasso.get() needs its provider's context.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads). */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        // The wait is capped at ten seconds; on timeout the test fails and names the condition.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // The looper is idled before the check so that results already posted are delivered
            // first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The main looper runs only when idled here; the sleep gives the server and
                // network threads time in between.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is set again instead of being swallowed.
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Volley's network threads alive now: a request queue that is never stopped keeps its own. */
    protected static long networkThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    /** Runs the main looper for a while, for checks that nothing arrives. */
    protected static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // One last idle runs any work posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
