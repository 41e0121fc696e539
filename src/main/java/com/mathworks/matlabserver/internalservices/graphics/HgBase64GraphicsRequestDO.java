/*
 * Holds three doubles, height, width and dpi, each 0 until set, with no range checks, so negative
 * values or NaN are stored as given. Equality uses Double.compare, and hashCode folds the same bit
 * patterns, which keeps the two consistent.
 */
package com.mathworks.matlabserver.internalservices.graphics;

import java.io.Serializable;

import app.ui.DataObject;

@DataObject
public class HgBase64GraphicsRequestDO implements Serializable {

    private static final long serialVersionUID = 1L;

    private double height = 0;
    private double width = 0;
    private double dpi = 0;

    public double getHeight() {
        return height;
    }

    public double getWidth() {
        return width;
    }

    public double getDpi() {
        return dpi;
    }

    public void setHeight(final double height) {
        this.height = height;
    }

    public void setWidth(final double width) {
        this.width = width;
    }

    public void setDpi(final double dpi) {
        this.dpi = dpi;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }

        final HgBase64GraphicsRequestDO hbgrdo = (HgBase64GraphicsRequestDO) o;

        // Double.compare, unlike ==, treats NaN as equal to itself and tells 0.0 apart from -0.0,
        // matching the doubleToLongBits values hashed below.
        if (Double.compare(height, hbgrdo.height) != 0) {
            return false;
        }
        if (Double.compare(width, hbgrdo.width) != 0) {
            return false;
        }

        return Double.compare(dpi, hbgrdo.dpi) == 0;
    }

    @Override
    public int hashCode() {
        // Turns each double into its 64-bit pattern and XORs the high half onto the low half; for
        // example, 1.0 has bits 0x3FF0000000000000, which folds to 0x3FF00000.
        int result = (int) (Double.doubleToLongBits(height) ^ (Double.doubleToLongBits(height) >>> 32));

        result = (31 * result) + (int) (Double.doubleToLongBits(width) ^ (Double.doubleToLongBits(width) >>> 32));
        result = (31 * result) + (int) (Double.doubleToLongBits(dpi) ^ (Double.doubleToLongBits(dpi) >>> 32));

        return result;
    }

    @Override
    public String toString() {
        // Prints all three values in field order, for example {height=0.0; width=0.0; dpi=0.0} on
        // a fresh instance.
        return new StringBuilder("HgBase64GraphicsRequestDO").append("{height=").append(height).append("; " + "width=").append(width).append("; dpi=")
                .append(dpi).append('}').toString();
    }

}
