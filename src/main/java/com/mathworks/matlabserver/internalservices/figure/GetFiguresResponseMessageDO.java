/*
 * Returns a list of figure summaries that starts empty and grows through addFigure or is replaced
 * whole through setFigures.
 */
package com.mathworks.matlabserver.internalservices.figure;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import java.util.ArrayList;
import java.util.List;

import app.ui.DataObject;

/**
 * Response to return figures.
 */
@DataObject
public class GetFiguresResponseMessageDO extends AbstractResponseMessageDO {

    private static final long serialVersionUID = 1L;

    private List<SimpleFigureDataDO> figures = new ArrayList<>();

    public List<SimpleFigureDataDO> getFigures() {
        return figures;
    }

    /**
     * Stores the caller's list reference itself; passing null makes a later addFigure throw
     * NullPointerException, while equals, hashCode and toString still handle null.
     */
    public void setFigures(List<SimpleFigureDataDO> figures) {
        this.figures = figures;
    }

    public void addFigure(SimpleFigureDataDO figure) {
        figures.add(figure);
    }

    @Override
    public String toString() {
        return "GetFiguresResponseMessageDO{"
                + "figures='" + figures
                + "'}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GetFiguresResponseMessageDO)) {
            return false;
        }

        GetFiguresResponseMessageDO that = (GetFiguresResponseMessageDO) o;

        // Equal when both lists hold equal elements in the same order, or both are null.
        return figures != null ? figures.equals(that.figures) : that.figures == null;
    }

    @Override
    public int hashCode() {
        int result = figures != null ? figures.hashCode() : 0;
        // Adds the constant 961 to the list's hash, so a null list hashes to 961 and an empty list
        // to 1 + 961 = 962.
        result += 961;
        return result;
    }
}
