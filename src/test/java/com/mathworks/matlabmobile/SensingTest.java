/*
 * Exercises the main screen's sensors pane under Robolectric with shadow sensors. Readings sent to
 * the shadow SensorManager must show in the pane's rows, and a device log must land in the
 * SensorFile table and on the logs screen, or leave nothing when discarded. Streaming mode must
 * start the communication service and keep no log, and the rate and settings screens must store
 * their choices in the SETTINGS preferences. LocationTracker.INSTANCE is shared by all tests, and
 * most steps that post work are followed by idling the main looper so its results are visible
 * before the asserts.
 */
package com.mathworks.matlabmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.ui.FigureProvider;

import app.ui.DialogTags;
import app.ui.LocationTracker;
import app.ui.SensingFragment;
import com.mathworks.matlabmobile.view.sensing.ManageSensorFilesActivity;
import com.mathworks.matlabmobile.view.sensing.SensingParamsActivity;
import com.mathworks.matlabmobile.view.sensing.SensingSettingsActivity;

/**
 * The sensors pane of the main screen (drawer entry "Sensors"): it shows what the accelerometer
 * reads, logs readings into an archive that its logs screen lists, and opens the sample rates and
 * sensor settings screens, which keep their choices in the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SensingTest {
    /**
     * Runs before every test, so sensors or recording left on by another test do not carry over.
     */
    @Before
    public void stopSensors() {
        // The sensing engine is a process-wide object: each test starts with every sensor off.
        LocationTracker.INSTANCE.stop();
    }

    /** The main screen with the drawer's "Sensors" entry chosen: the sensing pane's view. */
    private static View openSensorsPane(MatlabActivity activity) {
        // The drawer's section list is clicked at SECTION_SENSORS, used as both position and id,
        // which brings up the SensingFragment.
        ListView sections = MatlabActivity.getListView(activity);
        sections.performItemClick(null, MatlabActivity.SECTION_SENSORS, MatlabActivity.SECTION_SENSORS);
        return sensorsPane(activity);
    }

    private static View sensorsPane(MatlabActivity activity) {
        // The fragment is looked up by its tag. requireView throws if its view has not been
        // created yet.
        SensingFragment pane = (SensingFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SensingFragment.tagName());
        return pane.requireView();
    }

    /** Logging to the device (not to the compute server): the pane's accelerometer is on and Start pressed. */
    private static MatlabActivity startAccelerometerLog() {
        Context context = RuntimeEnvironment.getApplication();
        // Marks external storage as mounted before the activity is built, since the log is written
        // to the device.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The accelerometer is registered before the activity is built, so getDefaultSensor can
        // find it later.
        shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Streaming off picks logging to the device rather than sending readings to the server.
        LocationTracker.INSTANCE.setStreaming(false);

        MatlabActivity activity = Robolectric.buildActivity(MatlabActivity.class,
                new Intent(context, MatlabActivity.class)).setup().get();
        LocationTracker.INSTANCE.activate();
        View pane = openSensorsPane(activity);
        // View id 1 is the accelerometer's switch. The pane uses the sensor's number as the view
        // id, the same number isSensorEnabled takes.
        pane.findViewById(1).performClick();
        pane.findViewById(R.id.start_stop_button).performClick();
        // Idling lets the start take effect before callers check isRecording.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void sensorsPaneShowsAccelerometerAndOrientationReadings() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        // Both sensors are registered before the activity is built. Sensor 3, the rotation vector,
        // feeds the orientation rows.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR));

        MatlabActivity activity = Robolectric.buildActivity(MatlabActivity.class,
                new Intent(context, MatlabActivity.class)).setup().get();
        LocationTracker.INSTANCE.activate();
        View paneView = openSensorsPane(activity);

        // Switching the accelerometer on starts it; a reading shows in its rows.
        paneView.findViewById(1).performClick();
        // Idles so the switch's work runs before isSensorEnabled is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LocationTracker.INSTANCE.isSensorEnabled(1));
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The three values are x, y and z. The timestamp, in nanoseconds, only has to be set.
        SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[]{1.5f, -2.25f, 9.75f})
                .setTimestamp(1_000_000L).build();
        sensors.sendSensorEventToListeners(event);
        shadowOf(Looper.getMainLooper()).idle();

        // Rows show three decimals in the default locale, so 1.5 reads 1.500 or 1,500. Formatting
        // the expected text the same way makes the check independent of the locale.
        assertEquals(String.format(Locale.getDefault(), "%.3f", 1.5), rowValue(paneView, "1X"));
        assertEquals(String.format(Locale.getDefault(), "%.3f", -2.25), rowValue(paneView, "1Y"));
        assertEquals(String.format(Locale.getDefault(), "%.3f", 9.75), rowValue(paneView, "1Z"));

        // A quarter turn about the vertical axis shows as azimuth, under its own label.
        paneView.findViewById(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Sensor rotation = manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        // The rotation vector (x, y, z, w) = (0, 0, 0.7071, 0.7071) is a 90 degree turn about z,
        // since 0.7071 is both the sine and the cosine of 45 degrees.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(rotation, new float[]{0f, 0f, 0.7071f, 0.7071f})
                .setTimestamp(2_000_000L).build());
        shadowOf(Looper.getMainLooper()).idle();
        // That turn reads as an azimuth of -90 and a pitch of 0, each within 0.01. The comma is
        // replaced so the parse also works where the locale writes a decimal comma.
        assertEquals(-90, Double.parseDouble(rowValue(paneView, "3Azimuth").replace(',', '.')), 0.01);
        assertEquals(0, Double.parseDouble(rowValue(paneView, "3Pitch").replace(',', '.')), 0.01);
    }

    @Test
    public void sampleRatesScreenKeepsTheChosenMotionRate() {
        Context context = RuntimeEnvironment.getApplication();
        MatlabActivity activity = Robolectric.buildActivity(MatlabActivity.class,
                new Intent(context, MatlabActivity.class)).setup().get();
        // reset_option opens the sample rates screen. Robolectric only records the start, so the
        // recorded intent is used to build that screen by hand.
        openSensorsPane(activity).findViewById(R.id.reset_option).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SensingParamsActivity.class.getName(), next.getComponent().getClassName());

        SensingParamsActivity params = Robolectric.buildActivity(SensingParamsActivity.class, next).setup().get();
        params.findViewById(R.id.motion_rate_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is a support DialogFragment found by its dialog tag, and its AlertDialog
        // holds the NumberPicker.
        DialogFragment picker = (DialogFragment) params.getSupportFragmentManager()
                .findFragmentByTag(DialogTags.MOTION_SENSORS_SAMPLE_RATE.toString());
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        NumberPicker rates = dialog.findViewById(R.id.picker_value);
        // setValue does not notify the change listener, so the listener is called by hand with the
        // same value.
        rates.setValue(49);
        shadowOf(rates).getOnValueChangeListener().onValueChange(rates, 0, 49);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Picker value 49 is stored as 50 Hz, so here the picker position runs one below the rate.
        assertEquals(50f, context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getFloat("sampleRate", 0f), 0f);
        assertEquals("50 Hz", ((TextView) params.findViewById(R.id.motion_rate_row).findViewById(R.id.rate_value)).getText().toString());
    }

    @Test
    public void loggedReadingsAreListedOnTheSensorLogsScreen() throws Exception {
        // Empties the SensorFile table so the later count of one covers only this test's log.
        FigureProvider.getDatabase().getWritableDatabase().delete("SensorFile", null, null);
        MatlabActivity activity = startAccelerometerLog();
        View pane = sensorsPane(activity);
        assertTrue(LocationTracker.INSTANCE.isRecording());
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(manager);
        Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Three readings with x = 0, 1 and 2 and timestamps of 1, 2 and 3 ms.
        for (int i = 0; i < 3; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
                    new float[]{i, 2f, 9.8f}).setTimestamp(1_000_000L * (i + 1)).build());
        }
        // Stop asks for the log's name; Save keeps the proposed one.
        pane.findViewById(R.id.start_stop_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment naming = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(DialogTags.SAVE_SENSOR_DATA_DIALOG_TAG.toString());
        ((AlertDialog) naming.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polls until exactly one row is in SensorFile, idling the main looper between checks so
        // the save's posted work can run.
        waitFor(() -> FigureProvider.getDatabase().getReadableDatabase()
                .rawQuery("SELECT fname FROM SensorFile", null).getCount() == 1);

        // The pane's "Sensor data" row opens the logs screen, which lists the archive.
        pane.findViewById(R.id.save_sensor_data).performClick();
        // The logs screen is built from the intent the pane recorded.
        Intent next = shadowOf(activity).getNextStartedActivity();
        ManageSensorFilesActivity logs = Robolectric.buildActivity(ManageSensorFilesActivity.class, next).setup().get();
        ListView list = logs.findViewById(R.id.fileListList);
        // The list fills in after setup, so this waits for its one entry before reading it.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        String name = ((TextView) row.findViewById(R.id.name_view)).getText().toString();
        // The proposed name that Save kept begins with sensorlog_.
        assertTrue(name, name.startsWith("sensorlog_"));
    }

    /** A stopped log that the user discards (OK on the confirmation) leaves no file, and the app runs on. */
    @Test
    public void discardedLogLeavesNoFile() {
        MatlabActivity activity = startAccelerometerLog();
        View pane = sensorsPane(activity);
        // The log directory is read while the log is still recording, so it can be listed after
        // the discard.
        String logs = LocationTracker.INSTANCE.getWriter().getLogDirectory();
        pane.findViewById(R.id.start_stop_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment naming = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(DialogTags.SAVE_SENSOR_DATA_DIALOG_TAG.toString());
        AlertDialog nameDialog = (AlertDialog) naming.getDialog();
        // A name the dialog refuses, then Discard and OK.
        ((TextView) nameDialog.findViewById(R.id.name_field)).setText("bad;name");
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        nameDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation is a platform DialogFragment under the platform fragment manager,
        // unlike the support naming dialog, and its dialog is an AppCompat AlertDialog.
        android.app.DialogFragment confirm = (android.app.DialogFragment) activity.getFragmentManager()
                .findFragmentByTag(DialogTags.CONFIRM_DELETE_SENSOR_DATA_DIALOG_TAG.toString());
        ((androidx.appcompat.app.AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The naming dialog is gone and the log directory holds no files.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag(DialogTags.SAVE_SENSOR_DATA_DIALOG_TAG.toString()));
        assertEquals(0, new java.io.File(logs).list().length);
        assertTrue(!activity.isFinishing());
    }

    /**
     * In the default mode (streaming to the compute server) the pane connects the device as it opens;
     * Start runs the sensors with no storage error and no log.
     */
    @Test
    public void startWhileStreamingKeepsNoLog() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));

        MatlabActivity activity = Robolectric.buildActivity(MatlabActivity.class,
                new Intent(context, MatlabActivity.class)).setup().get();
        LocationTracker.INSTANCE.activate();
        View pane = openSensorsPane(activity);
        // Goes through every service start the pane asked for and notes whether any was the
        // communication service. Robolectric records these starts but does not run them.
        boolean connecting = false;
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            connecting |= started.getComponent().getClassName().equals(app.ui.CommunicationService.class.getName());
        }
        assertTrue("the communication service was not started", connecting);
        pane.findViewById(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Start stays enabled with streaming on, even with no storage set up for a log.
        assertTrue(pane.findViewById(R.id.start_stop_button).isEnabled());
        pane.findViewById(R.id.start_stop_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(LocationTracker.INSTANCE.isRecording());
        // Streaming keeps no log, so there is no log writer while recording.
        assertEquals(null, LocationTracker.INSTANCE.logWriter());
        // The tracker outlives this test, so streaming is turned off again at the end.
        LocationTracker.INSTANCE.setStreaming(false);
    }

    @Test
    public void autoUploadChoiceIsKeptInTheSettings() {
        Context context = RuntimeEnvironment.getApplication();
        MatlabActivity activity = Robolectric.buildActivity(MatlabActivity.class,
                new Intent(context, MatlabActivity.class)).setup().get();
        // reset_label opens the sensor settings screen, not the rates screen that reset_option
        // opens.
        openSensorsPane(activity).findViewById(R.id.reset_label).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SensingSettingsActivity.class.getName(), next.getComponent().getClassName());

        SensingSettingsActivity settings = Robolectric.buildActivity(SensingSettingsActivity.class, next).setup().get();
        View uploadRow = settings.findViewById(R.id.preferenceHeaderUpload);
        uploadRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The options dialog is a platform DialogFragment under the platform fragment manager.
        android.app.DialogFragment options = (android.app.DialogFragment) settings.getFragmentManager()
                .findFragmentByTag(DialogTags.AUTO_UPLOAD_OPTIONS_DIALOG.toString());
        AlertDialog dialog = (AlertDialog) options.getDialog();
        // Clicking item 0 of the dialog's list picks the first option.
        dialog.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // The choice is stored as its index under MLDriveAutoUpload. The -1 default shows that the
        // key was really written.
        assertEquals(0, context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getInt("MLDriveAutoUpload", -1));
        String[] options2 = context.getResources().getStringArray(R.array.autoUploadOptions);
        // The row's summary shows the chosen option's text, taken from the same string array.
        assertEquals(options2[0], ((TextView) uploadRow.findViewById(R.id.summary)).getText().toString());
    }

    /**
     * Polls for at most ten seconds, idling the main looper and sleeping 20 ms between checks. It
     * returns quietly on timeout, so a caller that needs the condition asserts it afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The reading of a row: the view whose id the pane derives from the sensor id, label and "--". */
    private static String rowValue(View pane, String key) {
        // The row's view id is the absolute hash of the key plus "--", so "1X" looks up the view
        // with id Math.abs("1X--".hashCode()).
        TextView view = pane.findViewById(Math.abs((key + "--").hashCode()));
        return view.getText().toString();
    }
}
