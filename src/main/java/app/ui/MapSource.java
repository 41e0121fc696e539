/*
 * Implementors convert themselves to a mutable HashMap of named values.
 */
package app.ui;

import java.util.HashMap;

public interface MapSource {
    HashMap<String, Object> toMap();
}
