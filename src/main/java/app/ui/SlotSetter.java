/*
 * Supplier that stores its socket in the shared query result's socket field and returns that same
 * socket, so the caller receives exactly the value it just placed in the slot.
 */
package app.ui;

import java.util.function.Supplier;

public final class SlotSetter implements Supplier
{
    private FigureQueries.FigureQueryResult result;
    private WebSocket socket;
    
    public SlotSetter(final FigureQueries.FigureQueryResult result, final WebSocket socket) {
        this.result = result;
        this.socket = socket;
    }
    
    @Override
    public final Object get() {
        final FigureQueries.FigureQueryResult result = this.result;
        final WebSocket socket = this.socket;
        result.socket = socket;
        return socket;
    }
}
