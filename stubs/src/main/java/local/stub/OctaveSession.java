// Local stand-in for the app's compute server, used under Robolectric (stubs/README.md).
package local.stub;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Local stand-in for the compute server, used under Robolectric: one compute session, driven by
 * one GNU Octave process (octave-cli --interactive over pipes), so variables persist between
 * commands.
 *
 * Octave's prompts are set to unique marks (PS1 = base prompt, PS2 = incomplete block), and the
 * helper functions in resources/octave print further marks (input wanted, clear window, start of
 * JSON). Lines of a command are written one at a time, each after the prompt for the previous one.
 * stdout goes to the listener's output, stderr to its error. An interrupt is SIGINT to the process.
 */
final class OctaveSession {
    static final int BASE = 0, INPUT = 3, INCOMPLETE = 4;
    private static final int EXIT = -1;

    /** Receives what one command prints, and where it stops. */
    interface Listener {
        default void output(String text) {}
        default void error(String text) {}
        default void clear() {}
        default void mark() {}
        /** edit(name) asked to open the file at this path in the client's editor. */
        default void openFile(String path) {}
        /** ended=false only for INPUT: the command waits for a line (see {@link #submit}). */
        void prompt(int promptType, boolean ended);
    }

    final String id;
    final Path drive;
    private final Path helpers;
    private final String tag;
    private final BlockingQueue<Integer> events = new LinkedBlockingQueue<>();
    private final ExecutorService worker;
    private Process proc;
    private Writer stdin;
    private volatile boolean errBusy;
    private volatile Listener current;
    private volatile boolean awaitingInput, running, interrupted;
    volatile int promptType = BASE;
    /** Counts finished user commands; figures are drawn again only after it changes. */
    volatile long commandCount;

    /** rootName: the drive's root folder as the client names it (the helpers map it to drive). */
    OctaveSession(String id, Path drive, String rootName, Path work) throws IOException {
        this.id = id;
        this.drive = drive;
        StringBuilder t = new StringBuilder();
        SecureRandom r = new SecureRandom();
        for (int i = 0; i < 10; i++) t.append((char) ('a' + r.nextInt(26)));
        tag = t.toString();
        helpers = Files.createDirectories(work.resolve("octave-" + id));
        for (String f : new String[]{"input.m", "clc.m", "__stub_whos__.m", "__stub_figures__.m",
                "__stub_feval__.m", "__stub_complete__.m", "edit.m", "__stub_axes__.m",
                "__stub_path__.m", "run.m", "cd.m", "pwd.m", "load.m", "save.m", "exist.m"}) {
            String from = List.of("cd.m", "load.m", "save.m", "exist.m").contains(f) ? "builtin.m" : f;
            try (InputStream in = OctaveSession.class.getResourceAsStream("/octave/" + from)) {
                String src = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("@NAME@", f.replace(".m", ""));
                for (char k : "ILJE".toCharArray()) src = src.replace("@MARK(" + k + ")@", markExpr(k));
                src = src.replace("@ROOT@", rootName).replace("@DRIVE@", drive.toString());
                Files.writeString(helpers.resolve(f), src);
            }
        }
        worker = Executors.newSingleThreadExecutor(run -> {
            Thread th = new Thread(run, "octave-" + id);
            th.setDaemon(true);
            return th;
        });
    }

    /** Octave expression for the mark that starts a helper's JSON result. */
    String jsonMark() {
        return markExpr('J');
    }

    /** An Octave expression that prints nothing but builds the mark for kind k. */
    private String markExpr(char k) {
        StringBuilder b = new StringBuilder("char ([2");
        for (char c : tag.toCharArray()) b.append(' ').append((int) c);
        return b.append(' ').append((int) k).append(" 3])").toString();
    }

    private synchronized void ensureStarted() throws IOException, InterruptedException {
        if (proc != null && proc.isAlive()) return;
        ProcessBuilder pb = new ProcessBuilder("octave-cli", "--no-gui", "--quiet", "--norc",
                "--no-history", "--no-line-editing", "--interactive");
        pb.directory(drive.toFile());
        pb.environment().put("HOME", helpers.toString());
        Process p = pb.start();
        proc = p;
        stdin = new OutputStreamWriter(p.getOutputStream(), StandardCharsets.UTF_8);
        events.clear();
        Thread out = new Thread(() -> readOut(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8)), "octave-out-" + id);
        Thread err = new Thread(() -> readErr(p.getErrorStream()), "octave-err-" + id);
        out.setDaemon(true);
        err.setDaemon(true);
        out.start();
        err.start();
        // Octave's own run, called by the shadow run.m under another name; the copy's ans is cleared
        write("warning ('off', 'Octave:shadowed-function'); warning ('off', 'Octave:function-name-clash'); warning ('off', 'Octave:gnuplot-graphics'); "
                + "copyfile (which ('run'), '" + helpers.resolve("__stub_run__.m") + "'); addpath ('" + helpers + "'); more off; "
                + "graphics_toolkit ('gnuplot'); set (0, 'defaultfigurevisible', 'off'); "
                + "PS2 (" + markExpr('C') + "); PS1 (" + markExpr('B') + "); clear ans;\n");
        Integer ev = events.poll(60, TimeUnit.SECONDS);
        if (ev == null || ev == EXIT) {
            p.destroyForcibly();
            throw new IOException("octave-cli did not start");
        }
        promptType = BASE;
    }

    private void write(String s) throws IOException {
        stdin.write(s);
        stdin.flush();
    }

    private void readOut(Reader r) {
        String start = "\u0002" + tag;
        StringBuilder pend = new StringBuilder();
        char[] buf = new char[8192];
        try {
            int n;
            while ((n = r.read(buf)) > 0) {
                pend.append(buf, 0, n);
                // Octave writes a line in several pieces: take what follows at once as one chunk
                try {
                    Thread.sleep(3);
                } catch (InterruptedException ignored) {
                }
                while (r.ready() && pend.length() < 65536 && (n = r.read(buf)) > 0) pend.append(buf, 0, n);
                while (true) {
                    int s = pend.indexOf(start);
                    int e = s < 0 ? -1 : pend.indexOf("\u0003", s);
                    if (s < 0 || e < 0) {
                        // keep a possibly cut mark for the next read (a whole start waits for its end)
                        int keep = s >= 0 ? s : pend.lastIndexOf("\u0002");
                        if (keep < 0 || s < 0 && pend.length() - keep > start.length() + 2) keep = pend.length();
                        emit(pend.substring(0, keep));
                        pend.delete(0, keep);
                        break;
                    }
                    emit(pend.substring(0, s));
                    char kind = pend.charAt(s + start.length());
                    String payload = pend.substring(s + start.length() + 1, e);
                    pend.delete(0, e + 1);
                    Listener l = current;
                    switch (kind) {
                        case 'B' -> events.add(BASE);
                        case 'C' -> events.add(INCOMPLETE);
                        case 'I' -> events.add(INPUT);
                        case 'L' -> { if (l != null) l.clear(); }
                        case 'J' -> { if (l != null) l.mark(); }
                        case 'E' -> { if (l != null) l.openFile(payload); }
                        default -> { }
                    }
                }
            }
        } catch (IOException ignored) {
        }
        events.add(EXIT);
    }

    private void emit(String text) {
        Listener l = current;
        if (!text.isEmpty() && l != null) l.output(text);
    }

    private void readErr(InputStream in) {
        Reader r = new InputStreamReader(in, StandardCharsets.UTF_8);
        char[] buf = new char[8192];
        try {
            int n;
            while ((n = r.read(buf)) > 0) {
                errBusy = true;
                StringBuilder chunk = new StringBuilder().append(buf, 0, n);
                try {
                    Thread.sleep(3);
                } catch (InterruptedException ignored) {
                }
                while (r.ready() && chunk.length() < 65536 && (n = r.read(buf)) > 0) chunk.append(buf, 0, n);
                Listener l = current;
                if (l != null) l.error(chunk.toString());
                errBusy = false;
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Gives what Octave wrote to stderr before its prompt time to reach the listener (the pipe
     * already holds it; the reader wakes at once), then waits while a chunk is being delivered.
     */
    private void drainErr() {
        try {
            Thread.sleep(25);
            for (int i = 0; i < 100 && errBusy; i++) Thread.sleep(5);
        } catch (InterruptedException ignored) {
        }
    }

    /**
     * Runs a command (lines written one by one). While a command waits in input(), the text is
     * instead the line it reads, and the listener takes over the rest of that command.
     */
    void submit(String text, Listener listener) {
        synchronized (this) {
            if (awaitingInput) {
                awaitingInput = false;
                current = listener;
                try {
                    write(text.split("\r?\n", -1)[0] + "\n");
                } catch (IOException e) {
                    listener.error("error: " + e.getMessage() + "\n");
                }
                return;
            }
        }
        worker.execute(() -> run(text, listener, true));
    }

    private void run(String text, Listener listener, boolean user) {
        String t = text.replaceAll("(\r?\n)+$", "");
        String[] lines = t.split("\r?\n", -1);
        int last = BASE;
        try {
            ensureStarted();
            events.clear();
            current = listener;
            running = true;
            interrupted = false;
            outer:
            for (String line : lines) {
                if (interrupted) break;
                write(line + "\n");
                while (true) {
                    int ev = events.take();
                    if (ev == INPUT) {
                        drainErr();
                        synchronized (this) {
                            awaitingInput = true;
                            promptType = INPUT;
                        }
                        current.prompt(INPUT, false);
                        continue;
                    }
                    if (ev == EXIT) {
                        drainErr();
                        current.error("error: the Octave process ended; the next command starts a new one\n");
                        last = BASE;
                        break outer;
                    }
                    last = ev;
                    break;
                }
            }
        } catch (IOException | InterruptedException e) {
            listener.error("error: " + e.getMessage() + "\n");
        }
        drainErr();
        Listener l;
        synchronized (this) {
            awaitingInput = false;
            running = false;
            promptType = last;
            if (user) commandCount++;
            l = current;
            current = null;
        }
        (l != null ? l : listener).prompt(last, true);
    }

    /**
     * Stops the running command (SIGINT), as Ctrl-C would. Octave takes the signal in another
     * thread, so where it is blocked reading a line (input(), an unfinished block) a newline is
     * written after the signal to wake it; it then drops that line and shows its base prompt.
     */
    void interrupt() {
        Process p = proc;
        if (p == null || !p.isAlive()) return;
        boolean wake;
        synchronized (this) {
            if (running) {
                interrupted = true;
                wake = awaitingInput;
                awaitingInput = false; // a line sent now is a new command, not input()'s answer
            } else if (promptType == INCOMPLETE) {
                worker.execute(() -> {
                    try {
                        sigint(p);
                        events.clear();
                        write("\n");
                        events.poll(5, TimeUnit.SECONDS);
                    } catch (IOException | InterruptedException ignored) {
                    }
                    promptType = BASE;
                });
                return;
            } else {
                return;
            }
        }
        try {
            sigint(p);
            if (wake) write("\n");
        } catch (IOException | InterruptedException ignored) {
        }
    }

    private static void sigint(Process p) throws IOException, InterruptedException {
        new ProcessBuilder("kill", "-INT", Long.toString(p.pid())).start().waitFor(5, TimeUnit.SECONDS);
        Thread.sleep(50); // let Octave's signal thread raise its flag before the line arrives
    }

    boolean isBusy() {
        return running;
    }

    /** Result of an internal helper call: the text after the JSON mark, and whether it failed. */
    record Result(String json, String output, String error) {}

    /** Runs one internal helper line when the session is free (after the user's own commands). */
    Result query(String line, long timeoutMs) throws Exception {
        CompletableFuture<Result> done = new CompletableFuture<>();
        StringBuilder out = new StringBuilder(), err = new StringBuilder();
        int[] markAt = {-1};
        Listener l = new Listener() {
            public void output(String s) { synchronized (out) { out.append(s); } }
            public void error(String s) { synchronized (err) { err.append(s); } }
            public void mark() { synchronized (out) { markAt[0] = out.length(); } }
            public void prompt(int type, boolean ended) {
                if (!ended) { // an internal call never reads input: cancel it
                    interrupt();
                    return;
                }
                synchronized (out) {
                    String json = markAt[0] < 0 ? null : out.substring(markAt[0]).trim();
                    done.complete(new Result(json, out.toString(), err.toString()));
                }
            }
        };
        worker.execute(() -> run(line, l, false));
        return done.get(timeoutMs, TimeUnit.MILLISECONDS);
    }

    void close() {
        worker.shutdownNow();
        Process p = proc;
        if (p != null) p.destroyForcibly();
    }

    /** An Octave single-quoted string literal holding s (newlines become char(10)). */
    static String quote(String s) {
        String[] parts = s.split("\n", -1);
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) b.append(" char(10) ");
            b.append('\'').append(parts[i].replace("\r", "").replace("'", "''")).append('\'');
        }
        return b.append(']').toString();
    }
}
