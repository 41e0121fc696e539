/*
 * Response returning ShareDO entries. Equality and hash come from the shares array, element by
 * element and in order, while toString gives only the class name.
 */
package com.mathworks.matlabserver.internalservices.filesharing;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import java.util.Arrays;

import app.ui.DataObject;

@DataObject
public class GetShareInfoResponseMessageDO extends AbstractResponseMessageDO {
    private static final long serialVersionUID = 1L;

    private ShareDO[] shares;

    public ShareDO[] getShares() {
        return shares;
    }

    public void setShares(final ShareDO[] shares) {
        this.shares = shares;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) { return true; }

        if (other == null || getClass() != other.getClass()) { return false; }

        final GetShareInfoResponseMessageDO that = (GetShareInfoResponseMessageDO) other;

        if (!Arrays.equals(shares, that.shares)) { return false; }

        return true;
    }

    @Override
    public int hashCode() { return shares != null ? Arrays.hashCode(shares) : 0; }

    @Override
    public String toString() { return "GetShareInfoResponseMessageDO"; }

}
