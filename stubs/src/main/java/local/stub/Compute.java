// Local stand-in for the app's compute server, used under Robolectric (stubs/README.md).
package local.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Local stand-in for the compute server, used under Robolectric: compute sessions (one Octave
 * process each), the command window over pub/sub, JSON Eval, figures and workspace rows.
 */
final class Compute implements PubSub.Handler {
    static final String EVAL = "/matlab/eval/request";
    static final String OUT = "/matlab/eval/response/output";
    static final String ERR = "/matlab/eval/response/error";
    static final String PROMPT = "/matlab/eval/response/iqminput";
    static final String DONE = "/matlab/eval/response/completion";
    static final String CLEAR = "/matlab/eval/response/commandwindow/clear";
    static final String OPENFILE = "/matlab/eval/response/editor/openfile";
    static final String WSB_IN = "/matlab/MobileWSB/ClientMsg", WSB_OUT = "/matlab/MobileWSB/ServerMsg";
    static final String VE_IN = "/matlab/MobileVE/ClientMsg", VE_OUT = "/matlab/MobileVE/ServerMsg";
    static final String[] PROMPT_NAMES = {"BASE_PROMPT", "DEBUG_PROMPT", "KEYBOARD_PROMPT", "INPUT_PROMPT", "INCOMPLETE_BLOCK_PROMPT"};

    private final Auth auth;
    private final Drive drive;
    private final Path work;
    private final PubSub pubsub;
    private final Map<String, OctaveSession> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> currentOf = new ConcurrentHashMap<>();
    private final Map<String, Integer> rowCounts = new ConcurrentHashMap<>();
    private final Map<String, Integer> sentPrompt = new ConcurrentHashMap<>();
    private final Map<String, FigureCache> figureCache = new ConcurrentHashMap<>();
    private final Map<String, Map<Integer, int[]>> figureSizes = new ConcurrentHashMap<>();

    /** The folder that stands for the repository host (OWNER/NAME git repositories); null: none. */
    Path repos;

    Compute(Auth auth, Drive drive, Path work, PubSub pubsub) {
        this.auth = auth;
        this.drive = drive;
        this.work = work;
        this.pubsub = pubsub;
    }

    /** The user's compute session: the one named, else the current one, else a new one. */
    synchronized OctaveSession session(String user, String id) throws Exception {
        if (id != null && sessions.containsKey(id)) return sessions.get(id);
        String cur = currentOf.get(user);
        if (cur != null && sessions.containsKey(cur)) return sessions.get(cur);
        OctaveSession s = new OctaveSession(auth.newId().substring(0, 16), drive.root, drive.rootName, work);
        sessions.put(s.id, s);
        currentOf.put(user, s.id);
        return s;
    }

    synchronized void close(String user, String id) {
        OctaveSession s = id == null || id.isEmpty() ? null : sessions.remove(id);
        if (s == null && (id == null || id.isEmpty())) {
            String cur = currentOf.remove(user);
            if (cur != null) s = sessions.remove(cur);
        }
        if (s != null) {
            currentOf.values().remove(s.id);
            s.close();
        }
    }

    void closeAll() {
        sessions.values().forEach(OctaveSession::close);
    }

    private static final Pattern WIDTH = Pattern.compile("^\\w+=settings;\\w+(\\.\\w+)*\\.WindowSize\\.TemporaryValue=\\[\\d+ \\d+\\]; clear \\w+;\\r?\\n");
    private static final String RESET = "mls.internal.figure.MobileEventsController.reset();";

    /** Drops the preamble lines the client puts before a command (they have no Octave meaning). */
    static String stripPreamble(String cmd) {
        String c = cmd;
        Matcher w = WIDTH.matcher(c);
        if (w.find()) c = c.substring(w.end());
        while (c.startsWith(RESET)) c = c.substring(RESET.length()).replaceFirst("^\\r?\\n", "");
        // sent at connect to leave a debug prompt; Octave refuses it outside debug mode
        if (c.trim().matches("dbquit\\s+all;?")) c = "";
        return c;
    }

    // ---- command window over pub/sub ----

    @Override
    public boolean onPublish(PubSub.Conn from, String topic, String message) {
        switch (topic) {
            case EVAL -> evalFromPubSub(from.user, message);
            case WSB_IN -> workspaceRequest(from, message);
            case VE_IN -> new Thread(() -> variableEditorRequest(from, message)).start();
            default -> { return false; }
        }
        return true;
    }

    @Override
    public void onSubscribe(PubSub.Conn conn, String topic) {
        if (WSB_OUT.equals(topic)) {
            JsonObject r = new JsonObject();
            r.addProperty("type", "WorkspaceBrowserStarted");
            PubSub.deliver(conn, WSB_OUT, r.toString());
        } else if (VE_OUT.equals(topic)) {
            JsonObject r = new JsonObject();
            r.addProperty("type", "VariableEditorStarted");
            PubSub.deliver(conn, VE_OUT, r.toString());
        }
    }

    private void evalFromPubSub(String user, String text) {
        OctaveSession s;
        try {
            s = session(user, null);
        } catch (Exception e) {
            pubsub.publish(user, ERR, "error: " + e.getMessage() + "\n");
            pubsub.publish(user, DONE, "");
            return;
        }
        String cmd = s.promptType == OctaveSession.BASE ? stripPreamble(text) : text;
        s.submit(cmd, new OctaveSession.Listener() {
            public void output(String t) { pubsub.publish(user, OUT, t); }
            public void error(String t) { pubsub.publish(user, ERR, t); }
            public void clear() { pubsub.publish(user, CLEAR, ""); }
            public void openFile(String path) { openInEditor(user, path); }
            public void prompt(int type, boolean ended) {
                Integer before = sentPrompt.put(s.id, type);
                if (before == null ? type != OctaveSession.BASE : before != type)
                    pubsub.publish(user, PROMPT, PROMPT_NAMES[type]);
                if (ended && type == OctaveSession.BASE) {
                    pubsub.publish(user, DONE, "");
                    workspaceChanged(user, s);
                }
            }
        });
    }

    /** edit(name) in the command window: the drive file (created empty when missing) opens in the client's editor. */
    private void openInEditor(String user, String path) {
        try {
            Path p = Path.of(path);
            if (!Files.exists(p)) Files.writeString(p, "");
            JsonObject file = new JsonObject();
            file.addProperty("content", Files.readString(p));
            file.add("fileInfo", drive.info(p));
            JsonObject r = new JsonObject();
            r.add("file", file);
            r.add("messageFaults", new JsonArray());
            pubsub.publish(user, OPENFILE, r.toString());
        } catch (java.io.IOException e) {
            pubsub.publish(user, ERR, "error: edit: " + e.getMessage() + "\n");
        }
    }

    // ---- JSON Eval ----

    record EvalResult(String text, boolean isError, int promptType, boolean clear) {}

    /** Runs a command for an Eval message and waits until it ends or waits for input. */
    EvalResult eval(String user, String sessionId, String mcode, long timeoutSeconds) throws Exception {
        OctaveSession s = session(user, sessionId);
        String cmd = s.promptType == OctaveSession.BASE ? stripPreamble(mcode) : mcode;
        StringBuilder text = new StringBuilder();
        boolean[] err = {false}, clear = {false};
        CompletableFuture<Integer> done = new CompletableFuture<>();
        s.submit(cmd, new OctaveSession.Listener() {
            public void output(String t) { synchronized (text) { text.append(t); } }
            public void error(String t) {
                synchronized (text) { text.append(t); }
                if (t.startsWith("error") || t.contains("\nerror")) err[0] = true;
            }
            public void clear() { clear[0] = true; }
            public void prompt(int type, boolean ended) {
                done.complete(type);
                if (ended) workspaceChanged(user, s);
            }
        });
        int type;
        try {
            type = done.get(Math.max(timeoutSeconds, 1), TimeUnit.SECONDS);
        } catch (java.util.concurrent.TimeoutException e) {
            synchronized (text) {
                return new EvalResult(text + "error: no answer within " + timeoutSeconds + " s\n", true, s.promptType, clear[0]);
            }
        }
        synchronized (text) {
            return new EvalResult(text.toString(), err[0], type, clear[0]);
        }
    }

    void interrupt(String user, String sessionId) throws Exception {
        session(user, sessionId).interrupt();
    }

    // ---- workspace browser ----

    private void workspaceChanged(String user, OctaveSession s) {
        if (!pubsub.anySubscribed(user, WSB_OUT)) return;
        new Thread(() -> {
            JsonArray rows = whos(s);
            if (rows == null) return;
            Integer before = rowCounts.put(s.id, rows.size());
            JsonObject m = new JsonObject();
            m.addProperty("type", "DataChanged");
            m.addProperty("sizeChanged", before == null || before != rows.size());
            m.addProperty("rowCount", rows.size());
            pubsub.publish(user, WSB_OUT, m.toString());
        }).start();
    }

    private JsonArray whos(OctaveSession s) {
        try {
            OctaveSession.Result r = s.query("__stub_whos__ (whos, exist ('ans', 'var'));", 30000);
            JsonElement e = r.json() == null ? null : JsonParser.parseString(r.json());
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (Exception e) {
            return null;
        }
    }

    private final Map<String, String[]> sortOf = new ConcurrentHashMap<>();

    private void workspaceRequest(PubSub.Conn from, String message) {
        JsonObject m = parse(message);
        String type = m == null || !m.has("type") ? "" : m.get("type").getAsString();
        switch (type) {
            case "GetVisibleColumns" -> PubSub.deliver(from, WSB_OUT, columns().toString());
            case "SortColumn" -> {
                sortOf.put(from.user, new String[]{m.has("column") ? m.get("column").getAsString() : "Name",
                        m.has("sortAscending") ? m.get("sortAscending").getAsString() : "true"});
                JsonObject r = new JsonObject();
                r.addProperty("type", "ColumnSortResponse");
                PubSub.deliver(from, WSB_OUT, r.toString());
            }
            case "GetData" -> new Thread(() -> {
                try {
                    JsonArray rows = whos(session(from.user, null));
                    if (rows == null) rows = new JsonArray();
                    PubSub.deliver(from, WSB_OUT, columns().toString());
                    PubSub.deliver(from, WSB_OUT, dataMessage(rows, sortOf.get(from.user)).toString());
                } catch (Exception e) {
                    JsonObject r = new JsonObject();
                    r.addProperty("type", "InternalError");
                    PubSub.deliver(from, WSB_OUT, r.toString());
                }
            }).start();
            default -> { }
        }
    }

    /**
     * Variable editor: OpenVariable answers with the editor page of a variable that Octave's
     * workspace holds (the page is StubServer's stand-in, see display), else InternalError;
     * closing answers CloseVariableResponse.
     */
    private void variableEditorRequest(PubSub.Conn from, String message) {
        JsonObject m = parse(message);
        String type = m == null || !m.has("type") ? "" : m.get("type").getAsString();
        JsonObject r = new JsonObject();
        if (m != null && m.has("requestID")) r.add("requestID", m.get("requestID"));
        String name = m != null && m.has("variableName") ? m.get("variableName").getAsString() : "";
        boolean known = "OpenVariable".equals(type) && inWorkspace(from.user, name);
        if (known) {
            r.addProperty("type", "OpenVariableResponse");
            r.addProperty("variableName", name);
            r.addProperty("webURL", "variableeditor/index.html?variable=" + java.net.URLEncoder.encode(name, java.nio.charset.StandardCharsets.UTF_8));
        } else if ("CloseVariable".equals(type) || "CloseAllVariables".equals(type)) {
            r.addProperty("type", "CloseVariableResponse");
        } else {
            r.addProperty("type", "InternalError");
            r.addProperty("message", "OpenVariable".equals(type) ? "No variable " + name + " in the workspace" : "Unknown request " + type);
        }
        PubSub.deliver(from, VE_OUT, r.toString());
    }

    /** Whether the variable that name starts with is in the user's Octave workspace. */
    private boolean inWorkspace(String user, String name) {
        boolean known = false;
        try {
            JsonArray rows = whos(session(user, null));
            String base = name.split("[.({]", 2)[0];
            for (JsonElement e : rows == null ? new JsonArray() : rows) {
                known |= e.getAsJsonObject().get("name").getAsString().equals(base);
            }
        } catch (Exception ignored) {
        }
        return known;
    }

    /**
     * The value of the user's workspace variable (or field path) name as Octave displays it
     * (disp), computed now; null when name is no such variable.
     */
    String display(String user, String name) throws Exception {
        if (!name.matches("[A-Za-z]\\w*(\\.[A-Za-z]\\w*)*") || !inWorkspace(user, name)) return null;
        OctaveSession.Result r = session(user, null).query("disp (" + name + ")", 30000);
        return r.output() + r.error();
    }

    private static JsonObject columns() {
        JsonArray cols = new JsonArray();
        String[] names = {"Name", "Value", "Size", "Class"};
        for (int i = 0; i < names.length; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("column", names[i]);
            c.addProperty("index", i + 1);
            cols.add(c);
        }
        JsonObject m = new JsonObject();
        m.addProperty("type", "Columns");
        m.add("columns", cols);
        return m;
    }

    private static JsonObject dataMessage(JsonArray whos, String[] sort) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : whos) rows.add(e.getAsJsonObject());
        String col = sort == null ? "Name" : sort[0];
        String key = switch (col) { case "Size" -> "size"; case "Class" -> "class"; default -> "name"; };
        Comparator<JsonObject> cmp = Comparator.comparing(o -> o.get(key).getAsString().toLowerCase());
        if (sort != null && "false".equals(sort[1])) cmp = cmp.reversed();
        rows.sort(cmp);
        JsonArray data = new JsonArray();
        int n = 1;
        for (JsonObject o : rows) {
            JsonObject r = new JsonObject();
            r.addProperty("rowNum", n++);
            r.addProperty("class", o.get("class").getAsString());
            r.addProperty("editorValue", o.get("value").getAsString());
            r.addProperty("isMetaData", false);
            JsonArray cells = new JsonArray();
            cells.add(o.get("name").getAsString());
            cells.add(o.get("value").getAsString());
            cells.add(o.get("size").getAsString());
            cells.add(o.get("class").getAsString());
            r.add("data", cells);
            data.add(r);
        }
        JsonObject m = new JsonObject();
        m.addProperty("type", "Data");
        m.add("data", data);
        return m;
    }

    // ---- FEvalOpaque: figures, and any other function through Octave's feval ----

    /** file: the drive file that the answer also opens (an OpenFileResponse), or null. */
    record FevalResult(JsonArray results, String error, JsonObject file) {
        FevalResult(JsonArray results, String error) {
            this(results, error, null);
        }
    }

    private record FigureCache(long commandCount, String key, JsonArray results) {}

    FevalResult feval(String user, String sessionId, String function, JsonArray args, int nargout) throws Exception {
        OctaveSession s = session(user, sessionId);
        switch (function) {
            case "mls.internal.figure.getFigures", "mls.internal.figure.mobileGetChangedFigures" -> {
                return figures(s, args);
            }
            case "mls.internal.figure.closeFigure" -> {
                return figureCommand(s, "close (" + figureId(args) + ");");
            }
            case "mls.internal.figure.resetAxes" -> {
                return figureCommand(s, "axis (findobj (" + handle(args) + ", 'type', 'axes'), 'auto');");
            }
            case "mls.internal.figure.resizeFigure" -> {
                int w = args.size() > 1 ? args.get(1).getAsInt() : 640, h = args.size() > 2 ? args.get(2).getAsInt() : 480;
                figureSizes.computeIfAbsent(s.id, k -> new ConcurrentHashMap<>()).put(figureId(args), new int[]{clamp(w), clamp(h)});
                figureCache.remove(s.id);
                return new FevalResult(new JsonArray(), null);
            }
            case "mls.internal.figure.axesInteraction2d" -> {
                return figureCommand(s, "__stub_axes__ ('zoom', " + handle(args) + ", " + args.get(1) + ", " + args.get(2) + ");");
            }
            case "mls.internal.figure.getDataTip" -> {
                OctaveSession.Result r = s.query("__stub_axes__ ('tip', " + handle(args) + ", [" + args.get(1).getAsDouble()
                        + " " + args.get(2).getAsDouble() + "]);", 30000);
                if (r.json() == null) return new FevalResult(null, errorText(r));
                JsonArray tip = new JsonArray();
                tip.add(JsonParser.parseString(r.json()));
                return new FevalResult(tip, null);
            }
            case "gitclone" -> {
                return gitclone(args);
            }
            case "openExample" -> {
                // an example of the catalog: its script (resources/examples/Name.m) is copied into the drive and opened
                String name = args.size() > 0 ? args.get(0).getAsString() : "";
                String base = name.substring(name.lastIndexOf('/') + 1);
                var src = base.matches("\\w+") ? Compute.class.getResourceAsStream("/examples/" + base + ".m") : null;
                if (src == null) return new FevalResult(null, "error: openExample: no example named '" + name + "'");
                Path p = Files.createDirectories(drive.root.resolve("Examples").resolve(base)).resolve(base + ".m");
                try (src) {
                    Files.write(p, src.readAllBytes());
                }
                JsonObject file = new JsonObject();
                file.addProperty("content", Files.readString(p));
                file.add("fileInfo", drive.info(p));
                return new FevalResult(new JsonArray(), null, file);
            }
            case "matlab.internal.liveeditor.createLiveScript" -> {
                // the live script file itself (empty: the live editor is not rebuilt); {status, error} as the client reads it
                JsonObject status = new JsonObject();
                try {
                    Path p = drive.resolve(args.size() > 0 ? args.get(0).getAsString() : "");
                    status.addProperty("error", Files.exists(p) ? "File exists on disk" : "");
                    if (Files.notExists(p)) Files.write(Files.createDirectories(p.getParent()).resolve(p.getFileName()), new byte[0]);
                } catch (Drive.Fault | java.io.IOException e) {
                    status.addProperty("error", String.valueOf(e.getMessage()));
                }
                status.addProperty("status", status.get("error").getAsString().isEmpty());
                JsonArray r = new JsonArray();
                r.add(status);
                return new FevalResult(r, null);
            }
            case "matlab.internal.liveeditor.LiveEditorUtilities.generateRichDocumentId" -> {
                // a new document id for each live script opened
                JsonArray r = new JsonArray();
                r.add(auth.newId());
                return new FevalResult(r, null);
            }
            default -> { }
        }
        StringBuilder call = new StringBuilder("__stub_feval__ (" + OctaveSession.quote(function) + ", {");
        for (JsonElement a : args) call.append(OctaveSession.quote(a.toString())).append(", ");
        call.append("}, ").append(Math.max(nargout, 0)).append(");");
        OctaveSession.Result r = s.query(call.toString(), 240000);
        if (r.json() == null) return new FevalResult(null, errorText(r));
        return new FevalResult(JsonParser.parseString(r.json()).getAsJsonArray(), null);
    }

    /**
     * gitclone("URL", "TARGET", "Depth", N): git clones the URL's OWNER/NAME from the stand-in folder
     * of repositories (the URL itself when there is none) into the drive folder TARGET; git's own
     * message is the error (a missing repository, a TARGET that exists and is not empty).
     */
    private FevalResult gitclone(JsonArray args) throws Exception {
        List<String> a = new ArrayList<>();
        for (JsonElement e : args) a.add(e.getAsString().replaceAll("^[\"']|[\"']$", ""));
        if (a.size() < 2) return new FevalResult(null, "gitclone: URL and folder are required");
        String depth = "1";
        for (int i = 2; i + 1 < a.size(); i += 2) if (a.get(i).equalsIgnoreCase("Depth")) depth = a.get(i + 1);
        String source = a.get(0);
        if (repos != null) {
            String repo = java.net.URI.create(source).getPath().replaceAll("^/+|/+$", "").replaceAll("\\.git$", "");
            source = repos.resolve(repo).toAbsolutePath().normalize().toUri().toString();
        }
        Path target = drive.resolve(a.get(1));
        Process git = new ProcessBuilder("git", "clone", "--quiet", "--depth", depth, source, target.toString())
                .redirectErrorStream(true).start();
        String out = new String(git.getInputStream().readAllBytes()).trim();
        if (!git.waitFor(240, TimeUnit.SECONDS)) {
            git.destroy();
            return new FevalResult(null, "gitclone: timed out");
        }
        return git.exitValue() == 0 ? new FevalResult(new JsonArray(), null) : new FevalResult(null, out);
    }

    private static String errorText(OctaveSession.Result r) {
        String e = r.error().replaceAll("(?s)\\s*error: called from.*", "").trim();
        return e.isEmpty() ? (r.output().trim().isEmpty() ? "error: failed" : r.output().trim()) : e;
    }

    private static int figureId(JsonArray args) {
        String id = args.size() > 0 ? (args.get(0).isJsonPrimitive() ? args.get(0).getAsString() : args.get(0).toString()) : "0";
        return (int) Double.parseDouble(id.replace("\"", "").trim());
    }

    /** The figure or axes handle of the first argument, exactly as written (axes handles are not integers). */
    private static String handle(JsonArray args) {
        String id = args.size() > 0 ? (args.get(0).isJsonPrimitive() ? args.get(0).getAsString() : args.get(0).toString()) : "0";
        return Double.toString(Double.parseDouble(id.replace("\"", "").trim()));
    }

    private FevalResult figureCommand(OctaveSession s, String line) throws Exception {
        OctaveSession.Result r = s.query(line, 30000);
        figureCache.remove(s.id);
        return r.error().contains("error") ? new FevalResult(null, errorText(r)) : new FevalResult(new JsonArray(), null);
    }

    private static int clamp(double v) {
        return (int) Math.max(50, Math.min(3000, v));
    }

    /** getFigures: every open figure drawn by Octave (print -dpng), as data:image/png;base64 URLs. */
    private FevalResult figures(OctaveSession s, JsonArray args) throws Exception {
        int w = 640, h = 480, dpi = 96, max = 0;
        for (JsonElement a : args) {
            if (a.isJsonObject()) {
                JsonObject o = a.getAsJsonObject();
                if (o.has("dpi") && o.get("dpi").getAsInt() > 0) dpi = Math.max(30, Math.min(600, o.get("dpi").getAsInt()));
                if (o.has("maxFigures")) max = o.get("maxFigures").getAsInt();
                if (o.has("figureSize") && o.get("figureSize").isJsonArray() && o.getAsJsonArray("figureSize").size() >= 2) {
                    w = clamp(o.getAsJsonArray("figureSize").get(0).getAsDouble());
                    h = clamp(o.getAsJsonArray("figureSize").get(1).getAsDouble());
                }
            } else if (a.isJsonArray() && a.getAsJsonArray().size() == 2 && a.getAsJsonArray().get(0).isJsonPrimitive()) {
                w = clamp(a.getAsJsonArray().get(0).getAsDouble());
                h = clamp(a.getAsJsonArray().get(1).getAsDouble());
            }
        }
        Map<Integer, int[]> sizes = figureSizes.getOrDefault(s.id, Map.of());
        StringBuilder sz = new StringBuilder("[");
        for (Map.Entry<Integer, int[]> e : sizes.entrySet())
            sz.append(e.getKey()).append(' ').append(e.getValue()[0]).append(' ').append(e.getValue()[1]).append(';');
        sz.append(']');
        String key = w + "x" + h + "@" + dpi + sz + "/" + max;
        FigureCache c = figureCache.get(s.id);
        if (c != null && c.commandCount == s.commandCount && c.key.equals(key)) return new FevalResult(c.results, null);
        Path dir = Files.createDirectories(work.resolve("figures-" + s.id));
        OctaveSession.Result r = s.query("__stub_figures__ (" + OctaveSession.quote(dir.toString()) + ", " + w + ", " + h + ", " + dpi + ", " + sz + ");", 120000);
        if (r.json() == null) return new FevalResult(null, errorText(r));
        JsonObject listing = JsonParser.parseString(r.json()).getAsJsonObject();
        JsonArray figures = new JsonArray(), open = new JsonArray();
        for (JsonElement e : listing.getAsJsonArray("figures")) {
            JsonObject f = e.getAsJsonObject();
            String id = f.get("id").getAsString();
            open.add(id);
            if (max > 0 && figures.size() >= max) continue;
            byte[] png = Files.readAllBytes(Path.of(f.get("file").getAsString()));
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("title", f.get("title").isJsonPrimitive() ? f.get("title").getAsString() : "");
            o.addProperty("uuid", s.id + "-" + id + "-" + s.commandCount);
            o.addProperty("format", "png");
            // the figure's timestamp changes when, and only when, Octave draws it differently
            o.addProperty("timestamp", Integer.toHexString(Arrays.hashCode(png)));
            o.addProperty("imageUrl", "data:image/png;base64," + Base64.getEncoder().encodeToString(png));
            o.addProperty("imageWidth", png.length > 24 ? readInt(png, 16) : 0);
            o.addProperty("imageHeight", png.length > 24 ? readInt(png, 20) : 0);
            o.add("axes", f.has("axes") && f.get("axes").isJsonArray() ? f.get("axes") : new JsonArray());
            figures.add(o);
        }
        JsonObject res = new JsonObject();
        res.addProperty("currentFigureId", listing.get("currentFigureId").getAsString());
        res.add("figures", figures);
        res.add("openFigureIds", open);
        res.add("overMaxChangedFigureIds", new JsonArray());
        JsonArray results = new JsonArray();
        results.add(res);
        figureCache.put(s.id, new FigureCache(s.commandCount, key, results));
        return new FevalResult(results, null);
    }

    private static int readInt(byte[] b, int at) {
        return ((b[at] & 0xff) << 24) | ((b[at + 1] & 0xff) << 16) | ((b[at + 2] & 0xff) << 8) | (b[at + 3] & 0xff);
    }

    // ---- tab completion and current folder ----

    JsonArray complete(String user, String sessionId, String partial) throws Exception {
        OctaveSession s = session(user, sessionId);
        if (s.isBusy()) return new JsonArray();
        OctaveSession.Result r = s.query("__stub_complete__ (" + OctaveSession.quote(partial == null ? "" : partial) + ");", 10000);
        return r.json() == null ? new JsonArray() : JsonParser.parseString(r.json()).getAsJsonArray();
    }

    /** Changes Octave's folder when asked (path inside the drive), then returns it. */
    Path currentFolder(String user, String sessionId, Path changeTo) throws Exception {
        OctaveSession s = session(user, sessionId);
        String cd = changeTo == null ? "" : "cd (" + OctaveSession.quote(changeTo.toString()) + "); ";
        OctaveSession.Result r = s.query(cd + "fprintf ('%s%s\\n', " + s.jsonMark() + ", builtin ('pwd'));", 20000);
        if (r.json() == null) throw new Drive.Fault("NotExistingCurrentFolder", String.valueOf(changeTo), errorText(r));
        return Path.of(r.json());
    }

    static JsonObject parse(String s) {
        try {
            JsonElement e = JsonParser.parseString(s);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
