package com.mathworks.matlabmobile;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the local replacement server of stubs/ on 127.0.0.1 (a free port) for a test, with one
 * account, and stops it again.
 */
final class LocalServer implements AutoCloseable {
    static final String USER = "user";
    static final String PASSWORD = "secret";
    final String base;
    private final Process process;

    private LocalServer(Process process, String base) {
        this.process = process;
        this.base = base;
    }

    static LocalServer start() throws Exception {
        File drive = Files.createTempDirectory("drive").toFile();
        ProcessBuilder builder = new ProcessBuilder("mvn", "-q", "-o", "-f", "stubs/pom.xml", "compile", "exec:java",
                "-Dexec.args=0 " + USER + " " + PASSWORD + " " + drive.getAbsolutePath());
        builder.redirectErrorStream(true);
        Process process = builder.start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        Pattern started = Pattern.compile("(http://127\\.0\\.0\\.1:\\d+)");
        long end = System.currentTimeMillis() + 120_000;
        String line;
        while (System.currentTimeMillis() < end && (line = out.readLine()) != null) {
            Matcher m = started.matcher(line);
            if (line.startsWith("stub server on") && m.find()) {
                Thread drain = new Thread(() -> {
                    try {
                        while (out.readLine() != null) { }
                    } catch (Exception ignored) {
                    }
                });
                drain.setDaemon(true);
                drain.start();
                return new LocalServer(process, m.group(1));
            }
        }
        process.destroy();
        throw new IllegalStateException("the local server did not start");
    }

    @Override
    public void close() throws Exception {
        process.destroy();
        process.waitFor(10, TimeUnit.SECONDS);
    }
}
