package app.ui;

import android.content.Context;

/**
 * Turns a key into text using a Context; both lookups take the same arguments.
 */
public interface TextResolver {
    String resolve(String key, Context context);
    String resolveFallback(String key, Context context);
}
