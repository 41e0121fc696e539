/*
 * Supplier that, when called, sets the query result's socket to null and returns null;
 * SlotValueSupplier schedules it after reading the socket.
 */
package app.ui;

import java.util.function.Supplier;

public final class SlotClearer implements Supplier
{
    private FigureQueries.FigureQueryResult result;
    
    public SlotClearer(final FigureQueries.FigureQueryResult result) {
        this.result = result;
    }
    
    @Override
    public final Object get() {
        this.result.socket = null;
        return null;
    }
}
