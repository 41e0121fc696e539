package app.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache of reflected methods used by the obfuscated literal decoders. Its classes are resolved at
 * run time by loadClass; the app ships none of them, so loadClass fails for every key.
 */
public final class MethodCache {

    public static final Map<Integer, Object> methods = new HashMap<>();

    private MethodCache() {
    }

    public static Object loadClass(char key, int length, int offset) throws ClassNotFoundException {
        throw new ClassNotFoundException("no decoder class " + (int) key + "/" + length + "/" + offset);
    }
}
