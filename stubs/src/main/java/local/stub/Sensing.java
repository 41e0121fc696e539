// Plain stand-in for the sensing cloud that relays between the compute server and a device (stubs/README.md).
package local.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.CodedOutputStream;
import cymetro.Cymetro;
import io.javalin.Javalin;
import io.javalin.http.Context;
import io.javalin.websocket.WsConfig;
import valrirex.api.Dsmessages;
import valrirex.api.Producer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plain stand-in for the sensing cloud, in the device's own framing:
 * <ul>
 * <li>pub/sub (on PubSub's socket): the device publishes its handshake statuses on
 * /mobilesensing/handshakeToMatlab and its readings, frames and errors on
 * /mobilesensing/toMATLAB/DEVICE/N as server-language JSON ({"mwdata","mwtype","mwsize"});
 * a status ok (1) is answered on /mobilesensing/handshakeFromMatlab with ok, the protocol version
 * "3.5" and a poll interval of 10 s. Commands go to /mobilesensing/fromMATLAB/DEVICE/0 as
 * {"type":0,"control_msg":{"command","commandArgs"}}.</li>
 * <li>streams (protobuf, valrirex.api): POST /stream/admin/v1 (RESTRequest: get attributes, create
 * stream, create producer), WebSockets /stream/pub/v1 and /stream/sub/v1 (WSRequest: activate
 * producer or consumer, send, deactivate), POST /service/agentdirectory/messages
 * (cymetro.RegisterAgentRequest). Each asks for the signed-in user's token in header mwatoken.</li>
 * <li>GET /mobilesensing: per topic and stream the count of messages and the last values, decoded;
 * POST /mobilesensing/command {"command","commandArgs"[,"device"]}: one command to the device.</li>
 * </ul>
 * Other pub/sub topics go on to the compute server's handler.
 */
final class Sensing implements PubSub.Handler {
    static final String BASE = "/mobilesensing";
    static final String HANDSHAKE_TO = BASE + "/handshakeToMatlab";
    static final String HANDSHAKE_FROM = BASE + "/handshakeFromMatlab";
    // handshake statuses, as the device's ProtocolMessage.keys numbers them
    static final int OK = 1, DATA = 2, FAIL = 3;

    /** Count and last decoded value of one topic or stream. */
    static final class Tally {
        long count;
        JsonElement last;
        synchronized void add(JsonElement value) {
            count++;
            last = value;
        }
        synchronized JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("count", count);
            o.add("last", last);
            return o;
        }
    }

    private final PubSub.Handler next;
    private final Auth auth;
    private final Map<String, Tally> topics = new ConcurrentHashMap<>();
    private final Map<String, Tally> streams = new ConcurrentHashMap<>();
    /** command topic (fromMATLAB/DEVICE/0) -> the device's socket */
    private final Map<String, PubSub.Conn> devices = new ConcurrentHashMap<>();
    private final Map<String, String> producers = new ConcurrentHashMap<>();
    private final Set<String> created = ConcurrentHashMap.newKeySet();
    private final Map<String, JsonObject> agents = new ConcurrentHashMap<>();
    private volatile String status = "none";

    Sensing(PubSub.Handler next, Auth auth) {
        this.next = next;
        this.auth = auth;
    }

    @Override
    public void onSubscribe(PubSub.Conn conn, String topic) {
        if (topic.startsWith(BASE + "/fromMATLAB/")) devices.put(topic, conn);
        else if (!topic.startsWith(BASE + "/") && next != null) next.onSubscribe(conn, topic);
    }

    @Override
    public boolean onPublish(PubSub.Conn from, String topic, String message) {
        if (!topic.startsWith(BASE + "/")) return next != null && next.onPublish(from, topic, message);
        JsonElement value;
        try {
            value = unwrap(JsonParser.parseString(message));
        } catch (RuntimeException e) {
            value = new com.google.gson.JsonPrimitive(message);
        }
        topics.computeIfAbsent(topic, t -> new Tally()).add(shorten(value));
        JsonElement control = value.isJsonObject() ? value.getAsJsonObject().get("control_msg") : null;
        JsonElement code = control != null && control.isJsonObject() ? control.getAsJsonObject().get("status") : null;
        if (code != null && code.isJsonPrimitive()) {
            int s = code.getAsInt();
            status = s == OK || s == DATA ? "connected" : s == FAIL ? "failed" : "status " + s;
            if (s == OK) {
                JsonObject reply = new JsonObject();
                reply.addProperty("status", OK);
                reply.addProperty("version", "3.5");
                reply.addProperty("handshakeTimeout", 10);
                PubSub.deliver(from, HANDSHAKE_FROM, envelope(reply));
            }
        }
        return true;
    }

    private static String envelope(JsonObject control) {
        JsonObject o = new JsonObject();
        o.addProperty("type", 0);
        o.add("control_msg", control);
        return o.toString();
    }

    /** Server-language JSON ({"mwdata","mwtype":"struct",...}) back to plain JSON. */
    static JsonElement unwrap(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(unwrap(x));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = e.getAsJsonObject();
        if (o.has("mwtype") && o.has("mwdata")) {
            JsonElement data = o.get("mwdata");
            if ("struct".equals(o.get("mwtype").getAsString()) && data.isJsonObject()) {
                JsonObject r = new JsonObject();
                for (Map.Entry<String, JsonElement> f : data.getAsJsonObject().entrySet()) {
                    JsonElement v = f.getValue();
                    r.add(f.getKey(), unwrap(v.isJsonArray() && v.getAsJsonArray().size() == 1 ? v.getAsJsonArray().get(0) : v));
                }
                return r;
            }
            return unwrap(data);
        }
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> f : o.entrySet()) r.add(f.getKey(), unwrap(f.getValue()));
        return r;
    }

    /** An image's base64 data is shown as its size in bytes. */
    private static JsonElement shorten(JsonElement e) {
        if (e.isJsonObject() && e.getAsJsonObject().has("image_data")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("image_data", Base64.getDecoder().decode(o.get("image_data").getAsString()).length + " bytes");
            return o;
        }
        return e;
    }

    void routes(Javalin app) {
        app.get(BASE, ctx -> ctx.contentType("application/json").result(page().toString()));
        app.post(BASE + "/command", this::command);
        app.post("/stream/admin/v1", this::admin);
        app.ws("/stream/pub/v1", this::stream);
        app.ws("/stream/sub/v1", this::stream);
        app.post("/service/agentdirectory/messages", this::registerAgent);
    }

    private JsonObject page() {
        JsonObject o = new JsonObject();
        o.addProperty("handshake", status);
        JsonArray d = new JsonArray();
        for (String t : new TreeMap<>(devices).keySet()) d.add(t.substring((BASE + "/fromMATLAB/").length(), t.lastIndexOf('/')));
        o.add("devices", d);
        JsonObject t = new JsonObject();
        new TreeMap<>(topics).forEach((k, v) -> t.add(k, v.json()));
        o.add("topics", t);
        JsonObject s = new JsonObject();
        new TreeMap<>(streams).forEach((k, v) -> s.add(k, v.json()));
        o.add("streams", s);
        JsonObject a = new JsonObject();
        agents.forEach(a::add);
        o.add("agents", a);
        return o;
    }

    private void command(Context ctx) {
        JsonObject body;
        try {
            body = JsonParser.parseString(ctx.body()).getAsJsonObject();
        } catch (RuntimeException e) {
            ctx.status(400).contentType("application/json").result("{\"error\":\"a JSON object is needed\"}");
            return;
        }
        if (!body.has("command")) {
            ctx.status(400).contentType("application/json").result("{\"error\":\"command is missing\"}");
            return;
        }
        String device = body.has("device") ? body.remove("device").getAsString() : null;
        int sent = 0;
        for (Map.Entry<String, PubSub.Conn> e : devices.entrySet()) {
            if (device == null || e.getKey().equals(BASE + "/fromMATLAB/" + device + "/0")) {
                PubSub.deliver(e.getValue(), e.getKey(), envelope(body));
                sent++;
            }
        }
        ctx.status(sent == 0 ? 404 : 200).contentType("application/json").result("{\"sent\":" + sent + "}");
    }

    // ---- streams: requests read with the app's valrirex.api / cymetro classes, answers written by
    // their field numbers (the client's classes only read them)

    interface Fields {
        void write(CodedOutputStream out) throws IOException;
    }

    static byte[] message(Fields f) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(b);
        f.write(out);
        out.flush();
        return b.toByteArray();
    }

    private static void sub(CodedOutputStream out, int field, byte[] bytes) throws IOException {
        out.writeByteArray(field, bytes);
    }

    private static byte[] fault(String code, String text) throws IOException {
        return message(o -> {
            o.writeString(1, code); // Faults.FaultMsg.faultCode
            o.writeString(2, text); // Faults.FaultMsg.message
        });
    }

    private boolean authorized(String token) {
        return auth.userOf(token) != null;
    }

    private void admin(Context ctx) throws IOException {
        if (!authorized(ctx.header("mwatoken"))) {
            ctx.status(401);
            return;
        }
        Dsmessages.RESTRequest r = Dsmessages.RESTRequest.parseFrom(ctx.bodyAsBytes());
        String id = r.getRequestId();
        byte[] answer = switch (r.getRequestType()) {
            case REQ_GETSTREAMATTRIBUTES -> {
                String stream = r.getGetStreamAttributes().getStreamId();
                boolean known = created.contains(stream);
                byte[] inner = message(o -> {
                    o.writeString(1, stream);
                    if (known) sub(o, 2, message(a -> a.writeInt32(3, 1))); // attributes{producerMaxCount}
                    else sub(o, 3, fault("StreamDoesNotExist", "No stream " + stream));
                });
                yield message(o -> { o.writeString(1, id); o.writeEnum(2, 1); sub(o, 4, inner); });
            }
            case REQ_CREATESTREAM -> {
                String stream = r.getCreateStream().getStreamId();
                created.add(stream);
                streams.computeIfAbsent(stream, s -> new Tally());
                yield message(o -> { o.writeString(1, id); o.writeEnum(2, 0); sub(o, 3, message(c -> c.writeString(1, stream))); });
            }
            case REQ_CREATEPRODUCER -> {
                String stream = r.getCreateProducer().getStreamId();
                String producer = auth.newId();
                producers.put(producer, stream);
                yield message(o -> {
                    o.writeString(1, id);
                    o.writeEnum(2, 5);
                    sub(o, 9, message(p -> { p.writeString(1, id); p.writeString(2, producer); p.writeString(4, stream); }));
                });
            }
            default -> message(o -> { o.writeString(1, id); o.writeEnum(2, 4); sub(o, 7, fault("RequestUnrecognizedMessageType", "Not served here")); });
        };
        ctx.contentType("application/x-protobuf").result(answer);
    }

    private void stream(WsConfig ws) {
        ws.onConnect(ctx -> {
            if (!authorized(ctx.header("mwatoken"))) ctx.closeSession(4001, "AuthInvalidToken");
        });
        ws.onBinaryMessage(ctx -> {
            byte[] frame = new byte[ctx.length()];
            System.arraycopy(ctx.data(), ctx.offset(), frame, 0, ctx.length());
            Dsmessages.WSRequest r = Dsmessages.WSRequest.parseFrom(frame);
            byte[] answer = switch (r.getRequestType()) {
                case REQ_SEND -> {
                    for (Producer.Message m : r.getSend().getMessagesList()) {
                        String stream = producers.getOrDefault(m.getProducerId(), m.getProducerId());
                        JsonObject v = new JsonObject();
                        v.addProperty("sequence", m.getSequenceNum());
                        v.addProperty("bytes", m.getData().size());
                        streams.computeIfAbsent(stream, s -> new Tally()).add(v);
                    }
                    yield message(o -> { o.writeEnum(7, 0); sub(o, 8, message(s -> s.writeString(1, r.getSend().getRequestid()))); });
                }
                case REQ_ACTIVATEPRODUCER -> message(o -> {
                    o.writeEnum(7, 2);
                    sub(o, 9, message(a -> a.writeString(2, r.getActivateProducer().getProducerId())));
                });
                case REQ_DEACTIVATEPRODUCER -> message(o -> o.writeEnum(7, 3));
                case REQ_ACTIVATECONSUMER -> message(o -> o.writeEnum(7, 5));
                default -> message(o -> { o.writeEnum(7, 1); sub(o, 13, fault("RequestUnrecognizedMessageType", "Not served here")); });
            };
            ctx.send(ByteBuffer.wrap(answer));
        });
    }

    private void registerAgent(Context ctx) throws IOException {
        if (!authorized(ctx.header("mwatoken"))) {
            ctx.contentType("application/x-protobuf").result(message(o -> {
                o.writeString(1, "core/fault");
                o.writeString(2, "AuthInvalidToken");
                o.writeString(3, "Unknown or expired token");
            }));
            return;
        }
        Cymetro.RegisterAgentRequest r = Cymetro.RegisterAgentRequest.parseFrom(ctx.bodyAsBytes());
        JsonObject a = new JsonObject();
        a.addProperty("serviceId", r.getServiceId());
        a.addProperty("signalStream", r.getSignalStream());
        a.addProperty("ttl", r.getTtl());
        a.addProperty("appDataBytes", r.getAppData().size());
        agents.put(r.getInstanceId(), a);
        ctx.contentType("application/x-protobuf").result(message(o -> {
            o.writeString(1, r.getMwtype());
            o.writeString(2, r.getInstanceId());
            o.writeInt64(3, r.getTtl());
        }));
    }
}
