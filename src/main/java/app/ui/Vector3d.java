/*
 * Holds three double coordinates, set once by the constructor, with no accessors.
 */
package app.ui;

public final class Vector3d
{
    private double x;
    private double y;
    private double z;
    
    public Vector3d(final double x, final double y, final double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
