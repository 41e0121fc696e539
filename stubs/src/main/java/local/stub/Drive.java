// Local stand-in for the app's compute server, used under Robolectric (stubs/README.md).
package local.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Local stand-in for the compute server, used under Robolectric: the cloud drive is a local
 * folder. The client names the drive's root folder "/&lt;name&gt; Drive"; any first path element
 * ending in " Drive" (or the configured root) maps to the folder, and the last such name seen is
 * used in the paths sent back.
 */
final class Drive {
    private static final Pattern ROOT = Pattern.compile("^/[^/]* Drive(?=/|$)");
    final Path root;
    volatile String rootName;

    Drive(Path root, String rootName) {
        this.root = root.toAbsolutePath().normalize();
        this.rootName = rootName;
    }

    /** A folder or file fault, reported with the client's faultId. */
    static final class Fault extends Exception {
        final String faultId, path;
        Fault(String faultId, String path, String message) {
            super(message);
            this.faultId = faultId;
            this.path = path;
        }
    }

    /** Drive path (absolute with the root name, relative, or the real folder) to a file inside it. */
    Path resolve(String vpath) throws Fault {
        String p = vpath == null ? "" : vpath.replace('\\', '/');
        Matcher m = ROOT.matcher(p);
        if (p.startsWith(rootName + "/") || p.equals(rootName)) {
            p = p.substring(rootName.length());
        } else if (m.find()) {
            rootName = m.group();
            p = p.substring(m.end());
        } else if (p.startsWith(root.toString())) {
            p = p.substring(root.toString().length());
        }
        while (p.startsWith("/")) p = p.substring(1);
        Path r = root.resolve(p).normalize();
        if (!r.startsWith(root)) throw new Fault("AccessDeniedException", vpath, "Outside the drive: " + vpath);
        return r;
    }

    /** The drive path the client sees for a file inside the folder. */
    String virtualOf(Path real) {
        Path r = real.toAbsolutePath().normalize();
        if (!r.startsWith(root)) return r.toString();
        String rel = root.relativize(r).toString().replace('\\', '/');
        return rel.isEmpty() ? rootName : rootName + "/" + rel;
    }

    /** FileInfo as the client's FileInfoAdapter reads it (dates in its "Mar 5, 2024 03:07:09 PM" form). */
    JsonObject info(Path real) throws IOException {
        String v = virtualOf(real);
        int cut = v.lastIndexOf('/');
        String name = v.substring(cut + 1);
        String location = cut <= 0 ? "/" : v.substring(0, cut + 1);
        boolean dir = Files.isDirectory(real);
        BasicFileAttributes a = Files.readAttributes(real, BasicFileAttributes.class);
        SimpleDateFormat f = new SimpleDateFormat("MMM d, yyyy hh:mm:ss a", Locale.ENGLISH);
        int dot = name.lastIndexOf('.');
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("location", location);
        o.addProperty("isDirectory", dir);
        o.addProperty("type", dir ? "" : dot > 0 ? name.substring(dot + 1) : "");
        o.addProperty("size", dir ? folderSize(real) : a.size());
        o.addProperty("deleted", false);
        o.addProperty("separator", "/");
        o.addProperty("modified", f.format(new Date(a.lastModifiedTime().toMillis())));
        o.addProperty("created", f.format(new Date(a.creationTime().toMillis())));
        JsonObject share = new JsonObject();
        for (String k : new String[]{"canProduceShare", "isConsumed", "isProduced", "isProducedRoot", "isShared"})
            share.addProperty(k, false);
        o.add("shareAttributes", share);
        JsonObject lock = new JsonObject();
        lock.addProperty("editable", true);
        o.add("fileLock", lock);
        return o;
    }

    static long folderSize(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(Files::isRegularFile).mapToLong(p -> p.toFile().length()).sum();
        }
    }

    JsonArray list(Path dir) throws IOException {
        JsonArray a = new JsonArray();
        try (Stream<Path> s = Files.list(dir)) {
            for (Path p : (Iterable<Path>) s.sorted(Comparator.comparing(Path::toString))::iterator)
                a.add(info(p));
        }
        return a;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(q);
        }
    }
}
