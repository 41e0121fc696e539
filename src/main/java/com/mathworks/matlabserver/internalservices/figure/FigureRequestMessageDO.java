/*
 * Request sent toward computation about figures, built from a command (get all, select or close),
 * a target figure ID, figure data snapshots, default view data and a list of interactions. setCmd
 * accepts only the three command constants. The lookup helpers scan figureData for an entry with a
 * matching ID. Equality and hashing compare every field declared here, including arrays by
 * content, but not inherited fields.
 */
package com.mathworks.matlabserver.internalservices.figure;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

import java.util.Arrays;

/**
 * Figure request message data object.
 */
public class FigureRequestMessageDO extends AbstractComputeRequestMessageDO {
    public static final int GET_ALL_CMD = 0;
    public static final int SELECT_CMD = 1;
    public static final int CLOSE_CMD = 2;
    private static final long serialVersionUID = 1L;

    /**
     * Defaults to GET_ALL_CMD.
     */
    private int cmd = 0;
    private String figureID;
    private FigureDataDO[] figureData;
    private FigureViewDataDO defaultViewData;
    private FigureInteractionDO[] figureInteraction;

    public FigureInteractionDO[] getFigureInteraction() {
        return figureInteraction;
    }

    public void setFigureInteraction(FigureInteractionDO[] figureInteraction) {
        this.figureInteraction = figureInteraction;
    }

    public FigureDataDO[] getFigureData() {
        return figureData;
    }

    public void setFigureData(FigureDataDO[] figureData) {
        this.figureData = figureData;
    }

    public String getFigureID() {
        return figureID;
    }

    public void setFigureID(String figureID) {
        this.figureID = figureID;
    }

    public int getCmd() {
        return cmd;
    }

    /**
     * Any other value throws IllegalStateException and leaves cmd unchanged; for example,
     * setCmd(3) throws and the old command stays.
     */
    public void setCmd(int cmd) {
        switch (cmd) {
            case GET_ALL_CMD:
            case SELECT_CMD:
              case CLOSE_CMD:
                this.cmd = cmd;
                break;
            default:
                throw new IllegalStateException();
        }
    }

    public FigureViewDataDO getDefaultViewData() {
        return defaultViewData;
    }

    public void setDefaultViewData(FigureViewDataDO defaultViewData) {
        this.defaultViewData = defaultViewData;
    }

    /**
     * True only when the linear scan below finds a match.
     */
    public boolean hasDataForFigureID(String figureID) {
        return getFigureDataForFigureID(figureID) != null;
    }

    /**
     * Returns the first entry whose ID equals the argument, so with duplicate IDs the earlier one
     * wins. A null argument or a null array gives null, and an entry whose ID is null never
     * matches. Each element must be non-null, since the loop calls getFigureID on it.
     */
    public FigureDataDO getFigureDataForFigureID(String figureID) {
        if (figureID != null && figureData != null) {
            for (FigureDataDO fdo : this.figureData) {
                if (figureID.equals(fdo.getFigureID())) {
                    return fdo;
                }
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof, so a subclass instance can compare equal.
        if (!(o instanceof FigureRequestMessageDO)) {
            return false;
        }

        FigureRequestMessageDO that = (FigureRequestMessageDO)o;

        if (cmd != that.cmd) {
            return false;
        }
        if (defaultViewData != null ? !defaultViewData.equals(that.defaultViewData) : that.defaultViewData != null) {
            return false;
        }
        if (!Arrays.equals(figureData, that.figureData)) {
            return false;
        }
        if (figureID != null ? !figureID.equals(that.figureID) : that.figureID != null) {
            return false;
        }
        if (!Arrays.equals(figureInteraction, that.figureInteraction)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Mixes figureID, cmd, the figure data array, the default view data and the interactions
        // array in that order; null parts contribute 0.
        int result = figureID != null ? figureID.hashCode() : 0;
        result = 31 * result + cmd;
        result = 31 * result + (figureData != null ? Arrays.hashCode(figureData) : 0);
        result = 31 * result + (defaultViewData != null ? defaultViewData.hashCode() : 0);
        result = 31 * result + (figureInteraction != null ? Arrays.hashCode(figureInteraction) : 0);
        return result;
    }
}
