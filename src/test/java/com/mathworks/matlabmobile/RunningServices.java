package com.mathworks.matlabmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Does for the app's services what Android would: a started service is created (once) and gets
 * the start command, a stopped one is destroyed. Robolectric only records the calls.
 */
final class RunningServices {
    private static final Map<String, ServiceController<? extends Service>> running = new HashMap<>();
    private static int startId;
    private static Application host;

    private RunningServices() {
    }

    /** Hands on the starts and stops asked for since the last call. */
    @SuppressWarnings("unchecked")
    static void run() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        if (app != host) {
            // A new application (the next test) is a new process: the old one's services end.
            end();
            host = app;
        }
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = running.get(name);
            if (service == null) {
                service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                running.put(name, service);
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> service = running.remove(intent.getComponent().getClassName());
            if (service != null) destroy(service);
        }
    }

    /**
     * The test's process ends: its services are destroyed while its application still runs (once
     * the next test's application runs, their receivers would hear its broadcasts and reconnect).
     */
    static void end() {
        for (ServiceController<? extends Service> service : running.values()) destroy(service);
        running.clear();
        // Its threads live on here: a client may still wait for its session id, one at a time under
        // ApsClient's class-wide lock, with the answer coming through the main looper, which the next
        // test clears, and a timeout on the test's clock, which stands still. Until none waits, the
        // main thread hands the answers on and the clock goes on.
        try {
            LocalServer.waitFor(() -> {
                ShadowSystemClock.advanceBy(Duration.ofMillis(20));
                return Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                        .noneMatch(frame -> frame.getMethodName().equals("createSessionId"));
            }, 60_000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void destroy(ServiceController<? extends Service> service) {
        // In onDestroy the main thread may wait for a client that waits for an answer only the main
        // thread hands on; on a device its timeout ends that, so meanwhile the clock goes on.
        Thread clock = new Thread(() -> {
            try {
                while (true) {
                    Thread.sleep(100);
                    ShadowSystemClock.advanceBy(Duration.ofMillis(100));
                }
            } catch (InterruptedException e) {
                // destroyed
            }
        });
        clock.setDaemon(true);
        clock.start();
        try {
            service.destroy();
        } finally {
            clock.interrupt();
        }
    }

    /** The running service of that class, or null. */
    static <T extends Service> T get(Class<T> type) {
        ServiceController<? extends Service> service = running.get(type.getName());
        return service == null ? null : type.cast(service.get());
    }
}
