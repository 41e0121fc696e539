package com.mathworks.matlabserver.internalservices.figure;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

import app.ui.DataObject;

/**
 * Request to save the figure to a file.
 */
@DataObject
public class FigureSaveRequestMessageDO extends AbstractComputeRequestMessageDO {

    /**
     * Fixed version; instances serialized under this value must stay readable by the matching
     * class.
     */
    private static final long serialVersionUID = 1L;

    public static final String NAME = "FigureSaveRequestMessage";

    private String figureID;

    private FileInfoDO fileInfoDO;

    /**
     * Gets the ID of the figure.
     *
     * @return - ID of the figure.
     */
    public String getFigureID() {
        return figureID;
    }

    /**
     * Sets the ID of the figure.
     *
     * @param figureID - ID of the figure.
     */
    public void setFigureID(String figureID) {
        this.figureID = figureID;
    }

    /**
     * Gets information about file to save figure to.
     *
     * @return - information about file to save figure to.
     */
    public FileInfoDO getFileInfoDO() {
        return fileInfoDO;
    }

    /**
     * Sets information about file to save figure to.
     *
     * @param fileInfoDO - information about file to save figure to.
     */
    public void setFileInfoDO(FileInfoDO fileInfoDO) {
        this.fileInfoDO = fileInfoDO;
    }


    /**
     * Equality uses only figureID and fileInfoDO; fields from the base class are not compared.
     * Keep hashCode in step with any field added here.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof, so a subclass instance can compare equal to this class.
        if (!(o instanceof FigureSaveRequestMessageDO)) {
            return false;
        }

        FigureSaveRequestMessageDO that = (FigureSaveRequestMessageDO) o;

        if (figureID != null ? !figureID.equals(that.figureID) : that.figureID != null) {
            return false;
        }

        if (fileInfoDO != null ? !fileInfoDO.equals(that.fileInfoDO) : that.fileInfoDO != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0. For example, a null figureID with a null fileInfoDO gives 31 * 0
        // + 0 = 0.
        int result = figureID != null ? figureID.hashCode() : 0;
        result = 31 * result + (fileInfoDO != null ? fileInfoDO.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FigureSaveRequestMessageDO{"
                + "figureID='" + figureID + '\''
                + ", fileInfoDO=" + fileInfoDO
                + '}';
    }
}
