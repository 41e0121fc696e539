package com.mathworks.mlsclient.api.dataobjects.figure;

import app.ui.BoundingBox;

/**
 * A class to represent an Axes object.
 * This is a part of the FigureDO class tree
 *
 *
 */
public final class AxesDO {
    /**
     * AxesId.
     */
    private String axesID;
    private String title;
    private String type;
    private CameraDO camera;
    /**
     * Null when the figure JSON has no Position entry.
     */
    private BoundingBox positions;
    /**
     * GetFiguresResponseDO fills this with three entries in X, Y, Z order. Each entry holds the
     * axis label text and the axis limits.
     */
    private AxesTextDO[] labels;
    /**
     * These are Boolean objects, so null means never set. GetFiguresResponseDO always sets them,
     * using false when the JSON omits the key.
     */
    private Boolean allowZoom;
    private Boolean allowPan;
    private Boolean allowRotate;

    /**
     * @return the axesID
     */
    public final String getAxesID() {
        return axesID;
    }

    /**
     * @param axesID the axesID to set
     */
    public final void setAxesID(String axesID) {
        this.axesID = axesID;
    }

    /**
     * @return the title
     */
    public final String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the type
     */
    public final String getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public final void setType(String type) {
        this.type = type;
    }

    /**
     * @return the camera
     */
    public final CameraDO getCamera() {
        return camera;
    }

    /**
     * @param camera the camera to set
     */
    public final void setCamera(CameraDO camera) {
        this.camera = camera;
    }

    /**
     * @return the positions
     */
    public final BoundingBox getPositions() {
        return positions;
    }

    /**
     * @param positions the positions to set
     */
    public final void setPositions(BoundingBox positions) {
        this.positions = positions;
    }

    /**
     * @return the labels
     */
    public final AxesTextDO[] getLabels() {
        // Returns the stored array itself, so changes made through it are seen by this object.
        return labels;
    }

    /**
     * @param labels the labels to set
     */
    public final void setLabels(AxesTextDO[] labels) {
        this.labels = labels;
    }
    
    public final void setAllowZoom (Boolean allowZoom) {
        this.allowZoom = allowZoom;
    }

    public final Boolean getAllowZoom () {
        return allowZoom;
    }
    
    public final void setAllowPan (Boolean allowPan) {
        this.allowPan = allowPan;
    }
    
    public final Boolean getAllowPan () {
        return allowPan;
    }
    
    public final void setAllowRotate (Boolean allowRotate) {
        this.allowRotate = allowRotate;
    }

    public final Boolean getAllowRotate () {
        return allowRotate;
    }
    
}
