/*
 * Covers two parts of the examples list. A ListViewModel pointed at an address where no server
 * listens must end with its download state FAILED. ExampleCatalog must take the example name out
 * of an openExample command and give null for a plain link.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The examples list loads its catalogue in the background and reports the outcome. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExamplesListTest {

    @Test
    public void catalogueThatCannotBeFetchedEndsFailed() throws Exception {
        // No server answers at this address, so the load fails.
        System.setProperty("app.server", "http://127.0.0.1:1");
        // The property is cleared in finally so that later tests never see the unreachable
        // address.
        try {
            ListViewModel model = new ListViewModel();
            // A new model starts on the guest session's examples data.
            assertEquals(GuestSession.getExamplesData(), model.currentCategory);
            // Polls for up to about two seconds, 100 rounds of 20 ms, idling the main looper each
            // round so that work posted to the main thread can update the state.
            for (int i = 0; i < 100 && model.downloadState.getValue() != LoadTracker.DownloadState.FAILED; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(LoadTracker.DownloadState.FAILED, model.downloadState.getValue());
        } finally {
            System.clearProperty("app.server");
        }
    }

    @Test
    public void openCommandNamesTheExample() {
        assertEquals("ball", ExampleCatalog.ExampleItem.extractExampleName("matlab:openExample('ball')"));
        assertNull(ExampleCatalog.ExampleItem.extractExampleName("https://127.0.0.1/ball"));
    }
}
