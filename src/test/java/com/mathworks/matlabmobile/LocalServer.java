package com.mathworks.matlabmobile;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebViewClient;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.ExecutionService;
import app.ui.RefreshRequest;
import app.ui.SessionStore;

/**
 * The local replacement server of stubs/ on 127.0.0.1 (a free port) with one account, as a test
 * class's {@code @ClassRule}: it starts before the class's tests, with the app.server setting
 * pointing at it (before the application starts: MobileSessionManager takes the server address
 * when created), and stops after them.
 */
final class LocalServer extends ExternalResource {
    static final String USER = "user";
    static final String PASSWORD = "secret";
    private final String[] options;
    String base;
    /** The local folder that the server serves as the drive. */
    File drive;
    private Process process;
    /** What the server printed after it started. */
    final java.util.List<String> log = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** options: the server's optional NAME=VALUE arguments. */
    LocalServer(String... options) {
        this.options = options;
    }

    @Override
    protected void before() throws Exception {
        drive = Files.createTempDirectory("drive").toFile();
        ProcessBuilder builder = new ProcessBuilder("mvn", "-q", "-B", "-f", "stubs/pom.xml", "compile", "exec:java",
                "-Dexec.args=0 " + USER + " " + PASSWORD + " " + drive.getAbsolutePath() + " " + String.join(" ", options));
        builder.redirectErrorStream(true);
        Process process = builder.start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        Pattern started = Pattern.compile("(http://127\\.0\\.0\\.1:\\d+)");
        long end = System.currentTimeMillis() + 300_000;
        String line;
        while (System.currentTimeMillis() < end && (line = out.readLine()) != null) {
            Matcher m = started.matcher(line);
            if (line.contains("stub server on") && m.find()) {
                base = m.group(1);
                this.process = process;
                Thread drain = new Thread(() -> {
                    try {
                        for (String logged; (logged = out.readLine()) != null; ) log.add(logged);
                    } catch (Exception ignored) {
                    }
                });
                drain.setDaemon(true);
                drain.start();
                System.setProperty("app.server", base);
                return;
            }
        }
        process.destroy();
        throw new IllegalStateException("the local server did not start");
    }

    /**
     * Signs in through the app's sign-in screen with the server's account; the test does the
     * browser's part (posts the account to the page and hands the redirect to the WebView client).
     */
    static void signIn() throws Exception {
        // The drive session of an earlier server is dropped first (the app's RefreshRequest).
        Thread dropDriveSession = new Thread(() -> new RefreshRequest().execute());
        dropDriveSession.start();
        while (dropDriveSession.isAlive()) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        EmbeddedLoginActivity login = Robolectric.buildActivity(EmbeddedLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmbeddedLoginActivity.class)).setup().get();
        String page = Shadows.shadowOf(login.webView).getLastLoadedUrl();
        HttpURLConnection http = (HttpURLConnection) new URL(page).openConnection();
        http.setInstanceFollowRedirects(false);
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.getOutputStream().write(("login=" + USER + "&password=" + PASSWORD).getBytes(StandardCharsets.UTF_8));
        WebViewClient client = Shadows.shadowOf(login.webView).getWebViewClient();
        client.shouldOverrideUrlLoading(login.webView, new URL(new URL(page), http.getHeaderField("Location")).toString());
        waitFor(SessionStore::isLoggedIn, 10_000);
    }

    /** Signs in and connects the main screen. */
    static MatlabActivity connect() throws Exception {
        SessionStore.clearAll();
        signIn();
        MatlabActivity main = Robolectric.buildActivity(MatlabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MatlabActivity.class)).setup().get();
        waitFor(ExecutionService::isReady, 60_000);
        return main;
    }

    /** Runs the main looper until done holds or ms have passed. */
    static void waitFor(java.util.function.BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Override
    protected void after() {
        process.destroy();
        try {
            process.waitFor(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
