/*
 * Serializable record of a data cursor: its display text, the figure and axes IDs it belongs to,
 * and a vertex point given as a double array. Setters store each value as passed. Equality and
 * hashing compare all four fields by content, including the array's elements.
 */
package com.mathworks.matlabserver.internalservices.figure;

import java.io.Serializable;
import java.util.Arrays;

public class CursorDataDO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String text;
    private String figureID;
    private String axesID;
    /**
     * The setter stores the caller's array itself, so later changes to that array show up here and
     * change the hash code.
     */
    private double[] vertexPoint;

    public String getAxesID() {
        return axesID;
    }

    public void setAxesID(String axesID) {
        this.axesID = axesID;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFigureID() {
        return figureID;
    }

    public void setFigureID(String figureID) {
        this.figureID = figureID;
    }
    
    public double[] getVertexPoint() {
		return vertexPoint;
	}

	public void setVertexPoint(double[] vertexPoint) {
		this.vertexPoint = vertexPoint;
	}

	@Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CursorDataDO that = (CursorDataDO)o;

        if (axesID != null ? !axesID.equals(that.axesID) : that.axesID != null) {
            return false;
        }
        if (figureID != null ? !figureID.equals(that.figureID) : that.figureID != null) {
            return false;
        }
        // Arrays.equals compares element by element, so cursors whose coordinates are equal but
        // held in separate arrays count as equal; plain equals would compare array identity.
        if (vertexPoint != null ? !Arrays.equals(vertexPoint, that.vertexPoint) : that.vertexPoint != null) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes in the order text, figure, axes, vertex; this order differs from equals but stays
        // consistent with it, and each null field contributes 0.
        int result = text != null ? text.hashCode() : 0;
        result = 31 * result + (figureID != null ? figureID.hashCode() : 0);
        result = 31 * result + (axesID != null ? axesID.hashCode() : 0);
        result = 31 * result + (vertexPoint != null ? Arrays.hashCode(vertexPoint) : 0);

        return result;
    }
    
}
