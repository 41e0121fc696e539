/*
 * Holds one axes' layout and view settings for a figure: a view type, camera data, a position
 * rectangle, an ID, a property map and text labels. Setters store the given arrays, map and camera
 * object by reference and getters return them as stored, so changes a caller makes through them
 * show up in this object.
 */
package com.mathworks.matlabserver.internalservices.figure.axes;

import com.mathworks.mlsclient.api.dataobjects.figure.AxesTextDO;

import com.mathworks.matlabserver.internalservices.figure.axes.camera.CameraDataDO;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;

/**
 * This DO holds axes data of a figure.
 */
public class AxesDataDO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * viewType defaults to VIEW_TYPE_2D; setViewType accepts any int without checking it against
     * these two constants.
     */
    public static final int VIEW_TYPE_2D = 0;
    public static final int VIEW_TYPE_3D = 1;

    private int viewType = VIEW_TYPE_2D;

    private CameraDataDO cameraData;
    private double[] positionRect;
    private String axesID;
    private Map<String, Object> properties;

    private AxesTextDO[] texts;

    public CameraDataDO getCameraData() {
        return cameraData;
    }

    public void setCameraData(CameraDataDO cameraData) {
        this.cameraData = cameraData;
    }

    public double[] getPositionRect() {
        return positionRect;
    }

    public void setPositionRect(double[] positionRect) {
        this.positionRect = positionRect;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, Object> properties) {
        this.properties = properties;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getAxesID() {
        return axesID;
    }

    public void setAxesID(String axesID) {
        this.axesID = axesID;
    }

    /**
     * Labels are kept in the texts field, which toString prints under the name texts.
     */
    public AxesTextDO[] getLabels() {
        return texts;
    }

    public void setLabels(AxesTextDO[] labels) {
        this.texts = labels;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AxesDataDO{");

        builder.append("viewType=").append(viewType);
        // Prints the rectangle's elements comma-separated with no brackets, or null when unset;
        // for example {0.1, 0.2, 0.5, 0.6} yields positionRect=0.1, 0.2, 0.5, 0.6.
        builder.append(", positionRect=").append(positionRect == null ? "null" : "");
        for (int i = 0; positionRect != null && i < positionRect.length; i++) {
            builder.append(i == 0 ? "" : ", ").append(positionRect[i]);
        }
        builder.append(", axesID=\'").append(axesID).append('\'')
                .append(", cameraData=").append(cameraData)
                .append(", properties=").append(properties)
                .append(", texts=").append(texts == null ? "null" : Arrays.asList(texts).toString()).append('}');

        return builder.toString();
    }
}
