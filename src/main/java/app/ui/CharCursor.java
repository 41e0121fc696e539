package app.ui;

/**
 * Loop state of a table lookup: the current position and the number of entries.
 */
public final class CharCursor {
    public int position;
    public int length;
}
