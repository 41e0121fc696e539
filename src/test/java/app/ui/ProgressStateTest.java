/*
 * Checks the single shared progress holder. A clone message set while general progress is on takes
 * over the request type and message it reports. General progress is counted, so it stays in
 * progress until every true call has been matched by a false one.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The progress shown while a repository is cloned, and the nested general progress. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProgressStateTest {

    @Test
    public void cloneProgressWinsAndGeneralProgressNests() {
        // INSTANCE is one object shared by the whole run; the two true calls are matched by two
        // false calls, so the counter ends where it began.
        ProgressStateHolder holder = ProgressStateHolder.INSTANCE;
        holder.setGeneralProgress(true);
        holder.setGeneralProgress(true);
        holder.setCloneProgress("Cloning repo");
        ProgressStateHolder.ProgressState state = holder.currentState();
        assertEquals(ProgressStateHolder.RequestType.CLONE_GITHUB, state.getRequestType());
        assertEquals("Cloning repo", state.getMessage());

        // The clone progress is reset first, so the in-progress answers below come from the
        // general-progress count alone.
        holder.resetCloneProgress();
        holder.setGeneralProgress(false);
        // one of the two callers still runs
        assertTrue(holder.currentState().getInProgress());
        holder.setGeneralProgress(false);
        assertFalse(holder.currentState().getInProgress());
    }
}
