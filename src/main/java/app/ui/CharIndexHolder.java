/*
 * Mutable holder with a public char value and int index.
 */
package app.ui;

public final class CharIndexHolder {
    public char value;
    public int index;
}
