/*
 * Tests the sensing connection end to end against the local server. Before each test it stops the
 * shared tracker, signs in fresh, turns streaming and tracking on, and keeps passing service
 * starts to RunningServices until the tracker reports connected. After each test,
 * RunningServices.end destroys the services. Tests see the server only over HTTP: page reads the
 * /mobilesensing JSON, channel picks this device's topic by device id and channel number, and
 * command posts a command for the device. A wait on an always-false condition is used as a timed
 * pause.
 */
package com.mathworks.matlabmobile;

import static com.mathworks.matlabmobile.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.camera2.CameraManager;
import android.hardware.SensorManager;
import android.os.Environment;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ui.CameraError;
import app.ui.DeviceInfo;
import app.ui.ErrorType;
import app.ui.LocationTracker;
import app.ui.MicrophoneError;
import app.ui.SessionStore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mathworks.matlabmobile.view.sensing.CameraViewActivity;
import com.mathworks.matlabmobile.view.sensing.SensorStreamToActivity;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * Remote access and streaming against the local server's stand-in for the sensing cloud: the app
 * connects the device, streams its readings while streaming is on, and takes the server's camera
 * command only with the user's camera consent, sending the snapshot back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EmulatedCamera.Display.class, EmulatedCamera.Session.class, EmulatedCamera.Preview.class, EmulatedCamera.Reader.class, EmulatedCamera.Frame.class})
public class SensorStreamingTest {
    // The server's base URL and drive folder are shared by every test in the class.
    @ClassRule
    public static final LocalServer server = new LocalServer();

    /** Signed in, with remote access and streaming on: the service connects the device. */
    @Before
    public void connect() throws Exception {
        // Stopping first clears sensors and recording left by an earlier test, since the tracker
        // is shared by the whole process.
        LocationTracker.INSTANCE.stop();
        SessionStore.clearAll();
        LocalServer.signIn();
        LocationTracker.INSTANCE.setStreaming(true);
        LocationTracker.INSTANCE.setTracking(true);
        // Robolectric only records service starts, so each poll passes them on with
        // RunningServices.run until the tracker connects or 30 seconds pass.
        waitFor(() -> {
            try {
                RunningServices.run();
            } catch (ClassNotFoundException e) {
                // A service class that cannot be loaded fails the test at once instead of running
                // out the timeout.
                throw new AssertionError(e);
            }
            return LocationTracker.INSTANCE.isConnected();
        }, 30_000);
        assertTrue("the device did not connect", LocationTracker.INSTANCE.isConnected());
    }

    @After
    public void disconnect() {
        // Destroying the services after each test keeps them from reacting to the next test's
        // application.
        RunningServices.end();
    }

    private JsonObject page() throws Exception {
        // The server reports what it has received as one JSON object whose topics are keyed by
        // topic path.
        try (InputStream in = new URL(server.base + "/mobilesensing").openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The count and last values of the device's channel n (its topic carries the connected id). */
    private JsonObject channel(int n) throws Exception {
        // The topic path is /mobilesensing/toMATLAB/<device id>/<n>. A channel the device has not
        // yet sent on has no entry, and this returns null.
        JsonElement topic = page().getAsJsonObject("topics").get("/mobilesensing/toMATLAB/" + DeviceInfo.INSTANCE.deviceId() + "/" + n);
        return topic == null ? null : topic.getAsJsonObject();
    }

    private long count(int n) throws Exception {
        JsonObject c = channel(n);
        // A channel that has not appeared counts as zero readings.
        return c == null ? 0 : c.get("count").getAsLong();
    }

    private void command(String json) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.base + "/mobilesensing/command").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // The server must accept the command with 200. Its effect on the device comes later, so
        // the tests wait for it.
        assertEquals(200, http.getResponseCode());
    }

    @Test
    public void readingsReachTheServerWhileStreaming() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(manager);
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Switches sensor 1 on and activates the tracker as the shown pane would. The short pause
        // lets the listener registration settle.
        LocationTracker.INSTANCE.setSensorEnabled(1, true);
        LocationTracker.INSTANCE.activate();
        LocationTracker.INSTANCE.onFragmentStarted();
        waitFor(() -> false, 200);
        Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Before Start the pane shows the readings, but none goes out.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0.5f, 0.5f, 0.5f})
                .setTimestamp(500_000L).build());
        // Two seconds with nothing counted shows that the reading sent before Start was held back.
        waitFor(() -> false, 2_000);
        assertEquals(0, count(1));
        // setRecording(true) plays the part of pressing Start.
        LocationTracker.INSTANCE.setRecording(true);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{1.5f, -2.25f, 9.75f})
                .setTimestamp(1_000_000L).build());
        long end = System.currentTimeMillis() + 15_000;
        while (count(1) == 0 && System.currentTimeMillis() < end) waitFor(() -> false, 200);
        JsonObject acceleration = channel(1);
        assertNotNull("no reading reached the server", acceleration);
        // one reading: timestamp, x, y, z
        JsonElement values = acceleration.getAsJsonArray("last").get(0);
        assertEquals(1.5, values.getAsJsonArray().get(1).getAsDouble(), 1e-6);
        assertEquals(-2.25, values.getAsJsonArray().get(2).getAsDouble(), 1e-6);
        assertEquals(9.75, values.getAsJsonArray().get(3).getAsDouble(), 1e-6);

        // After Stop, and with streaming off, later readings stay on the device.
        long sent = count(1);
        LocationTracker.INSTANCE.setRecording(false);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{2f, 2f, 2f})
                .setTimestamp(1_500_000L).build());
        LocationTracker.INSTANCE.setRecording(true);
        LocationTracker.INSTANCE.setStreaming(false);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{3f, 3f, 3f})
                .setTimestamp(2_000_000L).build());
        waitFor(() -> false, 2_000);
        assertEquals(sent, count(1));
    }

    /** With uploads allowed (the default), a new log lands in the drive's sensor folder by itself. */
    @Test
    public void newLogUploadsToTheDrive() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(manager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Streaming off makes the tracker log to the device, so stopping leaves a log file to
        // upload.
        LocationTracker.INSTANCE.setStreaming(false);
        LocationTracker.INSTANCE.setSensorEnabled(1, true);
        LocationTracker.INSTANCE.setRecording(true);
        waitFor(() -> false, 200);
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[]{1f, 2f, 3f}).setTimestamp(1_000_000L).build());
        LocationTracker.INSTANCE.setRecording(false);
        // Finishing the recording closes the log. With uploads allowed, the upload then starts
        // with no further step in the test.
        LocationTracker.INSTANCE.finishRecording();

        File folder = new File(server.drive, "MobileSensorData");
        // The upload arrives in the drive folder asynchronously, and its name must be sensorlog_,
        // then anything, then .zip.
        waitFor(() -> folder.list() != null && folder.list().length > 0, 30_000);
        assertNotNull("the log was not uploaded", folder.list());
        assertTrue(folder.list()[0], folder.list()[0].matches("sensorlog_.*\\.zip"));
    }

    /** Logging to the device, the Stream-to screen warns only while the server is not connected. */
    @Test
    public void streamToScreenShowsTheConnection() throws Exception {
        // With streaming off and the device still connected, the warning is hidden.
        LocationTracker.INSTANCE.setStreaming(false);
        SensorStreamToActivity screen = Robolectric.buildActivity(SensorStreamToActivity.class).setup().get();
        View warning = screen.findViewById(R.id.stream_to_warning);
        assertEquals(View.GONE, warning.getVisibility());

        // Tracking off takes effect once RunningServices passes it on. The warning must then show,
        // as the server is no longer connected.
        LocationTracker.INSTANCE.setTracking(false);
        RunningServices.run();
        waitFor(() -> warning.getVisibility() == View.VISIBLE, 30_000);
        assertEquals(View.VISIBLE, warning.getVisibility());
    }

    @Test
    public void sensorOnCommandSwitchesTheSensorOn() throws Exception {
        // commandArgs 3 names the sensor to switch on. The tracker must report it enabled within
        // 15 seconds.
        command("{\"command\":\"sensorOn\",\"commandArgs\":3}");
        waitFor(() -> LocationTracker.INSTANCE.isSensorEnabled(3), 15_000);
        assertTrue(LocationTracker.INSTANCE.isSensorEnabled(3));
    }

    @Test
    public void cameraCommandOpensThePreviewWithConsent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Adds the emulated camera that the Config shadows serve.
        EmulatedCamera.add();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).setCurrentState(Lifecycle.State.RESUMED);
        app.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit()
                .putBoolean("ALLOW_CAMERA_REMOTE_CONTROL", true).commit();
        // Clears earlier starts, so the next one read is the one the command causes.
        shadowOf(app).clearNextStartedActivities();

        command("{\"command\":\"snapshot\",\"commandArgs\":{\"Name\":\"back\"}}");
        Intent[] started = new Intent[1];
        // The one-element array carries the intent out of the lambda, which cannot assign to a
        // local variable.
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 15_000);
        assertNotNull("the camera preview was not opened", started[0]);
        assertEquals(CameraViewActivity.class.getName(), started[0].getComponent().getClassName());

        // The system starts the screen and the display draws it: the camera takes the snapshot.
        View screen = Robolectric.buildActivity(CameraViewActivity.class, started[0]).setup().get().getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        long end = System.currentTimeMillis() + 15_000;
        while (count(6) == 0 && System.currentTimeMillis() < end) waitFor(() -> false, 200);
        assertNotNull("no frame reached the server", channel(6));
        JsonObject frame = channel(6).getAsJsonObject("last");
        // The frame reports 640 x 480 and gives its image data as a byte count such as "1234
        // bytes". The pattern needs a non-zero count with no leading zero.
        assertEquals(640, frame.get("width").getAsInt());
        assertEquals(480, frame.get("height").getAsInt());
        assertTrue(frame.get("image_data").getAsString(), frame.get("image_data").getAsString().matches("[1-9]\\d* bytes"));

        // The camera goes away: its background thread ends instead of waiting for itself.
        shadowOf(app.getSystemService(CameraManager.class)).triggerDisconnect();
        // cameraThreads lists the live threads whose names start with CameraBackground. The check
        // passes once none is left.
        waitFor(() -> cameraThreads().isEmpty(), 15_000);
        assertEquals(List.of(), cameraThreads());
    }

    private static List<String> cameraThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(Thread::isAlive)
                .map(Thread::getName).filter(name -> name.startsWith("CameraBackground")).collect(Collectors.toList());
    }

    /** The server's rate has a decimal point, whatever the phone's locale. */
    @Test
    public void sampleRateCommandIsReadInAnyLocale() throws Exception {
        Locale locale = Locale.getDefault();
        // German formatting writes decimals with a comma, yet the command's "12.5" must still be
        // read as twelve and a half.
        Locale.setDefault(Locale.GERMANY);
        try {
            // The rate is set to 1.0 first, so any change from it shows the command was applied.
            LocationTracker.INSTANCE.setSampleRate(1.0);
            command("{\"command\":\"setSampleRate\",\"commandArgs\":\"12.5\"}");
            waitFor(() -> LocationTracker.INSTANCE.sampleRate() != 1.0, 15_000);
            assertEquals(12.5, LocationTracker.INSTANCE.sampleRate(), 0);
        } finally {
            // The default locale is process-wide, so it is restored even when an assertion fails.
            Locale.setDefault(locale);
        }
    }

    /** Without the user's consent, the server's camera and microphone commands get the app's refusal. */
    @Test
    public void remoteControlIsRefusedWithoutConsent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).setCurrentState(Lifecycle.State.RESUMED);
        // commit writes the refusals synchronously, so they are in place before the command
        // arrives.
        app.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit()
                .putBoolean("ALLOW_CAMERA_REMOTE_CONTROL", false)
                .putBoolean("ALLOW_MICROPHONE_REMOTE_CONTROL", false).commit();
        shadowOf(app).clearNextStartedActivities();

        command("{\"command\":\"snapshot\",\"commandArgs\":{\"Name\":\"back\"}}");
        // The snapshot refusal is looked for in the camera error domain and must carry the
        // remote-access-denied code.
        assertEquals(CameraError.CameraRemoteAccessDenied.getCode(), refusal(ErrorType.CameraError.getCode()));
        // No activity was started, so the camera preview never opened.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // Sensor 7 needs microphone consent, so the server's request is refused and the sensor
        // stays off.
        command("{\"command\":\"sensorOn\",\"commandArgs\":7}");
        assertEquals(MicrophoneError.MicrophoneRemoteAccessDenied.getCode(), refusal(ErrorType.AudioError.getCode()));
        assertEquals(false, LocationTracker.INSTANCE.isSensorEnabled(7));
    }

    /** The error code of the last error of that domain that reached the server on the device's channel 0. */
    private int refusal(int domain) throws Exception {
        // The one-element array carries the found error out of the lambda.
        JsonObject[] error = new JsonObject[1];
        waitFor(() -> {
            try {
                JsonObject c = channel(0);
                JsonObject control = c == null ? null : c.getAsJsonObject("last").getAsJsonObject("control_msg");
                error[0] = control == null ? null : control.getAsJsonObject("mmError");
                // Any missing field or failed read counts as not yet, and polling goes on until an
                // error of this domain shows or 15 seconds pass.
                return error[0] != null && error[0].get("ErrorDomain").getAsInt() == domain;
            } catch (Exception e) {
                return false;
            }
        }, 15_000);
        // The asserts after the wait fail with a clear message if the refusal never arrived.
        assertNotNull("the refusal did not reach the server", error[0]);
        assertEquals(domain, error[0].get("ErrorDomain").getAsInt());
        return error[0].get("ErrorCode").getAsInt();
    }
}
