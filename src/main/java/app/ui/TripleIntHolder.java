/*
 * Mutable holder with three public int fields, first, second and third.
 */
package app.ui;

public final class TripleIntHolder {
    public int first;
    public int second;
    public int third;
}
