/*
 * Serializable snapshot of one figure: its ID, title, image format and encoded image bytes, a
 * uuid, view data, per-axes data and a timestamp. It is filled through setters and compared by
 * content. equals and hashCode cover every field, and arrays are compared element by element.
 * toString summarises the figure and prints the image as a byte count, leaving out the format.
 */
package com.mathworks.matlabserver.internalservices.figure;

import com.mathworks.matlabserver.internalservices.figure.axes.AxesDataDO;

import java.io.Serializable;
import java.util.Arrays;
import java.util.logging.Logger;

public class FigureDataDO implements Serializable {
    private static final Logger logger = Logger.getLogger(FigureDataDO.class.getName());
    private static final long serialVersionUID = 1L;

    private String figureID;
    private String title;
    private String format;
    private byte[] imageData;
    private String uuid;
    private FigureViewDataDO viewData;
    private AxesDataDO[] axesData;
    /**
     * Starts at -1.0 until setTimeStamp is called; equals and hashCode both include it.
     */
    private double timeStamp = -1.0;

    public String getUuid() {
        return uuid;
    }

    /**
     * Stores the argument named composedFigureID as the uuid field.
     */
    public void setUuid(String composedFigureID) {
        this.uuid = composedFigureID;
    }

    public AxesDataDO[] getAxesData() {
        return axesData;
    }

    public void setAxesData(AxesDataDO[] axesData) {
        this.axesData = axesData;
    }

    public String getFigureID() {
        return figureID;
    }

    public void setFigureID(String figureID) {
        this.figureID = figureID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public FigureViewDataDO getViewData() {
        return viewData;
    }

    public void setViewData(FigureViewDataDO viewData) {
        this.viewData = viewData;
    }
    
    public double getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(double timeStamp) {
		this.timeStamp = timeStamp;
	}

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof rather than a getClass check, so an instance of a subclass can compare
        // equal to a FigureDataDO.
        if (!(o instanceof FigureDataDO)) {
            return false;
        }

        FigureDataDO that = (FigureDataDO)o;

        // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, which the ==
        // operator does not.
        if (Double.compare(that.timeStamp, timeStamp) != 0) {
            return false;
        }
        // Arrays.equals treats two null arrays as equal and a null and a non-null array as
        // unequal; otherwise it compares the elements pairwise with AxesDataDO.equals.
        if (!Arrays.equals(axesData, that.axesData)) {
            return false;
        }
        if (figureID != null ? !figureID.equals(that.figureID) : that.figureID != null) {
            return false;
        }
        if (format != null ? !format.equals(that.format) : that.format != null) {
            return false;
        }
        // Compares the image bytes one by one, so two separate arrays holding the same image are
        // equal.
        if (!Arrays.equals(imageData, that.imageData)) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (uuid != null ? !uuid.equals(that.uuid) : that.uuid != null) {
            return false;
        }
        if (viewData != null ? !viewData.equals(that.viewData) : that.viewData != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = figureID != null ? figureID.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (format != null ? format.hashCode() : 0);
        result = 31 * result + (imageData != null ? Arrays.hashCode(imageData) : 0);
        result = 31 * result + (uuid != null ? uuid.hashCode() : 0);
        result = 31 * result + (axesData != null ? Arrays.hashCode(axesData) : 0);
        result = 31 * result + (viewData != null ? viewData.hashCode() : 0);
        long temp;
        // Both +0.0 and -0.0 pass the != test as equal to zero and hash to 0L, which is allowed
        // even though equals tells them apart. For the default -1.0 the bits are
        // 0xBFF0000000000000, so folding the high half into the low half yields 0xBFF00000.
        temp = timeStamp != +0.0d ? Double.doubleToLongBits(timeStamp) : 0L;
        result = 31 * result + (int)(temp ^ (temp >>> 32));

        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FigureDataDO{");
        sb.append("figureID='").append(figureID).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", uuid='").append(uuid).append('\'');
        sb.append(", viewData=").append(viewData);
        // Appends only the length of imageData, or null, so large images do not flood the output.
        sb.append(", imageData.length='").append(imageData == null ? "null" : imageData.length).append('\'');
        sb.append(", timeStamp=").append(timeStamp);
        // Wraps the array in a list so that each element's toString is printed instead of the
        // array's type name and identity hash.
        sb.append(", axesData=").append(axesData != null ? Arrays.asList(axesData).toString() : "null");
        sb.append('}');

        return sb.toString();
    }

}
