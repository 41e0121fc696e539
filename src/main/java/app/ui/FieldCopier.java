/*
 * Copies fields between two objects; UserToken passes the new object first and the source second.
 */
package app.ui;

public interface FieldCopier
{
    void copy(final Object p0, final Object p1);
}
