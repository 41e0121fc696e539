// Local stand-in for the app's compute server, used under Robolectric (stubs/README.md).
package local.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.javalin.Javalin;
import io.javalin.http.Context;

import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

/*
 * Local stand-in for the app's compute server, used under Robolectric (stubs/README.md).
 * Start: mvn -q -f stubs/pom.xml compile exec:java -Dexec.args="PORT USER PASSWORD DRIVE_DIR [DRIVE_ROOT] [NAME=VALUE...]"
 * Options: minversion=V, the lowest app version this server supports (valueengine below); repos=DIR, a
 * folder of OWNER/NAME git repositories that stands for the repository host (gitclone below).
 * Listens on 127.0.0.1:PORT only. Needs GNU Octave and, for figures, gnuplot, fonts and
 * ghostscript: apt-get install -y octave gnuplot-nox fonts-freefont-otf fontconfig ghostscript
 *
 * Every path family is served from this one base, http://127.0.0.1:PORT:
 *
 *  Message service (JSON)  POST /messageservice/json/secure, /messageservice/json/pairingkey/secure,
 *                          /mobileadapter/messageservice/json. Body {"uuid","messages":{"Name":[{...}]}};
 *                          answer {"uuid","messages":{"NameResponse":[{"uuid":<echo>,"apiVersion",
 *                          "isUpdate":false,"messageFaults":[],...}]},"fault":null}. Signed in by header
 *                          mwauthtoken (or x-mw-authentication-token) with a token of ours, then by the
 *                          cookie stub_auth that this sets; else top-level fault
 *                          {"faultCode":"SecurityService.UserNotAuthorized"}. Eval {mcode,timeout} ->
 *                          {responseStr,isError,promptType,clearCommandWindow}; FEvalOpaque {function,
 *                          arguments,nargout} -> {results:[...],isError}; mls.internal.figure.getFigures
 *                          -> results [{currentFigureId,figures:[{id,imageUrl:"data:image/png;base64,..",
 *                          imageWidth,imageHeight,timestamp,format:"png",axes:[]}],openFigureIds,
 *                          overMaxChangedFigureIds:[]}]; any other function goes to Octave's feval.
 *                          AcquireMatlab{clientType,...} -> {userInfo,authorizationInfo{tier:"free"},sessionInfo,
 *                          computeInfo}; GetCurrentComputeResource{computeSessionId} -> {computeInfo}; computeInfo is
 *                          {computeToken{computeSessionId,serviceUrl:BASE+"/messageservice/json/secure",
 *                          computeResourceAddress:BASE},routingHost:BASE,routingKey,computeSpecification:{}}.
 *                          The client posts non-batchable messages (AcquireMatlab, GetCurrentComputeResource)
 *                          to BASE/mobileadapter/messageservice/json and batchable ones (Eval, FEvalOpaque,
 *                          Interrupt, files) to serviceUrl exactly as given.
 *                          Files: ListFile{path} -> {folder,folderContents}; CurrentFolder{changeTo?} ->
 *                          {currentFolder}; CreateFile{file{content,fileInfo},updateIfExists} -> {fileInfo};
 *                          OpenFile{path} -> {file{content,fileInfo}}; UpdateFile -> {fileInfo};
 *                          RenameFile{originalFileInfo,newFileInfo} -> {newFileInfo}; DeleteFile{path};
 *                          MoveMultipleFiles{srcPath,destPath}. File faults carry faultConditions
 *                          [{faultId:"FileNotFound"|...,faultInfo:[path]}].
 *  Pub/sub (WebSocket)     /messageservice/async, framing of ApsPubSubClient: see PubSub. Command text
 *                          published on /matlab/eval/request; output, error, iqminput and completion
 *                          come back on /matlab/eval/response/*; edit(name) publishes the drive file
 *                          {file{content,fileInfo},messageFaults} on /matlab/eval/response/editor/openfile;
 *                          workspace on /matlab/MobileWSB/*;
 *                          variable editor on /matlab/MobileVE/* (OpenVariable of a workspace variable ->
 *                          OpenVariableResponse{variableName,webURL}); GET /variableeditor/index.html?variable=NAME,
 *                          that webURL on BASE, is a plain stand-in page: NAME and disp(NAME) from Octave, or 404.
 *  Pub/sub sign-in         POST /aps/login {"messages":[{"apsLogin":{"credentials":{"mwaToken":{"token"}}}}]}
 *                          -> {"messages":[{"apsLoginResponse":{"apsTokenInfo":{"apsToken"}}}]}
 *  Sign-in page            GET /authnz/signin (form: login, password) ; POST /authnz/signin ->
 *                          302 /authnz/signin/complete?code=CODE, or 401 with the form again and
 *                          data-fault="SecurityService.UserNotAuthorized".
 *  authnz (JSON)           POST /authnz {"mwtype":"authnz/CodeLogin","code":"CODE:secret"} ->
 *                          {"authenticated":true,"authToken"}; authnz/ContextTokenCheck (sent twice at connect:
 *                          first with header mwauthtoken, which sets the cookie, then by the cookie) ->
 *                          {"authenticated","authToken"}; authnz/TokenLogout.
 *  Access token            POST /authnz/accesstoken form tokenString=<auth token>&type=MWAS&sourceId ->
 *                          {"accessTokenString"} or 401; PUT /authnz/accesstoken/check -> 200 valid, 204 not.
 *  Sign-out               POST /authnz/logout form tokenString=<auth token>&sourceId -> 204, token revoked.
 *  valueengine             POST /valueengine -> {"values":{"endpointlookup":{"value":{"primary":{"url":BASE}}}}};
 *                          no deprecationlookup entry, unless minversion=V is given and the request's
 *                          SubjectAttributes.SOFTWARE_VERSION is below V: then also "deprecationlookup":
 *                          {"value":{"priority":"error","message":{"English":...}}}. A body that can't be
 *                          read (no JSON, no SOFTWARE_VERSION) -> 400 Request.InvalidMessage.
 *  Drive REST              /login (x-mw-authentication-token) -> {"sessionId"}; /logout; /filehandle;
 *                          /folders/<path>; /config/storage. Other calls are signed in by any header
 *                          whose value is that sessionId (the header name is hidden in the client).
 *  Telemetry               POST /telemetry {"Event":[...]} -> 200 {}, the count logged and the events dropped;
 *                          POST /telemetry/crash -> 200 {}, the report logged; other /telemetry/... dropped.
 *  Examples catalog        GET /examples/catalog.json -> {"category":{"leaf-items":[{title,description,
 *                          url,thumbnail_url,type,open_command}]}} (a static file). FEvalOpaque openExample
 *                          ("component/Name" of the catalog) copies examples/Name.m to the drive's
 *                          Examples/Name/Name.m and adds an OpenFileResponse {file{content,fileInfo}};
 *                          another name is a message fault.
 *  Live scripts            FEvalOpaque matlab.internal.liveeditor.createLiveScript(path) creates the file
 *                          -> results [{status,error}]; ...LiveEditorUtilities.generateRichDocumentId ->
 *                          results ["<new id>"]; GET /toolbox/... is a plain stand-in page.
 *  Sensing cloud           /mobilesensing/* pub/sub topics, /stream/..., /service/agentdirectory/...,
 *                          GET /mobilesensing, POST /mobilesensing/command: see Sensing.
 *  Not served              The sensor functions fail in Octave with its own error, shown through the
 *                          client's path.
 *  gitclone                FEvalOpaque gitclone("URL","TARGET","Depth",N): git clones OWNER/NAME of the URL
 *                          from the folder given as repos=DIR (it stands for the repository host) into
 *                          the drive; git's message is the error.
 *
 * Taken from the client code: message names (src/main/resources/message-identifier-map.properties:
 * request = DO name less RequestMessageDO/RequestDO, reply = that + "Response"), the DO field names,
 * the sign-in page and code paths (EmbeddedLoginActivity: BASE/authnz/signin, BASE/authnz), the
 * pub/sub sign-in (MobileSessionManager: BASE/aps/login) and framing (ApsClient, ApsMessages,
 * ApsTokenParser: "message" is always a string, so workspace maps travel as JSON text inside it).
 *
 * Still inferred, because the client hides or lacks the address (shared/notes/server.md):
 *  - /authnz/accesstoken[/check] (SessionManager's URL is hidden), /valueengine, /telemetry and the
 *    drive REST paths; the access-token request must carry an auth token of ours as tokenString;
 *  - licence: tier is always "free" (authorizationInfo.tier), authorizedProductIds is empty,
 *    SetActivationKey fails with SecurityService.InvalidActivationKey; nothing reports "licensed".
 */
public final class StubServer {
    private final Javalin app;
    private final Compute compute;

    private StubServer(Javalin app, Compute compute) {
        this.app = app;
        this.compute = compute;
    }

    public int port() {
        return app.port();
    }

    public void stop() {
        compute.closeAll();
        app.stop();
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 4) {
            System.err.println("usage: StubServer PORT USER PASSWORD DRIVE_DIR [DRIVE_ROOT] [NAME=VALUE...]");
            System.exit(2);
        }
        String driveRoot = "/Drive";
        Map<String, String> options = new ConcurrentHashMap<>();
        for (int i = 4; i < args.length; i++) {
            if (args[i].matches("\\w+=.*")) options.put(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
            else driveRoot = args[i];
        }
        StubServer s = start(Integer.parseInt(args[0]), args[1], args[2], Path.of(args[3]), driveRoot, options.get("minversion"));
        if (options.containsKey("repos")) s.compute.repos = Path.of(options.get("repos"));
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("stub server on http://127.0.0.1:" + s.port() + " (drive " + Path.of(args[3]).toAbsolutePath() + ")");
        Thread.currentThread().join();
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one). */
    public static StubServer start(int port, String user, String password, Path driveDir, String driveRoot) throws Exception {
        return start(port, user, password, driveDir, driveRoot, null);
    }

    /** As above; minVersion (or null) is the lowest app version that the server supports. */
    public static StubServer start(int port, String user, String password, Path driveDir, String driveRoot, String minVersion) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "warn");
        Files.createDirectories(driveDir);
        Path work = Files.createTempDirectory("stub-work");
        Auth auth = new Auth(user, password);
        Drive drive = new Drive(driveDir, driveRoot);
        PubSub pubsub = new PubSub(auth);
        Compute compute = new Compute(auth, drive, work, pubsub);
        Sensing sensing = new Sensing(compute, auth);
        pubsub.setHandler(sensing);
        Javalin app = Javalin.create(cfg -> {
            cfg.showJavalinBanner = false;
            cfg.http.maxRequestSize = 64L << 20;
        });
        StubServer server = new StubServer(app, compute);
        app.start("127.0.0.1", port);
        String base = "http://127.0.0.1:" + app.port();
        MessageService ms = new MessageService(auth, compute, drive, base);
        for (String p : new String[]{"/messageservice/json/secure", "/messageservice/json/pairingkey/secure", "/mobileadapter/messageservice/json"})
            app.post(p, ms::handle);
        app.ws("/messageservice/async", pubsub::configure);
        new Web(auth, drive, work, base, minVersion).routes(app);
        // the variable editor is the server's web application: a plain stand-in page at the address
        // that OpenVariable gives, with the variable's name and its value as Octave displays it
        app.get("/variableeditor/index.html", ctx -> {
            String name = ctx.queryParam("variable");
            String value = name == null ? null : compute.display(user, name);
            if (value == null) ctx.status(404);
            ctx.contentType("text/html").result("<!DOCTYPE html><html><body>" + (value == null
                    ? "<p>No variable " + Web.esc(name) + " in the workspace.</p>"
                    : "<h1>" + Web.esc(name) + "</h1><pre>" + Web.esc(value) + "</pre>") + "</body></html>");
        });
        sensing.routes(app);
        return server;
    }

    /** The HTTP exchanges besides the message service: sign-in, tokens, drive REST, sinks. */
    static final class Web {
        private final Auth auth;
        private final Drive drive;
        private final Path work;
        private final String base;
        private final String minVersion;
        private final Map<String, Handle> handles = new ConcurrentHashMap<>();

        record Handle(Path target, Path temp, boolean write) {}

        Web(Auth auth, Drive drive, Path work, String base, String minVersion) {
            this.auth = auth;
            this.drive = drive;
            this.work = work;
            this.base = base;
            this.minVersion = minVersion;
        }

        private static void json(Context ctx, int status, JsonObject o) {
            ctx.status(status).contentType("application/json").result(o.toString());
        }

        private static JsonObject obj(String k, Object v) {
            JsonObject o = new JsonObject();
            if (v instanceof String s) o.addProperty(k, s);
            else if (v instanceof Number n) o.addProperty(k, n);
            else if (v instanceof Boolean b) o.addProperty(k, b);
            else if (v instanceof JsonObject j) o.add(k, j);
            return o;
        }

        void routes(Javalin app) {
            // sign-in page and its one-time code
            app.get("/authnz/signin", ctx -> signinPage(ctx, 200, null));
            app.post("/authnz/signin", ctx -> {
                if (auth.checkPassword(ctx.formParam("login"), ctx.formParam("password"))) {
                    ctx.redirect("/authnz/signin/complete?code=" + auth.newCode());
                } else {
                    signinPage(ctx, 401, "The user name or password is not correct.");
                }
            });
            app.get("/authnz/signin/complete", ctx -> ctx.contentType("text/html").result(
                    "<!DOCTYPE html><html><body><p>Signed in.</p><p id=\"code\">" + esc(ctx.queryParam("code")) + "</p></body></html>"));
            app.post("/authnz", this::authnz);
            app.post("/authnz/accesstoken", ctx -> {
                String user = auth.userOf(ctx.formParam("tokenString"));
                if (user == null) json(ctx, 401, PubSub.faults("SecurityService.UserNotAuthorized", "Unknown token"));
                else json(ctx, 200, obj("accessTokenString", auth.issue()));
            });
            // sign-out (ProfileActivity): form tokenString=<auth token>&sourceId; the token is revoked
            app.post("/authnz/logout", ctx -> {
                auth.revoke(ctx.formParam("tokenString"));
                ctx.status(204);
            });
            app.put("/authnz/accesstoken/check", this::tokenCheck);
            app.post("/authnz/accesstoken/check", this::tokenCheck);
            app.post("/valueengine", ctx -> {
                JsonObject values = obj("endpointlookup", obj("value", obj("primary", obj("url", base))));
                String version = softwareVersion(ctx.body());
                if (version == null) {
                    json(ctx, 400, PubSub.faults("Request.InvalidMessage", "No SubjectAttributes.SOFTWARE_VERSION"));
                    return;
                }
                if (minVersion != null && compareVersions(version, minVersion) < 0) {
                    JsonObject entry = obj("priority", "error");
                    entry.add("message", obj("English", "This server supports the app from version " + minVersion
                            + " on. Please update the app."));
                    values.add("deprecationlookup", obj("value", entry));
                }
                json(ctx, 200, obj("values", values));
            });
            app.post("/aps/login", this::apsLogin);
            // telemetry: usage event batches are counted in the log and dropped; crash reports are logged
            app.post("/telemetry", ctx -> {
                JsonObject batch = Compute.parse(ctx.body());
                JsonArray events = batch != null && batch.get("Event") instanceof JsonArray a ? a : new JsonArray();
                System.out.println("telemetry: " + events.size() + " usage events received (dropped)");
                json(ctx, 200, new JsonObject());
            });
            app.post("/telemetry/crash", ctx -> {
                System.out.println("crash report: " + ctx.body());
                json(ctx, 200, new JsonObject());
            });
            app.post("/telemetry/<rest>", ctx -> json(ctx, 200, new JsonObject()));
            // the examples catalog (a static file, as the real one is); the examples themselves
            // fail to open in Octave with its own error
            app.get("/examples/catalog.json", ctx -> ctx.contentType("application/json")
                    .result(StubServer.class.getResourceAsStream("/examples/catalog.json").readAllBytes()));
            // the live editor is the server's web application: a plain stand-in page at its address
            app.get("/toolbox/<rest>", ctx -> ctx.contentType("text/html").result(
                    "<!DOCTYPE html><html><body><p>Live editor stand-in: the live editor is not available on this server.</p></body></html>"));
            driveRoutes(app);
            app.exception(Drive.Fault.class, (e, ctx) -> gdsError(ctx, 403, "ACCESS_DENIED", e.getMessage()));
        }

        /** SubjectAttributes.SOFTWARE_VERSION[0] of a valueengine request, null when the body can't be read or has none. */
        private static String softwareVersion(String body) {
            try {
                return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("SubjectAttributes")
                        .getAsJsonArray("SOFTWARE_VERSION").get(0).getAsString();
            } catch (RuntimeException e) {
                return null;
            }
        }

        /** Compares dotted versions part by part as numbers (6.8.0 < 6.10); a part that is no number counts 0. */
        static int compareVersions(String a, String b) {
            String[] x = a.split("\\."), y = b.split("\\.");
            for (int i = 0; i < Math.max(x.length, y.length); i++) {
                int c = Long.compare(part(x, i), part(y, i));
                if (c != 0) return c;
            }
            return 0;
        }

        private static long part(String[] parts, int i) {
            try {
                return i < parts.length ? Long.parseLong(parts[i].trim()) : 0;
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        private static String esc(String s) {
            return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        }

        private void signinPage(Context ctx, int status, String error) {
            ctx.status(status).contentType("text/html").result("<!DOCTYPE html><html><body><form method=\"post\" action=\"/authnz/signin\">"
                    + (error == null ? "" : "<p id=\"error\" data-fault=\"SecurityService.UserNotAuthorized\">" + esc(error) + "</p>")
                    + "<input name=\"login\" id=\"login\" value=\"" + esc(ctx.formParam("login")) + "\">"
                    + "<input name=\"password\" id=\"password\" type=\"password\">"
                    + "<button type=\"submit\" id=\"submit\">Sign In</button></form></body></html>");
        }

        private void tokenCheck(Context ctx) {
            if (auth.userOf(ctx.formParam("tokenString")) != null) json(ctx, 200, new JsonObject());
            else ctx.status(204);
        }

        private void authnz(Context ctx) {
            JsonObject req;
            try {
                req = JsonParser.parseString(ctx.body()).getAsJsonObject();
            } catch (Exception e) {
                json(ctx, 400, PubSub.faults("Request.InvalidMessage", "Not JSON"));
                return;
            }
            String type = MessageService.str(req, "mwtype");
            // a token of ours in the header also signs in the message service (cookie)
            if (auth.userOf(ctx.header("mwauthtoken")) != null) ctx.cookie(MessageService.COOKIE, ctx.header("mwauthtoken").trim());
            switch (type == null ? "" : type) {
                case "authnz/CodeLogin" -> {
                    String code = MessageService.str(req, "code");
                    String token = auth.redeemCode(code == null ? null : code.split(":", 2)[0]);
                    JsonObject r = obj("authenticated", token != null);
                    r.addProperty("authToken", token == null ? "" : token);
                    if (token == null) r.add("faults", PubSub.faults("SecurityService.UserNotAuthorized", "Unknown code").get("faults"));
                    else ctx.cookie(MessageService.COOKIE, token);
                    json(ctx, 200, r);
                }
                case "authnz/ContextTokenCheck" -> {
                    String token = ctx.header("mwauthtoken") != null ? ctx.header("mwauthtoken") : ctx.cookie(MessageService.COOKIE);
                    boolean ok = auth.userOf(token) != null;
                    JsonObject r = obj("authenticated", ok);
                    r.addProperty("authToken", ok ? token.trim() : "");
                    json(ctx, 200, r);
                }
                case "authnz/TokenLogout" -> {
                    auth.revoke(MessageService.str(req, "authToken"));
                    json(ctx, 200, new JsonObject());
                }
                default -> json(ctx, 400, PubSub.faults("Request.InvalidMessage", "Unknown mwtype " + type));
            }
        }

        private void apsLogin(Context ctx) {
            String token = null;
            try {
                JsonObject login = JsonParser.parseString(ctx.body()).getAsJsonObject().getAsJsonArray("messages")
                        .get(0).getAsJsonObject().getAsJsonObject("apsLogin");
                token = login.getAsJsonObject("credentials").getAsJsonObject("mwaToken").get("token").getAsString();
            } catch (Exception ignored) {
            }
            JsonObject resp = new JsonObject();
            if (auth.userOf(token) != null) {
                resp.add("apsTokenInfo", obj("apsToken", auth.issue()));
            } else {
                resp.add("messageFaults", PubSub.faults("AuthInvalidToken", "Unknown token").get("faults"));
            }
            JsonArray msgs = new JsonArray();
            msgs.add(obj("apsLoginResponse", resp));
            JsonObject out = new JsonObject();
            out.add("messages", msgs);
            json(ctx, 200, out);
        }

        // ---- drive REST ----

        private static void gdsError(Context ctx, int status, String code, String message) {
            JsonObject e = obj("code", code);
            e.addProperty("message", message);
            JsonArray a = new JsonArray();
            a.add(e);
            JsonObject o = new JsonObject();
            o.add("errors", a);
            json(ctx, status, o);
        }

        /** Signed in when any header (or the cookie) carries a drive session id of ours. */
        private boolean gdsSignedIn(Context ctx) {
            for (Map.Entry<String, String> h : ctx.headerMap().entrySet())
                if (auth.isDriveSession(h.getValue())) return true;
            if (auth.isDriveSession(ctx.cookie("gds_session"))) return true;
            gdsError(ctx, 401, "AUTHENTICATION_ERROR", "Sign in to the drive first");
            return false;
        }

        /** Drive REST paths are relative to the drive (a leading root folder name is dropped). */
        private Path drivePath(String p) throws Drive.Fault {
            return drive.resolve(p == null ? "" : p.startsWith("/") ? p : "/" + p);
        }

        private void driveRoutes(Javalin app) {
            app.get("/login", ctx -> {
                if (auth.userOf(ctx.header("x-mw-authentication-token")) == null) {
                    gdsError(ctx, 401, "AUTHENTICATION_ERROR", "Unknown token");
                    return;
                }
                String id = auth.newDriveSession();
                ctx.cookie("gds_session", id);
                json(ctx, 200, obj("sessionId", id));
            });
            app.get("/logout", ctx -> {
                for (String v : ctx.headerMap().values()) auth.endDriveSession(v);
                json(ctx, 200, new JsonObject());
            });
            app.get("/config/storage", ctx -> {
                if (!gdsSignedIn(ctx)) return;
                long used = Drive.folderSize(drive.root);
                JsonObject o = obj("storageUsage", used);
                o.addProperty("usageQuota", used + Files.getFileStore(drive.root).getUsableSpace());
                json(ctx, 200, o);
            });
            app.get("/folders", ctx -> listFolder(ctx, ""));
            app.get("/folders/<path>", ctx -> listFolder(ctx, ctx.pathParam("path")));
            app.put("/folders", ctx -> ensureFolder(ctx, ""));
            app.put("/folders/<path>", ctx -> ensureFolder(ctx, ctx.pathParam("path")));
            app.put("/filehandle", this::openHandle);
            app.put("/filehandle/{id}", ctx -> {
                if (!gdsSignedIn(ctx)) return;
                Handle h = handles.get(ctx.pathParam("id"));
                if (h == null || !h.write()) {
                    gdsError(ctx, 404, "RESOURCE_DOES_NOT_EXIST", "No such write handle");
                    return;
                }
                byte[] data = ctx.bodyAsBytes();
                try (RandomAccessFile f = new RandomAccessFile(h.temp().toFile(), "rw")) {
                    String at = ctx.queryParam("startLocation");
                    f.seek(at == null ? f.length() : Long.parseLong(at));
                    f.write(data);
                }
                json(ctx, 200, obj("fileHandleId", ctx.pathParam("id")));
            });
            app.get("/filehandle/{id}", ctx -> {
                if (!gdsSignedIn(ctx)) return;
                Handle h = handles.get(ctx.pathParam("id"));
                if (h == null || h.write()) {
                    gdsError(ctx, 404, "RESOURCE_DOES_NOT_EXIST", "No such read handle");
                    return;
                }
                long at = ctx.queryParam("startLocation") == null ? 0 : Long.parseLong(ctx.queryParam("startLocation"));
                int len = ctx.queryParam("contentLength") == null ? 1 << 20 : Integer.parseInt(ctx.queryParam("contentLength"));
                try (RandomAccessFile f = new RandomAccessFile(h.target().toFile(), "r")) {
                    long n = Math.max(0, Math.min(len, f.length() - at));
                    byte[] b = new byte[(int) n];
                    f.seek(at);
                    f.readFully(b);
                    // file content goes as it is: the client keeps the body it reads (no gzip)
                    ctx.disableCompression().contentType("application/octet-stream").result(b);
                }
            });
            app.delete("/filehandle/{id}", ctx -> {
                if (!gdsSignedIn(ctx)) return;
                Handle h = handles.remove(ctx.pathParam("id"));
                if (h == null) {
                    gdsError(ctx, 404, "RESOURCE_DOES_NOT_EXIST", "No such handle");
                    return;
                }
                if (h.write()) {
                    if ("COMMIT_CHANGES".equals(ctx.queryParam("handleOperation"))) {
                        Files.createDirectories(h.target().getParent());
                        Files.move(h.temp(), h.target(), StandardCopyOption.REPLACE_EXISTING);
                    } else {
                        Files.deleteIfExists(h.temp());
                    }
                }
                json(ctx, 200, obj("fileHandleId", ctx.pathParam("id")));
            });
        }

        /** Creates the folder with its parents (the upload's folder check); "" is the drive's root. */
        private void ensureFolder(Context ctx, String path) throws Exception {
            if (!gdsSignedIn(ctx)) return;
            Path p = drivePath(path);
            if (Files.exists(p) && !Files.isDirectory(p)) {
                gdsError(ctx, 409, "RESOURCE_ALREADY_EXISTS", "A file has that name");
                return;
            }
            Files.createDirectories(p);
            json(ctx, 200, obj("path", drive.virtualOf(p)));
        }

        private void listFolder(Context ctx, String path) throws Exception {
            if (!gdsSignedIn(ctx)) return;
            Path dir = drivePath(path);
            if (!Files.isDirectory(dir)) {
                gdsError(ctx, 404, "RESOURCE_DOES_NOT_EXIST", "No such folder");
                return;
            }
            JsonArray files = new JsonArray(), folders = new JsonArray();
            try (Stream<Path> s = Files.list(dir)) {
                for (Path p : (Iterable<Path>) s.sorted()::iterator) {
                    JsonObject e = obj("name", p.getFileName().toString());
                    if (Files.isDirectory(p)) folders.add(e);
                    else {
                        e.addProperty("size", Files.size(p));
                        files.add(e);
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.add("files", files);
            o.add("folders", folders);
            json(ctx, 200, o);
        }

        private void openHandle(Context ctx) throws Exception {
            if (!gdsSignedIn(ctx)) return;
            String path = ctx.queryParam("path");
            Path target = drivePath(path);
            String id = auth.newId();
            if ("READ_ONLY".equals(ctx.queryParam("accessMode"))) {
                if (!Files.isRegularFile(target)) {
                    gdsError(ctx, 404, "RESOURCE_DOES_NOT_EXIST", "No such file: " + path);
                    return;
                }
                handles.put(id, new Handle(target, null, false));
                JsonObject o = obj("fileHandleId", id);
                o.addProperty("fileSize", Files.size(target));
                json(ctx, 200, o);
                return;
            }
            if (Files.exists(target) && !"CREATE_OR_UPDATE".equals(ctx.queryParam("createMode"))) {
                gdsError(ctx, 409, "RESOURCE_ALREADY_EXISTS", "Already exists: " + path);
                return;
            }
            if (Files.isDirectory(target)) {
                gdsError(ctx, 409, "RESOURCE_ALREADY_EXISTS", "A folder has that name: " + path);
                return;
            }
            Path temp = Files.createDirectories(work.resolve("handles")).resolve(id);
            if (Files.exists(target) && !"true".equals(ctx.queryParam("truncate"))) Files.copy(target, temp);
            else Files.write(temp, new byte[0]);
            handles.put(id, new Handle(target, temp, true));
            json(ctx, 200, obj("fileHandleId", id));
        }

    }
}
