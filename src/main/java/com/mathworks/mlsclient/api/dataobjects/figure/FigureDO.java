/*
 * Holds one figure's data in plain mutable fields, each with a getter and a setter. It does no
 * checks and no copying: arrays passed to the setters are kept as the same objects and handed back
 * by the getters, so changing one afterwards changes the figure as well.
 */
package com.mathworks.mlsclient.api.dataobjects.figure;

/**
 * A figure as the figure service returns it: its image (a data URL as bytes), size, title and
 * axes. This is the root of the FigureDO class tree.
 */
public final class FigureDO {
    private String figureID;
    private String title;
    private String uuid;
    private String format;
    /**
     * The bytes are kept exactly as set; nothing here reads the format field or checks that they
     * match the width and height.
     */
    private byte[] imageData;
    private String timeStamp;
    /**
     * Both sizes stay 0 until set, and nothing here ties them to the image bytes.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * The axes array stays null until set, and its entries are not checked.
     */
    private AxesDO[] axes;

    public final String getFigureID() {
        return figureID;
    }

    public final void setFigureID(String figureID) {
        this.figureID = figureID;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getUuid() {
        return uuid;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public final String getFormat() {
        return format;
    }

    public final void setFormat(String format) {
        this.format = format;
    }

    public final byte[] getImageData() {
        return imageData;
    }

    public final void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public final String getTimeStamp() {
        return timeStamp;
    }

    public final void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public final int getImageWidth() {
        return imageWidth;
    }

    public final void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public final int getImageHeight() {
        return imageHeight;
    }

    public final void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public final AxesDO[] getAxes() {
        return axes;
    }

    public final void setAxes(AxesDO[] axes) {
        this.axes = axes;
    }
}
