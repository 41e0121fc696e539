/*
 * Starts a JDK HttpServer on a free loopback port and sends one AccessTokenCheckRequest to it
 * through Volley's BasicNetwork over HurlStack, without a request queue. The test then checks both
 * ends: what the server received and how the request parses the reply. The handler stores the
 * method, the caller header and the body in fields, and the test reads them after performRequest
 * returns. start and stop open and close a fresh server around each test.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The access-token check goes out as a form PUT and a 204 answer reads as an invalidated token.
 */
// The wire layer needs no app start, so the plain Application stands in for the app's own.
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class TokenCheckRequestTest {

    private HttpServer server;
    private String method;
    private String body;
    private String callerId;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; the test reads it back from getAddress to build
        // the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/check", exchange -> {
            method = exchange.getRequestMethod();
            callerId = exchange.getRequestHeaders().getFirst("X_MW_WS_callerId");
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                body = out.toString(StandardCharsets.UTF_8.name());
            }
            // A 204 with length -1 sends headers and no body; the request must read this empty
            // answer as an invalidated token.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void invalidatedTokenIsReported() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/check";
        AccessTokenCheckRequest request = new AccessTokenCheckRequest(url, "tok en", "src-1", r -> { }, e -> { });

        // performRequest runs synchronously on the test thread, so the server handler has run by
        // the time it returns.
        NetworkResponse raw = new BasicNetwork(new HurlStack()).performRequest(request);
        Response<String> parsed = request.parseNetworkResponse(raw);

        assertEquals("PUT", method);
        assertEquals("MM_Android", callerId);
        // The space in "tok en" must arrive form-encoded as +, and each pair is followed by &, so
        // the body is URL-encoded form data rather than JSON.
        assertTrue(body, body.contains("tokenString=tok+en&"));
        assertTrue(body, body.contains("sourceId=src-1&"));
        assertTrue(parsed.isSuccess());
        assertEquals("Access Token Invalidated!", parsed.result);
    }
}
