package com.mathworks.matlabmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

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
            for (ServiceController<? extends Service> service : running.values()) service.destroy();
            running.clear();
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
            if (service != null) service.destroy();
        }
    }

    /** The running service of that class, or null. */
    static <T extends Service> T get(Class<T> type) {
        ServiceController<? extends Service> service = running.get(type.getName());
        return service == null ? null : type.cast(service.get());
    }
}
