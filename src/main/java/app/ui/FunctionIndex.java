package app.ui;

import java.util.HashMap;

/**
 * Names of the built-in functions with how often each is used; FunctionIndexLoader fills it.
 */
public final class FunctionIndex {
    public static final HashMap<String, Integer> functionCounts = new HashMap<>();
    /** The same map, read as the set of known function names. */
    public static final HashMap<String, Integer> functions = functionCounts;

    static {
        new FunctionIndexLoader();
    }

    private FunctionIndex() {
    }
}
