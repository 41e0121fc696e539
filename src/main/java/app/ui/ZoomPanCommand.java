/*
 * Sends a 2D axes interaction for one figure, from the start point to the end point, to the
 * server's figure service. It then runs a figure refresh, so the redrawn figure comes back through
 * the normal figures response. The coordinates are boxed to Double for the service call.
 */
package app.ui;

public class ZoomPanCommand implements AppCommand {
    private String figureId;
    private double startX;
    private double startY;
    private double endX;
    private double endY;
    public ZoomPanCommand.ZoomPanMode mode;

    public ZoomPanCommand(String figureId, double startX, double startY, double endX, double endY, ZoomPanCommand.ZoomPanMode mode) {
        this.figureId = figureId;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.mode = mode;
    }

    @Override
    public final void execute(MobileSessionManager session, DialogTask task) {
        // Only the figure id and the two points are sent; mode is not passed to axesInteraction2d.
        session.client.getFigureService().axesInteraction2d(this.figureId, Double.valueOf(this.startX), Double.valueOf(this.startY), Double.valueOf(this.endX), Double.valueOf(this.endY));
        // The redrawn figure comes back with the figure list that FigureTask reads.
        new RefreshFiguresCommand().execute(session, task);
    }

    /**
     * Whether the drag zooms or pans. It is kept on the command for callers to read.
     */
    public static enum ZoomPanMode {
        ZOOM,
        PAN;
    }
}
