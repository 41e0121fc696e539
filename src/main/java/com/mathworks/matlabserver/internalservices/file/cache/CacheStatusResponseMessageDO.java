/*
 * Response carrying one flag, cacheLatest, which is the only field used by equality, hashing and
 * the text form.
 */
package com.mathworks.matlabserver.internalservices.file.cache;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

/**
 * Response Message DO used to indicate if renewed cache is required.
 */
@DataObject
public class CacheStatusResponseMessageDO extends AbstractResponseMessageDO {
    private boolean cacheLatest;

    public boolean isCacheLatest() {
        return cacheLatest;
    }

    public void setCacheLatest(boolean cacheLatest) {
        this.cacheLatest = cacheLatest;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check lets a subclass instance match, and makes null return false.
        if (!(o instanceof CacheStatusResponseMessageDO)) return false;

        final CacheStatusResponseMessageDO that = (CacheStatusResponseMessageDO) o;

        if (cacheLatest != that.cacheLatest) return false;

        return true;
    }

    @Override
    public int hashCode() { return (cacheLatest ? 1 : 0); }

    @Override
    public String toString() {
        return "CacheStatusResponseMessageDO{" + "cacheLatest=" + cacheLatest + "}";
    }
}
