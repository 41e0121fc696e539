/*
 * Supplier that returns the figures field of the FigureQueryResult given at construction, reading
 * it again on every get call.
 */
package app.ui;

import java.util.function.Supplier;

public final class FigureSupplier implements Supplier
{
    private FigureQueries.FigureQueryResult result;

    public FigureSupplier(FigureQueries.FigureQueryResult result) {

        this.result = result;
    }

    @Override
    public Object get() {
        return result.figures;
    }
}
