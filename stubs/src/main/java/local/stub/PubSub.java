// Local stand-in for the app's compute server, used under Robolectric (stubs/README.md).
package local.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.javalin.websocket.WsConfig;
import io.javalin.websocket.WsContext;

import java.time.Duration;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Local stand-in for the compute server, used under Robolectric: the pub/sub WebSocket at
 * /messageservice/async, in the framing of the client's ApsPubSubClient / ApsTokenParser:
 * openConnection (token) answered by openConnectionResponse{topicNameSpace}; subscribe,
 * unsubscribe and publish answered by *Response{topic, messageFaults}; deliveries are
 * {"topic":"/ns/...","message":"text","version":"2.0.0"}; faults are {"faults":[...]}.
 */
final class PubSub {
    /** One socket: its user (after openConnection), topic namespace and subscriptions. */
    static final class Conn {
        final WsContext ctx;
        volatile String user, ns;
        final Set<String> topics = ConcurrentHashMap.newKeySet();
        Conn(WsContext ctx) { this.ctx = ctx; }

        synchronized void send(JsonObject o) {
            try {
                ctx.send(o.toString());
            } catch (Exception ignored) {
                // socket closed meanwhile
            }
        }
    }

    /** What the server does with a publish on a topic it serves. */
    interface Handler {
        /** @return true when the topic was handled by the server itself */
        boolean onPublish(Conn from, String topic, String message);
        void onSubscribe(Conn conn, String topic);
    }

    private final Map<String, Conn> conns = new ConcurrentHashMap<>();
    private final Auth auth;
    private Handler handler;

    PubSub(Auth auth) {
        this.auth = auth;
    }

    void setHandler(Handler h) {
        handler = h;
    }

    void configure(WsConfig ws) {
        ws.onConnect(ctx -> {
            ctx.session.setIdleTimeout(Duration.ofMinutes(30));
            conns.put(ctx.sessionId(), new Conn(ctx));
        });
        ws.onClose(ctx -> conns.remove(ctx.sessionId()));
        ws.onError(ctx -> conns.remove(ctx.sessionId()));
        ws.onMessage(ctx -> {
            Conn c = conns.get(ctx.sessionId());
            if (c != null) onFrame(c, ctx.message());
        });
    }

    static JsonObject faults(String code, String message) {
        JsonObject f = new JsonObject();
        f.addProperty("faultCode", code);
        f.addProperty("message", message);
        JsonArray a = new JsonArray();
        a.add(f);
        JsonObject o = new JsonObject();
        o.add("faults", a);
        return o;
    }

    private static JsonObject response(String kind, String topic, String faultCode, String message) {
        JsonObject r = new JsonObject();
        if (topic != null) r.addProperty("topic", topic);
        JsonArray mf = new JsonArray();
        if (faultCode != null) mf.add(faults(faultCode, message).getAsJsonArray("faults").get(0));
        r.add("messageFaults", mf);
        JsonObject o = new JsonObject();
        o.add(kind, r);
        return o;
    }

    private void onFrame(Conn c, String text) {
        JsonObject f;
        try {
            f = JsonParser.parseString(text).getAsJsonObject();
        } catch (Exception e) {
            c.send(faults("RequestParsingFailed", "Not a JSON object"));
            return;
        }
        if (f.has("openConnection")) {
            String user = auth.userOf(str(f.get("token")));
            if (user == null) {
                c.send(response("openConnectionResponse", null, "InvalidOrExpiredApsToken", "Unknown or expired token"));
                return;
            }
            c.user = user;
            c.ns = "ns" + auth.newId().substring(0, 8);
            JsonObject r = response("openConnectionResponse", null, null, null);
            r.getAsJsonObject("openConnectionResponse").addProperty("topicNameSpace", c.ns);
            c.send(r);
            return;
        }
        String kind = f.has("subscribe") ? "subscribe" : f.has("unsubscribe") ? "unsubscribe"
                : f.has("publish") ? "publish" : null;
        if (kind == null) {
            c.send(faults("RequestUnrecognizedMessageType", "Unknown frame"));
            return;
        }
        JsonObject env = f.getAsJsonObject(kind);
        String sent = str(env.get("topic"));
        if (c.user == null) {
            c.send(faults("AuthInvalidToken", "openConnection first"));
            return;
        }
        if (sent == null || sent.isEmpty()) {
            c.send(response(kind + "Response", sent, "ApsPubSubInvalidTopic", "No topic"));
            return;
        }
        String topic = sent.startsWith("/" + c.ns + "/") ? sent.substring(c.ns.length() + 1) : sent;
        switch (kind) {
            case "subscribe" -> {
                c.topics.add(topic);
                c.send(response("subscribeResponse", sent, null, null));
                if (handler != null) handler.onSubscribe(c, topic);
            }
            case "unsubscribe" -> {
                c.topics.remove(topic);
                c.send(response("unsubscribeResponse", sent, null, null));
            }
            default -> {
                String message = env.get("message") == null || env.get("message").isJsonNull() ? ""
                        : env.get("message").isJsonPrimitive() ? env.get("message").getAsString() : env.get("message").toString();
                c.send(response("publishResponse", sent, null, null));
                if (handler == null || !handler.onPublish(c, topic, message)) {
                    for (Conn o : conns.values())
                        if (o != c && c.user.equals(o.user) && o.topics.contains(topic)) deliver(o, topic, message);
                }
            }
        }
    }

    static void deliver(Conn c, String topic, String message) {
        JsonObject d = new JsonObject();
        d.addProperty("topic", "/" + c.ns + topic);
        d.addProperty("message", message);
        d.addProperty("version", "2.0.0");
        c.send(d);
    }

    /** Sends to every socket of the user that subscribed to the topic. */
    void publish(String user, String topic, String message) {
        for (Conn c : conns.values())
            if (user.equals(c.user) && c.topics.contains(topic)) deliver(c, topic, message);
    }

    boolean anySubscribed(String user, String topic) {
        for (Conn c : conns.values())
            if (user.equals(c.user) && c.topics.contains(topic)) return true;
        return false;
    }

    private static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
