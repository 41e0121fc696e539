package app.ui;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * DataFrameCache is a static class for storing and retrieving lists of strings by name.
 */
public final class DataFrameCache {

    /**
     * Hashtable synchronizes each single call, but a get followed by a put is not atomic as a
     * pair.
     */
    private static Hashtable<String,ArrayList<String>> cache =
        new Hashtable<String,ArrayList<String>>();

    /**
     * Store a copy of a list associated with a variable name.
     */
    public static void setList( final String variableName, final ArrayList<String> list ) {
        // Hashtable rejects a null name, and copying a null list throws NullPointerException. The
        // copy keeps later caller edits out of the cache.
        cache.put( variableName, new ArrayList<String>(list) );
    }

    /**
     * Retrieve a copy of the list associated with a variable name or null if it does not exist.
     */
    public static ArrayList<String> getList( final String variableName ) {
        final ArrayList<String> list = cache.get( variableName );
        // The caller gets a fresh copy and can change it without touching the cached list.
        return list != null ? new ArrayList<String>(list) : null;
    }

    /**
     * Clear all cached lists.
     */
    public static void clearAll() {
        cache.clear();
    }
}
