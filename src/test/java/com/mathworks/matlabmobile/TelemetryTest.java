package com.mathworks.matlabmobile;

import static com.mathworks.matlabmobile.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ui.DduxEventDatabase;
import app.ui.ExecutionService;
import app.ui.SessionStore;

/**
 * What the app reports to the server's telemetry addresses: a crash on any thread (the crash
 * handler's WorkManager request, sent by DduxCrashWorker) and the queued usage events.
 */
@RunWith(RobolectricTestRunner.class)
public class TelemetryTest {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
        System.setProperty("app.server", server.base);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    private static boolean logged(String start, String part) {
        return server.log.stream().anyMatch(line -> line.startsWith(start) && line.contains(part));
    }

    @Test
    public void crashOnABackgroundThreadReachesTheCrashAddress() throws Exception {
        // WorkManager is initialised as the manifest's startup provider does it.
        new androidx.work.WorkManagerInitializer().create(RuntimeEnvironment.getApplication());
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash on a background thread");
        });
        crashing.start();
        crashing.join();
        waitFor(() -> logged("crash report:", "crash on a background thread"), 60_000);
        assertTrue(String.join("\n", server.log), logged("crash report:", "\"eventKey\":\"CRASH\""));
    }

    @Test
    public void usageEventsOfARunAreSentAndDropped() throws Exception {
        SessionStore.clearAll();
        LocalServer.signIn();
        ActivityController<MatlabActivity> controller = Robolectric.buildActivity(MatlabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MatlabActivity.class)).setup();
        MatlabActivity main = controller.get();
        waitFor(ExecutionService::isReady, 60_000);
        for (String command : new String[]{"x = 1", "y = x + 1"}) {
            main.commandLine.setText(command);
            main.submitCommand();
            waitFor(ExecutionService::isEvaluating, 10_000);
            waitFor(ExecutionService::isReady, 30_000);
        }
        // The app goes to the background: what is queued goes out.
        controller.pause().stop();
        waitFor(() -> logged("telemetry:", "usage events received") && queued() == 0, 30_000);
        assertTrue(String.join("\n", server.log), logged("telemetry:", "usage events received"));
        assertEquals(0, queued());
    }

    private static long queued() {
        SQLiteDatabase db = DduxEventDatabase.instance.acquireDatabase();
        try {
            return DatabaseUtils.queryNumEntries(db, "DDUXTable");
        } finally {
            DduxEventDatabase.instance.releaseDatabase(db);
        }
    }
}
