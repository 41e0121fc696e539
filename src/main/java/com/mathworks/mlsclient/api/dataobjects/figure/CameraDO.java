package com.mathworks.mlsclient.api.dataobjects.figure;

import app.ui.Vector3d;

/**
 * A class to represent a camera object.
 * This is a part of the FigureDO class tree
 *
 *
 */
public final class CameraDO {
    private double viewAngle;
    private Vector3d target;
    private Vector3d upVector;
    private Vector3d position;

    /**
     * Values are fixed here, as there are no setters. viewAngle is 0 when the figure JSON has no
     * CameraViewAngle.
     */
    public CameraDO(double viewAngle, Vector3d target, Vector3d upVector, Vector3d position) {
        this.viewAngle = viewAngle;
        this.target = target;
        this.upVector = upVector;
        this.position = position;
    }

    /**
     * @return the target
     */
    public final Vector3d getTarget() {
        return target;
    }

    /**
     * @return the XYZ upVector
     */
    public final Vector3d getUpVector() {
        return upVector;
    }

    /**
     * @return viewAngle
     */
    public final double getViewAngle() {
        return viewAngle;
    }

    /**
     * @return position
     */
    public final Vector3d getPosition() {
        return position;
    }

}
