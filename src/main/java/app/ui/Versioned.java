/*
 * Contract for objects that report a version number and whether they are valid.
 */
package app.ui;

public interface Versioned {
    int getVersion();

    boolean isValid();
}
