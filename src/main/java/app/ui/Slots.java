/*
 * Marker interfaces with no members; Slot is nested inside Slots.
 */
package app.ui;

public interface Slots
{
    public interface Slot {
    }
}
