package app.ui;

import android.app.Activity;
import android.content.Context;

import java.net.CookieManager;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * The app's one compute session: the screen that currently shows it, the tasks that run against
 * it, the pub/sub dispatcher of the command window and the HTTP state (cookies) of its requests.
 * Screens claim it in onCreate/onResume by setting {@link #activity}.
 */
public class MobileSessionManager {
    private static MobileSessionManager instance;

    /** The pending session timeout; ConnectionManager.disconnect cancels it. */
    public static ScheduledFuture<?> pendingTimeout;
    /** The keep-alive ping of the connected session; a new connect cancels it. */
    public static ScheduledFuture<?> keepAliveTask;
    static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    /** The application context. */
    public final Context context;
    /** The screen that currently shows the session; it receives the session's dialogs. */
    public Activity activity;
    /** The cookies of the session's HTTP requests; dropped before every sign-in. */
    public final CookieManager httpClient = new CookieManager();
    /** Publishes to and receives the command window's topics once the session is connected. */
    public Subscriber dispatcher;

    protected MobileSessionManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static MobileSessionManager getInstance(Context context) {
        synchronized (MobileSessionManager.class) {
            if (instance == null) {
                instance = new MobileSessionManager(context);
            }
            if (context instanceof Activity && instance.activity == null) {
                instance.activity = (Activity) context;
            }
            return instance;
        }
    }
}
