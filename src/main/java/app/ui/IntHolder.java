/*
 * Mutable holder with a single public int value.
 */
package app.ui;

public final class IntHolder {
    public int value;
}
