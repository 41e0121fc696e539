/*
 * Two class-rule servers run side by side with different minversion settings. Each test points the
 * app at one of them through the app.server system property. It then builds MatlabActivity and
 * drains the application's queue of started activities to see which screen the app moved to.
 */
package com.mathworks.matlabmobile;

import static com.mathworks.matlabmobile.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A server that supports only later versions of the app answers the deprecation lookup, and the
 * app leaves for the update screen with the server's message; one that supports the app's own
 * version has no entry, and the app goes on to connect.
 */
@RunWith(RobolectricTestRunner.class)
public class DeprecationTest {
    /**
     * A minimum version of 99 is above the app's own version, so this server reports the app as
     * deprecated.
     */
    @ClassRule
    public static final LocalServer server = new LocalServer("minversion=99");
    /**
     * A minimum of 6.8.0 is taken as the app's own version, so no deprecation entry comes back.
     */
    @ClassRule
    public static final LocalServer current = new LocalServer("minversion=6.8.0");

    @Test
    public void deprecatedVersionShowsTheUpdateScreen() throws Exception {
        // Must be set before the activity is built; both tests set it, so test order does not
        // matter.
        System.setProperty("app.server", server.base);
        MatlabActivity main = Robolectric.buildActivity(MatlabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MatlabActivity.class)).setup().get();
        // A one-element array lets the lambda store the intent it finds.
        Intent[] update = new Intent[1];
        waitFor(() -> {
            // Pulls every queued start until none is left, keeping a DeprecationActivity intent
            // and discarding the others.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (DeprecationActivity.class.getName().equals(next.getComponent().getClassName())) update[0] = next;
            }
            return update[0] != null;
        }, 30_000);
        assertNotNull(update[0]);
        // DeprecationMessages holds a HashMap keyed by language; the English entry is read.
        String message = (String) ((HashMap<?, ?>) update[0].getSerializableExtra("DeprecationMessages")).get("English");
        // The message must mention 99, the server's minimum version.
        assertTrue(message, message.contains("99"));
        // The main screen finishes itself once it has sent the user to the update screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void ownVersionConnects() throws Exception {
        System.setProperty("app.server", current.base);
        Robolectric.buildActivity(MatlabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MatlabActivity.class)).setup();
        // Not signed in, connecting opens the sign-in screen.
        List<String> started = new ArrayList<>();
        waitFor(() -> {
            // Records the class of every started activity, not only the first.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(next.getComponent().getClassName());
            }
            return !started.isEmpty();
        }, 30_000);
        // Exactly one screen may start, and it must be the sign-in screen; an update screen here
        // would fail the test.
        assertEquals(List.of(EmbeddedLoginActivity.class.getName()), started);
    }
}
