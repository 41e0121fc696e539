package com.mathworks.matlabmobile;

import static com.mathworks.matlabmobile.LocalServer.waitFor;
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

import java.util.HashMap;

/**
 * A server that supports only later versions of the app answers the deprecation lookup, and the
 * app leaves for the update screen with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class DeprecationTest {
    @ClassRule
    public static final LocalServer server = new LocalServer("minversion=99");

    @Test
    public void deprecatedVersionShowsTheUpdateScreen() throws Exception {
        MatlabActivity main = Robolectric.buildActivity(MatlabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MatlabActivity.class)).setup().get();
        Intent[] update = new Intent[1];
        waitFor(() -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (DeprecationActivity.class.getName().equals(next.getComponent().getClassName())) update[0] = next;
            }
            return update[0] != null;
        }, 30_000);
        assertNotNull(update[0]);
        String message = (String) ((HashMap<?, ?>) update[0].getSerializableExtra("DeprecationMessages")).get("English");
        assertTrue(message, message.contains("99"));
        assertTrue(main.isFinishing());
    }
}
