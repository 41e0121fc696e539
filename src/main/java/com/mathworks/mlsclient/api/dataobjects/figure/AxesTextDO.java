package com.mathworks.mlsclient.api.dataobjects.figure;

import app.ui.Vector3d;

/**
 *
 * A class to represent an AxesText. This class can also be used to represent
 * the MATLAB Axes limits.
 *
 */
public final class AxesTextDO {

    private String id;
    private String text;
    private Vector3d position;

    /**
     * Holds an axis letter X, Y or Z with its label and limits, or an axes id with data tip text
     * and the data point.
     */
    public AxesTextDO(String id, String text, Vector3d position) {
        this.id = id;
        this.text = text;
        this.position = position;
    }

    /**
     * @return the id
     */
    final public String getId() {
        return id;
    }

    /**
     * @return the text
     */
    final public String getText() {
        return text;
    }

    /**
     * @return the XYZ in position
     */
    final public Vector3d getPosition() {
        return position;
    }

}
