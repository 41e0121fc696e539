/*
 * Checks two telemetry paths against the local server's log. The first is an uncaught crash on a
 * background thread, which must queue exactly one DduxCrashWorker request that is sent once the
 * test driver meets its constraints. The second is usage events recorded while commands run, which
 * must be sent and removed from DDUXTable once every started activity stops. logged searches the
 * shared server log, and queued counts the rows still waiting in the event database.
 */
package com.mathworks.matlabmobile;

import static com.mathworks.matlabmobile.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ui.DduxEventDatabase;
import app.ui.ExecutionService;
import com.mathworks.matlabmobile.dataservice.DduxCrashWorker;

/**
 * What the app reports to the server's telemetry addresses: a crash on any thread (the crash
 * handler's WorkManager request, sent by DduxCrashWorker) and the queued usage events.
 */
@RunWith(RobolectricTestRunner.class)
public class TelemetryTest {
    @ClassRule
    public static final LocalServer server = new LocalServer();

    private static boolean logged(String start, String part) {
        return server.log.stream().anyMatch(line -> line.startsWith(start) && line.contains(part));
    }

    @Test
    public void crashOnABackgroundThreadReachesTheCrashAddress() throws Exception {
        // WorkManager as the manifest's startup provider initialises it, with a scheduler that runs
        // the work here once its network constraint is met.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication());
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash on a background thread");
        });
        crashing.start();
        // join waits for the thread to end, and Java runs the uncaught-exception handler on that
        // thread before it ends, so the handler has returned by the time the queue is read.
        crashing.join();
        WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        List<WorkInfo> queued = work.getWorkInfosByTag(DduxCrashWorker.class.getName()).get();
        assertEquals(1, queued.size());
        // Marks the constraints of that one request as met, which lets the test scheduler run
        // DduxCrashWorker.
        WorkManagerTestInitHelper.getTestDriver(RuntimeEnvironment.getApplication()).setAllConstraintsMet(queued.get(0).getId());
        waitFor(() -> logged("crash report:", "crash on a background thread"), 60_000);
        // The whole server log is the failure message, to show what was sent instead.
        assertTrue(String.join("\n", server.log), logged("crash report:", "\"eventKey\":\"CRASH\""));
    }

    @Test
    public void usageEventsOfARunAreSentAndDropped() throws Exception {
        List<Activity> shown = new ArrayList<>();
        // Tracks the activities that are started but not yet stopped, so the test can later stop
        // exactly those.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityStarted(Activity activity) { shown.add(activity); }
            public void onActivityStopped(Activity activity) { shown.remove(activity); }
            public void onActivityCreated(Activity activity, Bundle state) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
        MatlabActivity main = LocalServer.connect();
        for (String command : new String[]{"x = 1", "y = x + 1"}) {
            main.commandLine.setText(command);
            main.submitCommand();
            // Waits for evaluation to start and then to finish, so the second command is submitted
            // only after the first is done.
            waitFor(ExecutionService::isEvaluating, 10_000);
            waitFor(ExecutionService::isReady, 30_000);
        }
        assertTrue(queued() > 0);
        // The app goes to the background (the sign-in and main screens stop): what is queued goes out.
        Instrumentation instrumentation = new Instrumentation();
        // Iterates over a copy because stopping an activity removes it from shown through the
        // callbacks above. Pause comes before stop, as in the real lifecycle.
        for (Activity activity : new ArrayList<>(shown)) {
            instrumentation.callActivityOnPause(activity);
            instrumentation.callActivityOnStop(activity);
        }
        waitFor(() -> logged("telemetry:", "usage events received") && queued() == 0, 30_000);
        assertTrue(String.join("\n", server.log), logged("telemetry:", "usage events received"));
        assertEquals(0, queued());
    }

    /**
     * Counts the rows in DDUXTable and releases the database in finally, so a failing query does
     * not keep it acquired.
     */
    private static long queued() {
        SQLiteDatabase db = DduxEventDatabase.instance.acquireDatabase();
        try {
            return DatabaseUtils.queryNumEntries(db, "DDUXTable");
        } finally {
            DduxEventDatabase.instance.releaseDatabase(db);
        }
    }
}
