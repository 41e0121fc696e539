/*
 * Holds five independent boolean sharing flags as a serializable data object, with a getter and
 * setter for each and value-based equality over all five. No setter checks one flag against
 * another, so any combination of values can be stored.
 */
package com.mathworks.matlabserver.internalservices.filesharing;

import java.io.Serializable;

import app.ui.DataObject;

@DataObject
public class ShareAttributesDO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Every flag defaults to false, so a freshly built object reports no sharing state until
     * setters are called.
     */
    private boolean canProduceShare = false;
    private boolean isConsumed = false;
    private boolean isProduced = false;
    private boolean isProducedRoot = false;
    private boolean isShared = false;

    public boolean isProduced() {
        return isProduced;
    }

    public void setProduced(boolean isProduced) {
        this.isProduced = isProduced;
    }

    public boolean isProducedRoot() {
        return isProducedRoot;
    }

    public void setProducedRoot(boolean isProducedRoot) {
        this.isProducedRoot = isProducedRoot;
    }

    public boolean isCanProduceShare() {
        return canProduceShare;
    }

    public void setCanProduceShare(boolean canProduceShare) {
        this.canProduceShare = canProduceShare;
    }

    public boolean isConsumed() {
        return isConsumed;
    }

    public void setConsumed(boolean isConsumed) {
        this.isConsumed = isConsumed;
    }

    public boolean isShared() {
        return isShared;
    }

    public void setShared(boolean isShared) {
        this.isShared = isShared;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes with getClass rather than instanceof means an instance of a subclass
        // never equals a plain ShareAttributesDO, even with identical flags.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final ShareAttributesDO sado = (ShareAttributesDO) o;

        if (canProduceShare != sado.canProduceShare) {
            return false;
        }
        if (isConsumed != sado.isConsumed) {
            return false;
        }
        if (isProduced != sado.isProduced) {
            return false;
        }
        if (isProducedRoot != sado.isProducedRoot) {
            return false;
        }
        return isShared == sado.isShared;

    }

    @Override
    public int hashCode() {
        // Each flag contributes 1 or 0, and the running value is multiplied by 31 before the next
        // one is added, so flag position matters: with only canProduceShare true the hash is 31^4
        // = 923521, and with only isShared true it is 1.
        int result = (canProduceShare ? 1 : 0);
        result = 31 * result + (isConsumed ? 1 : 0);
        result = 31 * result + (isProduced ? 1 : 0);
        result = 31 * result + (isProducedRoot ? 1 : 0);
        result = 31 * result + (isShared ? 1 : 0);
        return result;
    }
}
