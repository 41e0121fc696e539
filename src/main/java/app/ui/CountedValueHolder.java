/*
 * Mutable holder with two public int fields, value and count.
 */
package app.ui;

public final class CountedValueHolder {
    public int value;
    public int count;
}
