/*
 * Request carrying a resource path and a long last-modified value as a compute request. Callers
 * fill it through the setters and read the value back through getLastModifiedTime, and the pair
 * drives equality, hashing and the text form.
 */
package com.mathworks.matlabserver.internalservices.file.cache;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

import app.ui.DataObject;

/**
 * Request Message DO used to query the status of the cache and know if
 * renewed cache is required.
 */
@DataObject
public class CacheStatusRequestMessageDO extends AbstractComputeRequestMessageDO {
    private static final long serialVersionUID = 1L;

    private String resourcePath;

    private long lastModifiedPath;

    public String getResourcePath() {
        return resourcePath;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public void setLastModifiedPath(long lastModifiedPath) {
        this.lastModifiedPath = lastModifiedPath;
    }

    /**
     * Returns the value stored by setLastModifiedPath, since both names refer to the single
     * lastModifiedPath field.
     */
    public long getLastModifiedTime() {
        return lastModifiedPath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class comparison, so a subclass instance can compare
        // equal, while null fails the test and returns false.
        if (!(o instanceof CacheStatusRequestMessageDO)) return false;

        final CacheStatusRequestMessageDO that = (CacheStatusRequestMessageDO) o;

        if (lastModifiedPath != that.lastModifiedPath) return false;
        if (resourcePath != null ? !resourcePath.equals(that.resourcePath) : that.resourcePath != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = resourcePath != null ? resourcePath.hashCode() : 0;
        // Folds the 64-bit value into an int by XORing its high and low halves; for a null path
        // and 4294967296 (1 shifted left 32) this gives 31*0 + 1 = 1.
        result = 31 * result + (int) (lastModifiedPath ^ (lastModifiedPath >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "CacheStatusRequestMessageDO{" + "resourcePath=" + resourcePath + ", lastModifiedPath=" +
                lastModifiedPath + "}";
    }
}
