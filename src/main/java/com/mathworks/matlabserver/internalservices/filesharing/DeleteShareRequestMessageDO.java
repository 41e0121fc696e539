/*
 * Compute request holding the ShareDO entries to act on; equality and hashing come from that
 * array, and toString gives only the class name without the entries.
 */
package com.mathworks.matlabserver.internalservices.filesharing;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

import java.util.Arrays;

/**
 * Request to delete/deactivate a shared folder
 */
public class DeleteShareRequestMessageDO extends AbstractComputeRequestMessageDO {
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
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DeleteShareRequestMessageDO that = (DeleteShareRequestMessageDO) o;

        if (!Arrays.equals(shares, that.shares)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals because Arrays.hashCode uses each element's hashCode; a null
        // array gives 0 and an empty array gives 1, so those two cases hash differently as well as
        // comparing unequal.
        return shares != null ? Arrays.hashCode(shares) : 0;
    }

    @Override
    public String toString() {
        return "DeleteShareRequestMessageDO";
    }
}
