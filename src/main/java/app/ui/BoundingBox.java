package app.ui;

/**
 * Plain mutable rectangle: its left-bottom corner (x, y) and its size, as an axes Position gives
 * them. The constructor does not check the size.
 */
public final class BoundingBox {

    public double x;

    public double y;

    public double width;

    public double height;

    public BoundingBox(double x, double y, double width, double height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
