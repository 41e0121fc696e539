/*
 * Carries one figure's view settings as a serializable value: an identifier, two display flags and
 * four integer sizes, each reached through a plain getter and setter with no range checks. Two
 * instances with equal fields compare equal and hash alike, so the type can serve as a map key or
 * set member as long as it is not mutated while stored.
 */
package com.mathworks.matlabserver.internalservices.figure;

import java.io.Serializable;

/**
 * Data Object holding figure view information.
 */
public class FigureViewDataDO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String figureID;

    /**
     * Both flags start true and all four sizes start at 0, so a freshly constructed instance
     * reports fit-to-view with preserved aspect ratio and zero dimensions until the setters are
     * called.
     */
    private boolean resizeToFit = true;
    private boolean preserveAspectRatio = true;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private int imageWidth = 0;
    private int imageHeight = 0;

    public String getFigureID() {
        return figureID;
    }

    public void setFigureID(String figureID) {
        this.figureID = figureID;
    }

    public boolean isResizeToFit() {
        return resizeToFit;
    }

    public void setResizeToFit(boolean resizeToFit) {
        this.resizeToFit = resizeToFit;
    }

    public boolean isPreserveAspectRatio() {
        return preserveAspectRatio;
    }

    public void setPreserveAspectRatio(boolean preserveAspectRatio) {
        this.preserveAspectRatio = preserveAspectRatio;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    /**
     * Compares every field; the primitive fields are checked first and the possibly-null figureID
     * last, where two null IDs count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FigureViewDataDO)) {
            return false;
        }

        FigureViewDataDO that = (FigureViewDataDO) o;

        if (imageHeight != that.imageHeight) {
            return false;
        }
        if (imageWidth != that.imageWidth) {
            return false;
        }
        if (resizeToFit != that.resizeToFit) {
            return false;
        }
        if (preserveAspectRatio != that.preserveAspectRatio) {
            return false;
        }
        if (viewHeight != that.viewHeight) {
            return false;
        }
        if (viewWidth != that.viewWidth) {
            return false;
        }
        if (figureID != null ? !figureID.equals(that.figureID) : that.figureID != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields into a 31-based sum in declaration order, with int overflow wrapping;
        // for example, a null ID, both flags true and all sizes 0 step through 1, 32, 992, 30752
        // and 953312 to 29552672.
        int result = figureID != null ? figureID.hashCode() : 0;
        result = 31 * result + (resizeToFit ? 1 : 0);
        result = 31 * result + (preserveAspectRatio ? 1 : 0);
        result = 31 * result + viewWidth;
        result = 31 * result + viewHeight;
        result = 31 * result + imageWidth;
        result = 31 * result + imageHeight;
        return result;
    }

    @Override
    public String toString() {
        // The ID is wrapped in single quotes, so a null ID prints as 'null'.
        return "FigureViewDataDO{"
                + "figureID='" + figureID + '\''
                + ", resizeToFit=" + resizeToFit
                + ", preserveAspectRatio=" + preserveAspectRatio
                + ", viewWidth=" + viewWidth
                + ", viewHeight=" + viewHeight
                + ", imageWidth=" + imageWidth
                + ", imageHeight=" + imageHeight
                + '}';
    }
}
