/*
 * Holds camera parameters as coordinate arrays plus a view angle and a view array, each set and
 * returned by reference without checks.
 */
package com.mathworks.matlabserver.internalservices.figure.axes.camera;

import java.io.Serializable;

/**
 * This DO represents camera parameters
 *
 */
public class CameraDataDO implements Serializable {
    private static final long serialVersionUID = 1L;

    private double[] view;

    private double[] cameraTarget;
    private double[] cameraUpVector;
    private double cameraViewAngle;
    private double[] cameraPosition;

    public double[] getView() {
        return view;
    }

    public void setView(double[] view) {
        this.view = view;
    }

    public double[] getCameraTarget() {
        return cameraTarget;
    }

    public void setCameraTarget(double[] cameraTarget) {
        this.cameraTarget = cameraTarget;
    }

    public double[] getCameraUpVector() {
        return cameraUpVector;
    }

    public void setCameraUpVector(double[] cameraUpVector) {
        this.cameraUpVector = cameraUpVector;
    }

    public double getCameraViewAngle() {
        return cameraViewAngle;
    }

    public void setCameraViewAngle(double cameraViewAngle) {
        this.cameraViewAngle = cameraViewAngle;
    }

    public double[] getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(double[] cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    /**
     * Lists target, up vector, position and angle in that order; the view array is not included,
     * and the text begins with a leading comma.
     */
    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();

        builder.append(", cameraTarget: ");
        // Prints a vector only when it holds exactly three values; a null array or any other
        // length prints the same placeholder, so the two cases cannot be told apart in the output.
        if (cameraTarget == null || cameraTarget.length != 3) {
            builder.append(" NULL or length!=3");
        } else {
            // The first operand is a double, but adding the string turns the whole expression into
            // concatenation, so {0, 0, 1} prints as 0.0 0.0 1.0.
            builder.append(cameraTarget[0] + " " + cameraTarget[1] + " " + cameraTarget[2]);
        }

        builder.append(", cameraUpVector: ");
        if (cameraUpVector == null || cameraUpVector.length != 3) {
            builder.append(" NULL or length!=3");
        } else {
            builder.append(cameraUpVector[0] + " " + cameraUpVector[1] + " " + cameraUpVector[2]);
        }

        builder.append(", cameraPosition: ");
        if (cameraPosition == null || cameraPosition.length != 3) {
            builder.append(" NULL or length!=3");
        } else {
            builder.append(cameraPosition[0] + " " + cameraPosition[1] + " " + cameraPosition[2]);
        }

        builder.append(", cameraViewAngle: ").append(cameraViewAngle);

        return builder.toString();
    }
}
