/*
 * Response returning ShareDO entries. Like the update request, its equality and hash come from the
 * shares array, and its toString lists each entry.
 */
package com.mathworks.matlabserver.internalservices.filesharing;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import java.util.Arrays;

import app.ui.DataObject;

/**
 * Response Message DO indicating the caller's intent to update the share
 * information for a given folder has completed.
 */
@DataObject
public class UpdateShareResponseMessageDO extends AbstractResponseMessageDO {
    private static final long serialVersionUID = 1L;

    private ShareDO[] shares;

    public ShareDO[] getShares() {
        return shares;
    }

    public void setShares(final ShareDO[] shares) {
        this.shares = shares;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison means a subclass instance or null never matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        UpdateShareResponseMessageDO that = (UpdateShareResponseMessageDO) o;

        if (!Arrays.equals(shares, that.shares)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A null array gives 0; otherwise Arrays.hashCode folds each ShareDO hash with 31, so
        // arrays that are equal under equals hash alike.
        return shares != null ? Arrays.hashCode(shares) : 0;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("UpdateShareResponseMessageDO{");
        // Null prints as null, and otherwise each entry prints through ShareDO.toString inside a
        // bracketed list.
        sb.append("shares=").append(shares == null ? null : Arrays.asList(shares));
        sb.append('}');
        return sb.toString();
    }
}
