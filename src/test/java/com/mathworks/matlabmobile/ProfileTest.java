/*
 * Checks the account screen with a session set straight into SessionStore. The screen shows the
 * name and email on one line, and the forget-account button empties the store, starts the sign-in
 * screen and finishes itself.
 */
package com.mathworks.matlabmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.SessionStore;

/**
 * The account screen shows the signed-in account, and signing out forgets it and goes back to the
 * sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Test
    public void signOutClearsTheSession() throws Exception {
        // Setting the token directly makes the session count as signed in without any server.
        SessionStore.setAuthToken("token-1");
        SessionStore.setUserName("Ada");
        SessionStore.setEmail("ada@example.org");

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)).setup().get();
        android.widget.TextView name = profile.findViewById(R.id.profile_name);
        // The name and email are joined by a single space in the one text view.
        assertEquals("Ada ada@example.org", name.getText().toString());
        // The free tier: the upgrade entry shows.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.profile_upgrade).getVisibility());

        // The sign-out result may arrive through posted work, so the loop below keeps running the
        // main looper while it looks for the started activity.
        profile.findViewById(R.id.profile_forget_account).performClick();
        long end = System.currentTimeMillis() + 10_000;
        Intent next = null;
        // Each pass idles the main looper, then checks for a started activity. If ten seconds pass
        // with none, next stays null.
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(profile).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertFalse(SessionStore.isLoggedIn());
        // After sign-out the stored email reads back as empty text.
        assertEquals("", SessionStore.accountEmail());
        assertEquals(EmbeddedLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(profile.isFinishing());
    }
}
