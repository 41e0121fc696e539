/*
 * Describes one user interaction with a figure for transport. It holds a command code taken from
 * the constants, the text, axes and figure the interaction targets, coordinate arrays for a
 * selected point, a selected rectangle and a drag delta, camera data, and an open map of extra
 * properties. All fields are set through setters. equals and hashCode compare every field, and
 * arrays by content. toString prints the arrays as plain comma-separated values.
 */
package com.mathworks.matlabserver.internalservices.figure;

import com.mathworks.matlabserver.internalservices.figure.axes.camera.CameraDataDO;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;

public class FigureInteractionDO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Command codes are grouped by tens: zoom is 1 to 3, pan 10 and 11, rotate 20, data cursor 30
     * and 31, reset 40 and text update 50.
     */
    public static final int ZOOM_2D_IN_CMD = 1;
    public static final int ZOOM_3D_IN_CMD = 2;
    public static final int ZOOM_OUT_CMD = 3;
    public static final int PAN_2D_CMD = 10;
    public static final int PAN_3D_CMD = 11;
    public static final int ROTATE_CMD = 20;
    public static final int DATACURSOR_CMD = 30;
    public static final int DATACURSOR_VERTEX_CMD = 31;
    public static final int RESET_CMD = 40;
    public static final int UPDATE_TEXT_CMD = 50;

    /**
     * Defaults to 1, ZOOM_2D_IN_CMD; setCmd accepts any int, so values outside the constants pass
     * through unchanged.
     */
    private int cmd = 1;
    private String textID;
    private String axesID;
    private String figureID;
    /**
     * The point, rectangle and delta arrays are stored as passed; this class checks neither their
     * lengths nor their contents.
     */
    private double[] selectedPoint;
    private double[] selectedRect;
    private double[] dragDelta;
    private CameraDataDO cameraData;

    /**
     * May be null, and equals, hashCode and toString each handle a null map; values are compared
     * with their own equals.
     */
    private Map<String, Object> properties;

    public CameraDataDO getCameraData() {
        return cameraData;
    }

    public void setCameraData(CameraDataDO cameraData) {
        this.cameraData = cameraData;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, Object> properties) {
        this.properties = properties;
    }

    public double[] getSelectedPoint() {
        return selectedPoint;
    }

    public void setSelectedPoint(double[] selectedPoint) {
        this.selectedPoint = selectedPoint;
    }

    public double[] getSelectedRect() {
        return selectedRect;
    }

    public void setSelectedRect(double[] selectedRect) {
        this.selectedRect = selectedRect;
    }

    public double[] getDragDelta() {
        return dragDelta;
    }

    public void setDragDelta(double[] delta) {
        this.dragDelta = delta;
    }

    public String getAxesID() {
        return axesID;
    }

    public void setAxesID(String axesID) {
        this.axesID = axesID;
    }

    public String getFigureID() {
        return figureID;
    }

    public void setFigureID(String figureID) {
        this.figureID = figureID;
    }

    public String getTextID() {
        return textID;
    }

    public void setTextID(String textID) {
        this.textID = textID;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof, so an instance of a subclass can compare equal to a
        // FigureInteractionDO.
        if (!(o instanceof FigureInteractionDO)) {
            return false;
        }

        FigureInteractionDO that = (FigureInteractionDO)o;

        if (cmd != that.cmd) {
            return false;
        }
        if (axesID != null ? !axesID.equals(that.axesID) : that.axesID != null) {
            return false;
        }
        if (cameraData != null ? !cameraData.equals(that.cameraData) : that.cameraData != null) {
            return false;
        }
        // Arrays.equals compares the doubles by content and treats two null arrays as equal.
        if (!Arrays.equals(dragDelta, that.dragDelta)) {
            return false;
        }
        if (figureID != null ? !figureID.equals(that.figureID) : that.figureID != null) {
            return false;
        }
        if (properties != null ? !properties.equals(that.properties) : that.properties != null) {
            return false;
        }
        if (!Arrays.equals(selectedPoint, that.selectedPoint)) {
            return false;
        }
        if (!Arrays.equals(selectedRect, that.selectedRect)) {
            return false;
        }
        if (textID != null ? !textID.equals(that.textID) : that.textID != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the raw command code, so interactions that differ only in cmd get different
        // hashes.
        int result = cmd;
        result = 31 * result + (textID != null ? textID.hashCode() : 0);
        result = 31 * result + (axesID != null ? axesID.hashCode() : 0);
        result = 31 * result + (figureID != null ? figureID.hashCode() : 0);
        result = 31 * result + (selectedPoint != null ? Arrays.hashCode(selectedPoint) : 0);
        result = 31 * result + (selectedRect != null ? Arrays.hashCode(selectedRect) : 0);
        result = 31 * result + (dragDelta != null ? Arrays.hashCode(dragDelta) : 0);
        result = 31 * result + (cameraData != null ? cameraData.hashCode() : 0);
        result = 31 * result + (properties != null ? properties.hashCode() : 0);
        return result;
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FigureInteractionDO{");
        sb.append("cmd=").append(cmd);
        sb.append(", textID='").append(textID).append('\'');
        sb.append(", axesID='").append(axesID).append('\'');
        sb.append(", figureID='").append(figureID).append('\'');
        // Appends "null" for a missing array, and otherwise appends the values with no brackets;
        // the loop condition checks for null on each pass, so a null array skips the loop. For
        // example, {1.5, 2.0} prints as "selectedPoint=1.5, 2.0", and an empty array prints
        // nothing after the '='.
        sb.append(", selectedPoint=").append(selectedPoint == null ? "null" : "");
        for(int i = 0; selectedPoint != null && i < selectedPoint.length; ++i) {
            sb.append(i == 0 ? "" : ", ").append(selectedPoint[i]);
        }
        sb.append(", selectedRect=").append(selectedRect == null ? "null" : "");
        for (int i = 0; selectedRect != null && i < selectedRect.length; ++i) {
            sb.append(i == 0 ? "" : ", ").append(selectedRect[i]);
        }
        sb.append(", dragDelta=").append(dragDelta == null ? "null" : "");
        for (int i = 0; dragDelta != null && i < dragDelta.length; ++i) {
            sb.append(i == 0 ? "" : ", ").append(dragDelta[i]);
        }
        // Camera data and properties print through their own toString, or as "null".
        sb.append(", cameraData=").append(cameraData);
        sb.append(", properties=").append(properties);
        sb.append('}');
        return sb.toString();
    }

}
