/*
 * Compute request with ShareDO entries and an allowNonExistingUser flag. Equality and hashing use
 * the shares array only, and toString lists the entries.
 */
package com.mathworks.matlabserver.internalservices.filesharing;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

import java.util.Arrays;

import app.ui.DataObject;

/**
 * Request Message DO used to update shared folder information
 */
@DataObject
public class UpdateShareRequestMessageDO extends AbstractComputeRequestMessageDO {
    private static final long serialVersionUID = 1L;

    private ShareDO[] shares;

    /**
     * As a primitive boolean it reads false until the setter is called.
     */
    private boolean allowNonExistingUser;

    public ShareDO[] getShares() {
        return shares;
    }

    public void setShares(final ShareDO[] shares) {
        this.shares = shares;
    }

    public boolean isAllowNonExistingUser() {
        return allowNonExistingUser;
    }

    public void setAllowNonExistingUser(final boolean allowNonExistingUser) {
        this.allowNonExistingUser = allowNonExistingUser;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        UpdateShareRequestMessageDO that = (UpdateShareRequestMessageDO) o;

        // Compared element by element through ShareDO.equals, so a share that differs in file,
        // producer or any consumer makes the requests unequal.
        if (!Arrays.equals(shares, that.shares)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return shares != null ? Arrays.hashCode(shares) : 0;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("UpdateShareRequestMessageDO{");
        // Arrays.asList gives a list whose text shows each ShareDO through its own toString, and a
        // null array is appended as null.
        sb.append("shares=").append(shares == null ? null : Arrays.asList(shares));
        sb.append('}');
        return sb.toString();
    }
}
