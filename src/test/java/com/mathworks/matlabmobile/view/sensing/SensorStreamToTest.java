/*
 * Clicks the two radio buttons of SensorStreamToActivity under Robolectric and, after each click,
 * checks that LocationTracker's streaming flag and the status text follow the choice.
 */
package com.mathworks.matlabmobile.view.sensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.ui.LocationTracker;

import com.mathworks.matlabmobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The "Stream to" screen switches sensor data between the device log and the compute server and
 * says where the readings go.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorStreamToTest {

    @Test
    public void choosingTheServerStreamsAndChoosingTheLogStops() {
        SensorStreamToActivity activity = Robolectric.buildActivity(SensorStreamToActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.stream_to_status);

        // The log is chosen first, so the later server click has to turn streaming on rather than
        // find it already on.
        activity.findViewById(R.id.stream_to_log_radio).performClick();
        assertFalse(LocationTracker.INSTANCE.isStreaming());
        assertEquals(activity.getString(R.string.log_to_variable), status.getText().toString());

        activity.findViewById(R.id.stream_to_server_radio).performClick();
        assertTrue(LocationTracker.INSTANCE.isStreaming());
        assertEquals(activity.getString(R.string.stream_to_output), status.getText().toString());
    }
}
