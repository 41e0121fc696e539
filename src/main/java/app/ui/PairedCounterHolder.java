/*
 * Mutable holder with two public int fields, size and index.
 */
package app.ui;

public final class PairedCounterHolder {
    public int size;
    public int index;
}
