/*
 * Maps the message identifiers listed in the "message-identifier-map" resource bundle to loaded
 * classes, and back. The constructor reads every bundle key, loads the class it names and files it
 * in one of two bidirectional maps, depending on whether it is a response message. Lookups in
 * either direction check the non-message map first, then the message map. A missing bundle or
 * class name that fails to load leaves that entry out, and a lookup for it returns null.
 */
package app.ui;

import com.mathworks.matlabserver.internalservices.message.MLSResponseMessage;

import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Manages a pair of dictionaries, mapping message class names to classes.
 *
 * Concurrency: This is thread-safe, since no members get modified.
 */
public final class MessageClassRegistry implements ClassNameMapper {

    /**
     * Each map holds identifier to class, and its inverse gives class to identifier; both are
     * filled only in the constructor.
     */
    private final BiMap<String, Class> messageClasses;
    private final BiMap<String, Class> otherClasses;

    public MessageClassRegistry() {
        messageClasses = new HashBiMap<>();
        otherClasses = new HashBiMap<>();

        ResourceBundle resourceBundle;
        try {
            // The bundle is looked up for the default locale; if it is missing, the registry stays
            // empty instead of failing construction.
            resourceBundle = PropertyResourceBundle.getBundle("message-identifier-map");
        } catch (final MissingResourceException e) {
            e.getMessage();
            resourceBundle = null;
        }
        if (resourceBundle != null) {
            final Enumeration<String> iter = resourceBundle.getKeys();
            while (iter.hasMoreElements()) {
                final String key = iter.nextElement();
                final String value = resourceBundle.getString(key);
                final Class clazz = loadClass(value);
                if (clazz != null) {
                    // Classes assignable to MLSResponseMessage go to messageClasses; all others go
                    // to otherClasses.
                    if (MLSResponseMessage.class.isAssignableFrom(clazz)) {
                        messageClasses.put(key, clazz);
                    } else {
                        otherClasses.put(key, clazz);
                    }
                }
            }
        }
    }

    @Override
    public String toName(final Class clazz) {
        // If a class is in both maps, the name from otherClasses wins.
        String name = otherClasses.inverse().get(clazz);
        if (name == null) {
            // Try again in the other set.
            name = this.messageClasses.inverse().get(clazz);
        }
        return name;
    }

    @Override
    public Class toClass(final String name) {
        Class clazz = otherClasses.get(name);
        if (clazz == null) {
            // Try again in the other set.
            clazz = messageClasses.get(name);
        }
        return clazz;
    }

    /**
     * Returns null when the class is not found. Class.forName also initializes the class, so
     * static initializers run during registry construction.
     */
    private static Class loadClass(final String name) {
        Class clazz = null;
        try {
            clazz = Class.forName(name);
        } catch (final ClassNotFoundException e) {
            e.getMessage();
        }
        return clazz;
    }

}
