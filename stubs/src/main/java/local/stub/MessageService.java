// Local stand-in for the app's compute server, used under Robolectric (stubs/README.md).
package local.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.javalin.http.Context;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Map;

/**
 * Local stand-in for the compute server, used under Robolectric: the JSON message service.
 * Request {"uuid", "messages": {"Name": [ {...}, ... ], ...}} (plus "APIToken" from the sensor-log
 * upload); answer {"uuid", "messages": {"NameResponse": [ {"uuid": <request message uuid>,
 * "apiVersion", "isUpdate": false, "messageFaults": [], ...} ]}, "fault": null}.
 */
final class MessageService {
    static final String COOKIE = "stub_auth";
    private final Auth auth;
    private final Compute compute;
    private final Drive drive;
    private final String baseUrl;

    MessageService(Auth auth, Compute compute, Drive drive, String baseUrl) {
        this.auth = auth;
        this.compute = compute;
        this.drive = drive;
        this.baseUrl = baseUrl;
    }

    /** The signed-in user of a request: token header, then our cookie. */
    String userOf(Context ctx) {
        for (String h : new String[]{"mwauthtoken", "x-mw-authentication-token"}) {
            String u = auth.userOf(ctx.header(h));
            if (u != null) {
                ctx.cookie(COOKIE, ctx.header(h).trim());
                return u;
            }
        }
        return auth.userOf(ctx.cookie(COOKIE));
    }

    static JsonObject fault(String code, String message) {
        JsonObject f = new JsonObject();
        f.addProperty("faultCode", code);
        f.addProperty("message", message);
        return f;
    }

    static JsonObject fileFault(Drive.Fault f) {
        JsonObject o = fault("FileService.FileFault", f.getMessage());
        JsonObject c = new JsonObject();
        c.addProperty("faultId", f.faultId);
        JsonArray info = new JsonArray();
        info.add(f.path == null ? "" : f.path);
        c.add("faultInfo", info);
        JsonArray cs = new JsonArray();
        cs.add(c);
        o.add("faultConditions", cs);
        return o;
    }

    void handle(Context ctx) {
        JsonObject out = new JsonObject();
        JsonObject req;
        try {
            req = JsonParser.parseString(ctx.body()).getAsJsonObject();
        } catch (Exception e) {
            out.add("uuid", JsonNull.INSTANCE);
            out.add("messages", new JsonObject());
            out.add("fault", fault("Request.InvalidMessage", "The body is not a JSON object"));
            ctx.contentType("application/json").result(out.toString());
            return;
        }
        out.add("uuid", req.has("uuid") ? req.get("uuid") : JsonNull.INSTANCE);
        JsonObject messages = req.has("messages") && req.get("messages").isJsonObject() ? req.getAsJsonObject("messages") : new JsonObject();
        String user = userOf(ctx);
        if (user == null && req.has("APIToken") && req.get("APIToken").isJsonObject())
            user = auth.userOf(str(req.getAsJsonObject("APIToken"), "mwaToken"));
        JsonObject replies = new JsonObject();
        // Login is the one message that signs in; every other message needs a signed-in user.
        if (messages.has("Login")) {
            for (JsonElement m : messages.getAsJsonArray("Login")) {
                JsonObject r = login(ctx, m.getAsJsonObject());
                add(replies, "LoginResponse", r);
                if (r.get("authenticated").getAsBoolean()) user = auth.user;
            }
        }
        if (user == null && messages.size() > (messages.has("Login") ? 1 : 0)) {
            out.add("messages", replies);
            out.add("fault", fault("SecurityService.UserNotAuthorized", "Sign in first"));
            ctx.contentType("application/json").result(out.toString());
            return;
        }
        for (Map.Entry<String, JsonElement> e : messages.entrySet()) {
            if (e.getKey().equals("Login") || !e.getValue().isJsonArray()) continue;
            for (JsonElement m : e.getValue().getAsJsonArray()) {
                JsonObject msg = m.isJsonObject() ? m.getAsJsonObject() : new JsonObject();
                JsonObject r = reply(msg);
                try {
                    handleOne(user, e.getKey(), msg, r, replies);
                } catch (Drive.Fault f) {
                    r.getAsJsonArray("messageFaults").add(fileFault(f));
                } catch (Exception ex) {
                    r.getAsJsonArray("messageFaults").add(fault("Request.Failed", String.valueOf(ex.getMessage())));
                }
                add(replies, e.getKey() + "Response", r);
            }
        }
        if (replies.size() == 0) {
            out.add("messages", replies);
            out.add("fault", fault("Request.InvalidMessage", "No messages"));
        } else {
            out.add("messages", replies);
            out.add("fault", JsonNull.INSTANCE);
        }
        ctx.contentType("application/json").result(out.toString());
    }

    private static void add(JsonObject replies, String name, JsonObject r) {
        if (!replies.has(name)) replies.add(name, new JsonArray());
        replies.getAsJsonArray(name).add(r);
    }

    private static JsonObject reply(JsonObject msg) {
        JsonObject r = new JsonObject();
        if (msg.has("uuid") && !msg.get("uuid").isJsonNull()) r.add("uuid", msg.get("uuid"));
        if (msg.has("messageId")) r.add("messageId", msg.get("messageId"));
        r.addProperty("apiVersion", str(msg, "apiVersion") == null || str(msg, "apiVersion").isEmpty() ? "1.6" : str(msg, "apiVersion"));
        r.addProperty("isUpdate", false);
        r.add("messageFaults", new JsonArray());
        return r;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String sessionIdOf(JsonObject msg) {
        if (msg.has("computeToken") && msg.get("computeToken").isJsonObject()) {
            String id = str(msg.getAsJsonObject("computeToken"), "computeSessionId");
            if (id != null && !id.isEmpty()) return id;
        }
        String id = str(msg, "computeSessionId");
        return id == null || id.isEmpty() ? null : id;
    }

    private JsonObject login(Context ctx, JsonObject msg) {
        JsonObject r = reply(msg);
        String token = auth.login(str(msg, "login"), str(msg, "password"));
        r.addProperty("authenticated", token != null);
        r.addProperty("concurrentLoginAttempt", false);
        if (token == null) {
            r.getAsJsonArray("messageFaults").add(fault("SecurityService.UserNotAuthorized", "The user name or password is not correct"));
            return r;
        }
        ctx.cookie(COOKIE, token);
        r.add("userInfo", userInfo(token));
        JsonObject account = new JsonObject();
        account.addProperty("acceptTermsOfUse", true);
        account.addProperty("userId", auth.user);
        account.add("activationKey", JsonNull.INSTANCE);
        r.add("accountInfo", account);
        r.add("sessionInfo", sessionInfo());
        return r;
    }

    private JsonObject userInfo(String token) {
        JsonObject u = new JsonObject();
        u.addProperty("userId", auth.user);
        u.addProperty("emailAddress", auth.user);
        u.addProperty("displayName", auth.user);
        u.addProperty("profileId", auth.user);
        u.addProperty("isValid", true);
        if (token != null) {
            JsonObject t = new JsonObject();
            t.addProperty("name", auth.user);
            t.addProperty("mwaToken", token);
            t.add("grantedRoles", new JsonArray());
            u.add("userToken", t);
        }
        return u;
    }

    private static JsonObject sessionInfo() {
        JsonObject s = new JsonObject();
        s.addProperty("sessionTimeoutSeconds", 3600);
        s.addProperty("maxUnattendedCodeExecutionSeconds", 3600);
        s.addProperty("recommendedDelayInSeconds", 1);
        s.addProperty("numRetries", 3);
        return s;
    }

    /**
     * Where the session's work goes: the client posts its batched requests to serviceUrl exactly
     * as given, and opens pub/sub at routingHost + /messageservice/async.
     */
    private JsonObject computeInfo(OctaveSession s) {
        JsonObject token = new JsonObject();
        token.addProperty("computeSessionId", s.id);
        token.addProperty("serviceUrl", baseUrl + "/messageservice/json/secure");
        token.addProperty("computeResourceAddress", baseUrl);
        JsonObject info = new JsonObject();
        info.add("computeToken", token);
        info.addProperty("routingHost", baseUrl);
        info.addProperty("routingKey", s.id);
        info.add("computeSpecification", new JsonObject());
        return info;
    }

    /** Never the licensed tier: this server has no licences. */
    private static JsonObject freeTier() {
        JsonObject a = new JsonObject();
        a.addProperty("tier", "free");
        return a;
    }

    private void handleOne(String user, String name, JsonObject msg, JsonObject r, JsonObject replies) throws Exception {
        String sid = sessionIdOf(msg);
        switch (name) {
            case "Ping", "Feedback", "SetupStorage", "ResetStorage" -> { }
            case "SetActivationKey" -> r.getAsJsonArray("messageFaults").add(
                    fault("SecurityService.InvalidActivationKey", "This server accepts no activation keys"));
            case "AuthorizationDetails" -> {
                JsonObject p = new JsonObject();
                p.add("authorizedProductIds", new JsonArray());
                r.add("authorizationProperties", p);
            }
            case "ClientType" -> r.add("properties", new JsonObject());
            case "CurrentUser" -> {
                r.addProperty("authenticated", true);
                r.add("userInfo", userInfo(null));
                r.add("sessionInfo", sessionInfo());
                r.add("authorizationInfo", freeTier());
            }
            case "AcquireMatlab" -> {
                // the user's one compute session, started when there is none (any client type)
                r.add("userInfo", userInfo(null));
                r.add("authorizationInfo", freeTier());
                r.add("sessionInfo", sessionInfo());
                r.add("computeInfo", computeInfo(compute.session(user, null)));
            }
            case "GetCurrentComputeResource" -> r.add("computeInfo", computeInfo(compute.session(user, sid)));
            case "Logout" -> compute.close(user, sid);
            case "LoadSessionState" -> {
                r.addProperty("sessionName", str(msg, "sessionName") == null ? "" : str(msg, "sessionName"));
                r.add("commandHistory", new JsonArray());
                r.addProperty("commandWindowText", "");
                r.add("editorFiles", new JsonArray());
                r.add("windowProperties", new JsonArray());
                r.add("clientProperties", new JsonObject());
            }
            case "Eval" -> {
                String timeout = str(msg, "timeout");
                Compute.EvalResult e = compute.eval(user, sid, str(msg, "mcode") == null ? "" : str(msg, "mcode"),
                        timeout == null ? 240 : (long) Double.parseDouble(timeout));
                r.addProperty("responseStr", e.text());
                r.addProperty("isError", e.isError());
                r.addProperty("promptType", e.promptType());
                r.addProperty("clearCommandWindow", e.clear());
            }
            case "FEvalOpaque" -> {
                JsonArray args = msg.has("arguments") && msg.get("arguments").isJsonArray() ? msg.getAsJsonArray("arguments") : new JsonArray();
                String nargout = str(msg, "nargout");
                Compute.FevalResult f = compute.feval(user, sid, String.valueOf(str(msg, "function")), args,
                        nargout == null ? 0 : Integer.parseInt(nargout));
                r.add("results", f.results() == null ? new JsonArray() : f.results());
                r.addProperty("isError", f.error() != null);
                if (f.error() != null) r.getAsJsonArray("messageFaults").add(fault("Request.FunctionError", f.error()));
                if (f.file() != null) {
                    JsonObject open = reply(msg);
                    open.add("file", f.file());
                    add(replies, "OpenFileResponse", open);
                }
            }
            case "Interrupt" -> compute.interrupt(user, sid);
            case "TabCompletion" -> {
                r.addProperty("partialString", str(msg, "partialString"));
                r.add("completions", compute.complete(user, sid, str(msg, "partialString")));
            }
            case "ListFile" -> {
                Path dir = drive.resolve(str(msg, "path"));
                if (!Files.isDirectory(dir)) throw new Drive.Fault("FileNotFound", str(msg, "path"), "No such folder");
                r.add("folder", drive.info(dir));
                r.add("folderContents", drive.list(dir));
            }
            case "CurrentFolder" -> {
                String to = str(msg, "changeTo");
                Path target = to == null || to.isEmpty() ? null : drive.resolve(to);
                if (target != null && !Files.isDirectory(target)) throw new Drive.Fault("NotExistingCurrentFolder", to, "No such folder");
                Path cur = compute.currentFolder(user, sid, target);
                r.add("currentFolder", drive.info(cur));
            }
            case "CreateFile" -> {
                JsonObject file = msg.has("file") && msg.get("file").isJsonObject() ? msg.getAsJsonObject("file") : new JsonObject();
                JsonObject fi = file.has("fileInfo") && file.get("fileInfo").isJsonObject() ? file.getAsJsonObject("fileInfo") : new JsonObject();
                String vpath = str(fi, "location") + "/" + str(fi, "name");
                Path p = drive.resolve(vpath);
                boolean dir = "true".equals(str(fi, "isDirectory"));
                if (Files.exists(p) && (dir || !"true".equals(str(msg, "updateIfExists"))))
                    throw new Drive.Fault("FileAlreadyExists", vpath, "Already exists");
                if (dir) {
                    Files.createDirectories(p);
                } else {
                    Files.createDirectories(p.getParent());
                    Files.writeString(p, str(file, "content") == null ? "" : str(file, "content"));
                }
                r.add("fileInfo", drive.info(p));
            }
            case "OpenFile", "OpenOrCreateFile" -> {
                Path p = drive.resolve(str(msg, "path"));
                if (!Files.exists(p) && name.equals("OpenOrCreateFile")) Files.writeString(p, "");
                if (!Files.isRegularFile(p)) throw new Drive.Fault("FileNotFound", str(msg, "path"), "No such file");
                JsonObject file = new JsonObject();
                file.addProperty("content", new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
                file.add("fileInfo", drive.info(p));
                r.add("file", file);
            }
            case "UpdateFile" -> {
                JsonObject file = msg.getAsJsonObject("file");
                JsonObject fi = file.getAsJsonObject("fileInfo");
                String vpath = str(fi, "location") + "/" + str(fi, "name");
                Path p = drive.resolve(vpath);
                if (Files.isDirectory(p)) throw new Drive.Fault("AccessDeniedException", vpath, "A folder");
                Files.createDirectories(p.getParent());
                Files.writeString(p, str(file, "content") == null ? "" : str(file, "content"));
                r.add("fileInfo", drive.info(p));
            }
            case "RenameFile" -> {
                Path from = drive.resolve(str(msg, "originalFileInfo")), to = drive.resolve(str(msg, "newFileInfo"));
                if (!Files.exists(from)) throw new Drive.Fault("FileNotFound", str(msg, "originalFileInfo"), "No such file");
                if (Files.exists(to)) throw new Drive.Fault("FileAlreadyExists", str(msg, "newFileInfo"), "Already exists");
                Files.createDirectories(to.getParent());
                Files.move(from, to);
                r.add("newFileInfo", drive.info(to));
            }
            case "MoveMultipleFiles" -> {
                Path from = drive.resolve(str(msg, "srcPath")), dest = drive.resolve(str(msg, "destPath"));
                if (!Files.exists(from)) throw new Drive.Fault("FileNotFound", str(msg, "srcPath"), "No such file");
                if (!Files.isDirectory(dest)) throw new Drive.Fault("FileNotFound", str(msg, "destPath"), "No such folder");
                Path to = dest.resolve(from.getFileName().toString());
                if (Files.exists(to)) throw new Drive.Fault("FileAlreadyExists", drive.virtualOf(to), "Already exists");
                JsonObject src = drive.info(from);
                Files.move(from, to, StandardCopyOption.ATOMIC_MOVE);
                r.add("fileInfo", drive.info(to));
                r.add("srcPath", src);
            }
            case "DeleteFile" -> {
                Path p = drive.resolve(str(msg, "path"));
                if (!Files.exists(p)) throw new Drive.Fault("FileNotFound", str(msg, "path"), "No such file");
                if (p.equals(drive.root)) throw new Drive.Fault("AccessDeniedException", str(msg, "path"), "The drive itself");
                JsonObject info = drive.info(p);
                info.addProperty("deleted", true);
                Drive.deleteTree(p);
                r.add("fileInfo", info);
            }
            default -> r.getAsJsonArray("messageFaults").add(fault("Request.InvalidMessage", name + " is not served here"));
        }
    }
}
