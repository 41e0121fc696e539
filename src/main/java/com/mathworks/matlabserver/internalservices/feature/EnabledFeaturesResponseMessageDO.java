/*
 * Holds a response that maps feature names to Boolean values, plus a version string. Callers fill
 * the map with addValue and read it with hasValue and getValue. Equality and hashing use the
 * version and the map, and ignore any inherited fields.
 */
package com.mathworks.matlabserver.internalservices.feature;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import java.util.HashMap;
import java.util.Map;

import app.ui.DataObject;

/*
 * Message DO for a response to features request.
 * Holds a map of <feature name, feature value>
 */
@DataObject
public class EnabledFeaturesResponseMessageDO extends AbstractResponseMessageDO {
    private Map<String, Boolean> features = new HashMap<String, Boolean>();
    private String matlabVersion;

    /**
     * A later call with the same key replaces the earlier value, because HashMap.put overwrites.
     */
    public void addValue(String key, Boolean value) {
        features.put(key, value);
    }

    public boolean hasValue(String key) {
        return features.containsKey(key);
    }

    /**
     * The stored Boolean is unboxed to a primitive, so a missing key or a null stored value throws
     * NullPointerException; check hasValue first.
     */
    public boolean getValue(String key) {
        return features.get(key);
    }

    public String getMatlabVersion() {
        return matlabVersion;
    }

    public void setMatlabVersion(String matlabVersion) {
        this.matlabVersion = matlabVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        EnabledFeaturesResponseMessageDO that = (EnabledFeaturesResponseMessageDO)o;

        if (matlabVersion != null ? !matlabVersion.equals(that.matlabVersion) : that.matlabVersion != null) {
            return false;
        }
        
        if (features != null ? !features.equals(that.features) : that.features != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines version then map, for example 31 * versionHash + mapHash; a null version
        // contributes 0.
        int result = matlabVersion != null ? matlabVersion.hashCode() : 0;
        result = 31 * result + features.hashCode();
        return result;
    }
}
