/*
 * Reads the query result's current socket, then hands a new SlotClearer to the result's executor.
 * The read happens before the clearing task is submitted, so the caller gets the value and the
 * field is reset when the executor runs the task.
 */
package app.ui;

import java.util.function.Supplier;

public final class SlotValueSupplier implements Supplier
{
    private FigureQueries.FigureQueryResult result;
    
    public SlotValueSupplier(final FigureQueries.FigureQueryResult result) {
        this.result = result;
    }
    
    @Override
    public final Object get() {
        final FigureQueries.FigureQueryResult result = this.result;
        final WebSocket socket = result.socket;
        result.executor.execute(new SlotClearer(this.result));
        return socket;
    }
}
