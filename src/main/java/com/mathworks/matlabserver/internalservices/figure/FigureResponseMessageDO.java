/*
 * Response that carries the current figures, held internally as an ordered list but exposed as an
 * array, together with the selected figure's ID and optional cursor data. Callers build it either
 * one figure at a time or by replacing the whole list. Equality and hashing use these three fields
 * only, while toString also prints the inherited fault.
 */
package com.mathworks.matlabserver.internalservices.figure;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import java.util.ArrayList;
import java.util.List;

public class FigureResponseMessageDO extends AbstractResponseMessageDO {
    private static final long serialVersionUID = 1L;

    /**
     * Starts empty, so a response built only through addFigureData never needs a null check here.
     */
    private List<FigureDataDO> figureDataList = new ArrayList<FigureDataDO>();
    private String currentlySelectedFigureID;
    private CursorDataDO cursorData;

    /**
     * Appends to the end; duplicates and null are kept.
     */
    public void addFigureData(FigureDataDO figureData) {
        figureDataList.add(figureData);
    }

    /**
     * Removes only the first entry that is equal by FigureDataDO.equals, that is by content rather
     * than identity, and does nothing if no entry matches.
     */
    public void removeFigureData(FigureDataDO figureData) {
        figureDataList.remove(figureData);
    }

    public CursorDataDO getCursorData() {
        return cursorData;
    }

    public void setCursorData(CursorDataDO cursorData) {
        this.cursorData = cursorData;
    }

    public FigureDataDO[] getFigureData() {
        // Builds a new array on each call, so changing the array does not change the list; the
        // FigureDataDO elements themselves are shared.
        return figureDataList.toArray(new FigureDataDO[0]);
    }

    /**
     * Replaces the list with a fresh one in array order; a null array throws NullPointerException
     * from the loop, and any null elements are kept.
     */
    public void setFigureData(FigureDataDO[] figureData) {
        figureDataList = new ArrayList<FigureDataDO>();
        for (FigureDataDO figureDataDO: figureData) {
            figureDataList.add(figureDataDO);
        }
    }

    public String getCurrentlySelectedFigureID() {
        return currentlySelectedFigureID;
    }

    public void setCurrentlySelectedFigureID(String currentlySelectedFigureID) {
        this.currentlySelectedFigureID = currentlySelectedFigureID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FigureResponseMessageDO that = (FigureResponseMessageDO)o;

        if (currentlySelectedFigureID != null ? !currentlySelectedFigureID.equals(that.currentlySelectedFigureID) : that.currentlySelectedFigureID != null) {
            return false;
        }
        if (cursorData != null ? !cursorData.equals(that.cursorData) : that.cursorData != null) {
            return false;
        }
        // List equality compares the elements pairwise in order, so the same figures in a
        // different order make the responses unequal.
        if (figureDataList != null ? !figureDataList.equals(that.figureDataList) : that.figureDataList != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = figureDataList != null ? figureDataList.hashCode() : 0;
        result = 31 * result + (currentlySelectedFigureID != null ? currentlySelectedFigureID.hashCode() : 0);
        result = 31 * result + (cursorData != null ? cursorData.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("FigureResponseMessageDO{");
        sb.append("figureDataList=").append(figureDataList);
        sb.append(", currentlySelectedFigureID='").append(currentlySelectedFigureID).append('\'');
        sb.append(", cursorData=").append(cursorData);
        // The fault comes from the base class and is not part of equals or hashCode.
        sb.append(", faultCode=").append(getFault());
        sb.append('}');
        return sb.toString();
    }
}
