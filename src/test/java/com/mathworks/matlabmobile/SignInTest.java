/*
 * Runs EmbeddedLoginActivity against an in-process HTTP server that answers every /authnz request
 * with JSON, and authenticates only a CodeLogin body that carries the good code. Each test gets a
 * fresh server on a free port, whose address is published as the app.server property, and starts
 * with a cleared session. After each test the server stops and the property is removed. The
 * success test passes the completion URL to the WebView client and waits for the session. The
 * refusal test passes an HTTP 401 for the main frame and then a bad code, and checks the error
 * dialog and that nobody is signed in.
 */
package com.mathworks.matlabmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import app.ui.SessionStore;

/**
 * Sign-in through EmbeddedLoginActivity against a small sign-in service on 127.0.0.1: the page's
 * one-time code is exchanged for an auth token (authnz/CodeLogin), and a refused sign-in keeps
 * the user on the sign-in screen with the app's error message.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below into base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/authnz", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A request is good only when its body names authnz/CodeLogin and its code field
            // starts with good-code followed by a colon, so bad-code gets the refusal.
            boolean good = body.contains("authnz/CodeLogin") && body.contains("\"code\": \"good-code:");
            byte[] reply = (good ? "{\"authenticated\":true,\"authToken\":\"token-1\"}"
                    : "{\"authenticated\":false,\"authToken\":\"\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Both replies use status 200, so the good and refused cases differ only in the JSON
            // body.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("app.server", base);
        // Clears any session a previous test left behind, so isLoggedIn starts out false.
        SessionStore.clearAll();
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("app.server");
    }

    private EmbeddedLoginActivity startSignIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmbeddedLoginActivity.class);
        intent.putExtra("showNavigation", false);
        return Robolectric.buildActivity(EmbeddedLoginActivity.class, intent).setup().get();
    }

    /**
     * Runs up to 200 rounds of 20 ms, about 4 s, idling the main looper each time. It returns
     * quietly on timeout and leaves the failure to the caller's assertions.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void codeFromTheSignInPageSignsInAndOpensTheMainScreen() throws Exception {
        EmbeddedLoginActivity activity = startSignIn();
        assertEquals(base + "/authnz/signin", shadowOf(activity.webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // A return of true means the client handles the completion URL itself instead of letting
        // the WebView load it.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, base + "/authnz/signin/complete?code=good-code"));
        waitFor(SessionStore::isLoggedIn);

        // token-1 is the token the server returns for the good code.
        assertEquals("token-1", SessionStore.getAuthToken());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MatlabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedSignInStaysOnTheSignInScreenWithTheErrorMessage() throws Exception {
        EmbeddedLoginActivity activity = startSignIn();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // A 401 on the main-frame sign-in page plays the refused sign-in, and idling then lets the
        // activity show its dialog.
        client.onReceivedHttpError(activity.webView, mainFrameRequest(base + "/authnz/signin"),
                new WebResourceResponse("text/html", "utf-8", 401, "Unauthorized", Collections.emptyMap(), null));
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.login_failed_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(SessionStore.isLoggedIn());
        assertFalse(activity.isFinishing());

        // A code the service refuses signs nobody in either.
        client.shouldOverrideUrlLoading(activity.webView, base + "/authnz/signin/complete?code=bad-code");
        // A new latest dialog means the refusal reply was handled; the wait ends there or after
        // about 4 s.
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        assertFalse(SessionStore.isLoggedIn());
        assertFalse(activity.isFinishing());
    }

    /**
     * Builds a minimal request describing a main-frame, non-redirect POST to url with no headers
     * or gesture, so the error reads as one for the page itself rather than for a sub-resource.
     */
    private static WebResourceRequest mainFrameRequest(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "POST"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
