// Test of the local stand-in compute server (stubs/), used under Robolectric.
package local.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Checks the local stand-in compute server (used under Robolectric) on a free 127.0.0.1 port. */
public class StubServerTest {
    private static StubServer server;
    private static String base;
    private static final HttpClient http = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NEVER).build();

    @BeforeClass
    public static void start() throws Exception {
        server = StubServer.start(0, "user1", "pass1", Files.createTempDirectory("stub-drive"), "/Drive");
        base = "http://127.0.0.1:" + server.port();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static HttpResponse<String> post(String path, String body, String type, String token) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", type)
                .POST(HttpRequest.BodyPublishers.ofString(body));
        if (token != null) b.header("mwauthtoken", token);
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    private static String signIn(String login, String password) throws Exception {
        HttpResponse<String> page = post("/authnz/signin", "login=" + login + "&password=" + password,
                "application/x-www-form-urlencoded", null);
        if (page.statusCode() != 302) return null;
        String code = page.headers().firstValue("Location").orElseThrow().replaceAll(".*code=", "");
        JsonObject r = JsonParser.parseString(post("/authnz", "{\"mwtype\":\"authnz/CodeLogin\",\"idpId\":\"x\",\"code\":\"" + code + ":s\"}",
                "application/json", null).body()).getAsJsonObject();
        assertTrue(r.get("authenticated").getAsBoolean());
        return r.get("authToken").getAsString();
    }

    private static JsonObject eval(String token, String mcode) throws Exception {
        String body = "{\"uuid\":\"b\",\"messages\":{\"Eval\":[{\"uuid\":\"e1\",\"mcode\":" + new com.google.gson.Gson().toJson(mcode)
                + ",\"width\":80,\"height\":0,\"timeout\":120}]}}";
        JsonObject r = JsonParser.parseString(post("/messageservice/json/secure", body, "application/json", token).body()).getAsJsonObject();
        assertTrue(r.get("fault").isJsonNull());
        JsonObject m = r.getAsJsonObject("messages").getAsJsonArray("EvalResponse").get(0).getAsJsonObject();
        assertEquals("e1", m.get("uuid").getAsString());
        return m;
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        HttpResponse<String> page = post("/authnz/signin", "login=user1&password=wrong", "application/x-www-form-urlencoded", null);
        assertEquals(401, page.statusCode());
        assertTrue(page.body().contains("SecurityService.UserNotAuthorized"));
        JsonObject r = JsonParser.parseString(post("/messageservice/json/secure", "{\"messages\":{\"Ping\":[{}]}}",
                "application/json", "not-a-token").body()).getAsJsonObject();
        assertEquals("SecurityService.UserNotAuthorized", r.getAsJsonObject("fault").get("faultCode").getAsString());
    }

    @Test
    public void evalRunsInOctaveAndKeepsVariables() throws Exception {
        String token = signIn("user1", "pass1");
        assertNotNull(token);
        JsonObject ok = eval(token, "x = 1:3; disp(x*2)");
        assertEquals("2   4   6", ok.get("responseStr").getAsString().trim());
        assertFalse(ok.get("isError").getAsBoolean());
        JsonObject err = eval(token, "x(5)");
        assertTrue(err.get("isError").getAsBoolean());
        assertTrue(err.get("responseStr").getAsString().contains("out of bound"));
    }

    /** The client's connect: ContextTokenCheck with the header, AcquireMatlab by cookie, then Eval at serviceUrl. */
    @Test
    public void connectAcquiresASessionAndEvalGoesToItsServiceUrl() throws Exception {
        String token = signIn("user1", "pass1");
        HttpResponse<String> check = post("/authnz", "{\"mwtype\": \"authnz/ContextTokenCheck\", \"idpId\": \"null\"}", "application/json", token);
        String cookie = check.headers().firstValue("Set-Cookie").orElseThrow().split(";")[0];
        assertEquals(token, JsonParser.parseString(check.body()).getAsJsonObject().get("authToken").getAsString());
        HttpRequest acquire = HttpRequest.newBuilder(URI.create(base + "/mobileadapter/messageservice/json")).header("Cookie", cookie)
                .POST(HttpRequest.BodyPublishers.ofString("{\"uuid\":\"b\",\"messages\":{\"AcquireMatlab\":[{\"clientType\":\"MOBILE\","
                        + "\"resourceDefinitionId\":null,\"forceConcurrentSessionLogout\":false,\"matchLabels\":null,\"uuid\":\"a1\",\"apiVersion\":null}]}}")).build();
        JsonObject acquired = JsonParser.parseString(http.send(acquire, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject()
                .getAsJsonObject("messages").getAsJsonArray("AcquireMatlabResponse").get(0).getAsJsonObject();
        assertEquals("free", acquired.getAsJsonObject("authorizationInfo").get("tier").getAsString());
        String serviceUrl = acquired.getAsJsonObject("computeInfo").getAsJsonObject("computeToken").get("serviceUrl").getAsString();
        HttpRequest eval = HttpRequest.newBuilder(URI.create(serviceUrl)).header("Cookie", cookie)
                .POST(HttpRequest.BodyPublishers.ofString("{\"uuid\":\"c\",\"messages\":{\"Eval\":[{\"mcode\":\"disp(6*7)\",\"uuid\":\"e2\"}]}}")).build();
        JsonObject r = JsonParser.parseString(http.send(eval, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
        assertEquals("42", r.getAsJsonObject("messages").getAsJsonArray("EvalResponse").get(0).getAsJsonObject().get("responseStr").getAsString().trim());
    }

    @Test
    public void commandWindowOverPubSub() throws Exception {
        String token = signIn("user1", "pass1");
        LinkedBlockingQueue<JsonObject> frames = new LinkedBlockingQueue<>();
        WebSocket ws = http.newWebSocketBuilder().buildAsync(URI.create("ws://127.0.0.1:" + server.port() + "/messageservice/async"),
                new WebSocket.Listener() {
                    final StringBuilder part = new StringBuilder();
                    public CompletionStage<?> onText(WebSocket w, CharSequence data, boolean last) {
                        part.append(data);
                        if (last) {
                            frames.add(JsonParser.parseString(part.toString()).getAsJsonObject());
                            part.setLength(0);
                        }
                        w.request(1);
                        return CompletableFuture.completedFuture(null);
                    }
                }).get(10, TimeUnit.SECONDS);
        ws.sendText("{\"token\":\"" + token + "\",\"version\":\"1\",\"openConnection\":{\"messageFormat\":{\"protocol\":\"pubsub\",\"version\":\"1.0.3\"}}}", true).get();
        String ns = frames.poll(10, TimeUnit.SECONDS).getAsJsonObject("openConnectionResponse").get("topicNameSpace").getAsString();
        for (String t : new String[]{"output", "error", "completion"})
            ws.sendText("{\"subscribe\":{\"uuid\":\"s\",\"topic\":\"/" + ns + "/matlab/eval/response/" + t + "\",\"version\":\"2.0.0\"}}", true).get();
        ws.sendText("{\"publish\":{\"uuid\":\"p\",\"topic\":\"/" + ns + "/matlab/eval/request\",\"message\":"
                + "\"mls.internal.figure.MobileEventsController.reset();\\ny = 1:3; disp(y*2)\",\"version\":\"2.0.0\"}}", true).get();
        StringBuilder out = new StringBuilder();
        while (true) {
            JsonObject f = frames.poll(60, TimeUnit.SECONDS);
            assertNotNull("no completion", f);
            if (!f.has("topic")) continue;
            String topic = f.get("topic").getAsString();
            if (topic.endsWith("/output")) out.append(f.get("message").getAsString());
            if (topic.endsWith("/completion")) break;
        }
        assertEquals("2   4   6", out.toString().trim());
        ws.sendClose(WebSocket.NORMAL_CLOSURE, "").get();
    }
}
