/*
 * Graphics response message that gathers two result lists: figure data under hgBase64 and untyped
 * values under ggJson. Both lists start as empty ArrayLists, so the add methods work on a fresh
 * instance. The setters store the given list reference, and later add calls append to that list.
 * equals and toString use only the two lists.
 */
package com.mathworks.matlabserver.internalservices.graphics;

import com.mathworks.matlabserver.internalservices.figure.SimpleFigureDataDO;
import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import java.util.ArrayList;
import java.util.List;

import app.ui.DataObject;

@DataObject
public class GetGraphicsResponseMessageDO extends AbstractResponseMessageDO {

    private static final long serialVersionUID = 1L;

    /**
     * Starts empty rather than null; after setHgBase64(null), a call to addHgBase64 throws
     * NullPointerException.
     */
    private List<SimpleFigureDataDO> hgBase64 = new ArrayList<SimpleFigureDataDO>();
    /**
     * Holds elements typed as Object, so any value can be appended; equality of the list rests on
     * each element's own equals.
     */
    private List<Object> ggJson = new ArrayList<Object>();

    public List<SimpleFigureDataDO> getHgBase64() {
        return hgBase64;
    }

    public List<Object> getGgJson() {
        return ggJson;
    }

    public void setHgBase64(final List<SimpleFigureDataDO> hgBase64) {
        this.hgBase64 = hgBase64;
    }

    public void setGgJson(final List<Object> ggJson) {
        this.ggJson = ggJson;
    }

    /**
     * Appends to whichever list is currently held, including one passed earlier to setHgBase64, so
     * the caller's list also gains the element.
     */
    public void addHgBase64(final SimpleFigureDataDO sfddo) {
        hgBase64.add(sfddo);
    }

    /**
     * Appends to the current ggJson list; the same null rule as for hgBase64 applies after
     * setGgJson(null).
     */
    public void addGgJson(final Object value) {
        ggJson.add(value);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }

        final GetGraphicsResponseMessageDO ggrmdo = (GetGraphicsResponseMessageDO) o;

        if (ggJson != null ? !ggJson.equals(ggrmdo.ggJson) : ggrmdo.ggJson != null) {
            return false;
        }
        return hgBase64 != null ? hgBase64.equals(ggrmdo.hgBase64) : ggrmdo.hgBase64 == null;
    }

    @Override
    public int hashCode() {
        final int result = ggJson != null ? ggJson.hashCode() : 0;

        return result + (31 * result) + (hgBase64 != null ? hgBase64.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("GetGraphicsResponseMessageDO").append("{hgBase64=").append(hgBase64).append("; ggJson=").append(ggJson).append('}')
                .toString();
    }

}
