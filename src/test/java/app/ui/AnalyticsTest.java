/*
 * Checks that events reported after Analytics.start are stored by DduxEventDatabase under the key
 * that start saved in the Ddux preferences. It also checks that the store counts a batch as full
 * at the twentieth queued event.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Usage events are queued in the DDUX table under the session key of the app start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsTest {

    @Test
    public void eventsAreQueuedWithTheSessionKeyUntilABatchIsFull() {
        Application app = RuntimeEnvironment.getApplication();
        Analytics.start(app);
        // Reads back the key that start wrote, so each stored event can be compared with it.
        String sessionKey = app.getSharedPreferences("Ddux", Context.MODE_PRIVATE).getString("DduxSessionKey", null);

        // Nineteen events leave the batch one short of full; the twentieth, logged below, fills
        // it.
        for (int i = 0; i < 19; i++) {
            Analytics.report(Analytics.EventCategory.HELP, "{\"type\":\"askCommunity\"}");
        }
        assertFalse(DduxEventDatabase.instance.isBatchFull());
        // The last event comes in through logEvent rather than report, so the batch holds events
        // from both paths; its key is the category name.
        Analytics.logEvent(new Object[]{Analytics.EventCategory.LOGOUT_TIME}, 964376453, -964376452, 0);
        assertTrue(DduxEventDatabase.instance.isBatchFull());

        // The asserts below show that events keep the order they arrived in: the first is HELP and
        // the twentieth is LOGOUT_TIME.
        DduxEventDatabase.EventBatch batch = DduxEventDatabase.instance.getEventBatch(null);
        assertEquals(20, batch.events.size());
        Analytics.Event first = batch.events.get(0);
        assertEquals("HELP", first.key);
        assertEquals(sessionKey, first.sessionKey);
        assertTrue(first.data.contains("askCommunity"));
        assertEquals("LOGOUT_TIME", batch.events.get(19).key);
    }
}
