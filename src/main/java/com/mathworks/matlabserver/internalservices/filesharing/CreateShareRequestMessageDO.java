/*
 * Compute request carrying an array of ShareDO entries and an allowNonExistingUser flag. Equality
 * and hashing are computed from the shares array alone, while toString returns just the class
 * name.
 */
package com.mathworks.matlabserver.internalservices.filesharing;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

import java.util.Arrays;

/**
 * Request to create a shared folder
 */
public class CreateShareRequestMessageDO extends AbstractComputeRequestMessageDO {
    private static final long serialVersionUID = 1L;

    private ShareDO[] shares;

    private boolean allowNonExistingUser;

    public ShareDO[] getShares() {
        return shares;
    }

    public void setShares(ShareDO[] shares) {
        this.shares = shares;
    }

    public boolean isAllowNonExistingUser() {
        return allowNonExistingUser;
    }

    public void setAllowNonExistingUser(boolean allowNonExistingUser) {
        this.allowNonExistingUser = allowNonExistingUser;
    }

    @Override
    public String toString() {
        return "CreateShareRequestMessageDO";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes with getClass means a subclass instance never equals this type, and
        // null returns false.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CreateShareRequestMessageDO that = (CreateShareRequestMessageDO) o;

        // Arrays.equals compares element by element with ShareDO.equals and in order; two null
        // arrays match, but a null array and an empty one do not.
        if (!Arrays.equals(shares, that.shares)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return (shares != null ? Arrays.hashCode(shares) : 0);
    }
}
