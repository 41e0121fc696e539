/*
 * Mutable holder with a single public int count.
 */
package app.ui;

public final class CounterHolder {
    public int count;
}
