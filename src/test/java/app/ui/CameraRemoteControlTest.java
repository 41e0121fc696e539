/*
 * Sends the same snapshot broadcast twice, first with the remote-control setting off and then with
 * it on. Before that the test grants the camera permission, puts the process in the foreground and
 * captures what LocationTracker sends. With the setting off, a CameraRemoteAccessDenied error
 * reaches the sender and no activity starts. With it on, CameraViewActivity is started and, once
 * built, holds its camera fragment.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mathworks.matlabmobile.view.sensing.CameraViewActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A snapshot command from the compute server reaches CameraController as a local broadcast; it
 * opens the camera preview only while the user allows camera remote control.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraRemoteControlTest {

    @Test
    public void snapshotOpensThePreviewOnlyWithConsent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted so that only the consent setting decides the outcome.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The app is in the foreground (Robolectric runs no androidx.startup initializer, so the
        // process lifecycle is moved by hand).
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).setCurrentState(Lifecycle.State.RESUMED);
        // Replaces the tracker's sender so that reports meant for the server land in a queue the
        // test can wait on; the lambda returns Unit because the sender is a Kotlin function type.
        LinkedBlockingQueue<Message2> reports = new LinkedBlockingQueue<>();
        LocationTracker.INSTANCE.setSender(message -> { reports.add(message); return kotlin.Unit.INSTANCE; });
        // Drops any activity started during setup, so the checks below see only what the snapshot
        // started.
        shadowOf(app).clearNextStartedActivities();

        // commit writes synchronously, so the setting is in place before the broadcast goes out.
        app.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit()
                .putBoolean("ALLOW_CAMERA_REMOTE_CONTROL", false).commit();
        sendSnapshot(app);
        // Waits up to five seconds because the refusal may arrive after sendSnapshot has returned.
        Message2 refusal = reports.poll(5, TimeUnit.SECONDS);
        assertNotNull("the refusal is reported to the server", refusal);
        Map<?, ?> error = (Map<?, ?>) refusal.getProtocolMessage().get(ProtocolMessage.Companion.mmError());
        assertEquals(CameraError.CameraRemoteAccessDenied.getCode(), error.get(ProtocolMessage.Companion.errorCode()));
        assertNull(shadowOf(app).getNextStartedActivity());

        app.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit()
                .putBoolean("ALLOW_CAMERA_REMOTE_CONTROL", true).commit();
        sendSnapshot(app);
        Intent started = null;
        // Polls up to fifty times at 100 ms, about five seconds, because the preview may start
        // after the broadcast has been handled.
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the preview was not started", started);
        assertEquals(CameraViewActivity.class.getName(), started.getComponent().getClassName());
        // Takes the started activity through its full setup so that its fragment is attached
        // before the lookup by tag.
        CameraViewActivity preview = Robolectric.buildActivity(CameraViewActivity.class, started).setup().get();
        assertNotNull(preview.getSupportFragmentManager().findFragmentByTag(preview.getCameraFragmentTag()));
    }

    /**
     * Sends the snapshot command for the back camera, then idles the main looper so the local
     * broadcast receivers have run before this returns.
     */
    private static void sendSnapshot(Application app) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("Name", "back");
        Intent command = new SensorIntent("SNAPSHOT_ACTION").putExtra("CAMERA_ARGS", args);
        LocalBroadcastManager.getInstance(app).sendBroadcast(command);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
