/*
 * Carries the names of the features a request asks about, as an ordered list that starts empty and
 * grows through addFeature. Equality and hashing look only at that list and ignore any inherited
 * fields, so two requests are equal when they name the same features in the same order.
 */
package com.mathworks.matlabserver.internalservices.feature;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import java.util.ArrayList;
import java.util.List;

import app.ui.DataObject;

/*
 * Message DO for a request to get the values of several features
 */
@DataObject
public class EnabledFeaturesRequestMessageDO extends AbstractMessageDO {
    private static final long serialVersionUID = 1L;
    /**
     * List of feature names
     */
    private List<String> features = new ArrayList<String>();

    /**
     * Returns the live list rather than a copy, so changes made by the caller alter this request
     * and its hash code.
     */
    public List<String> getFeatures() {
        return features;
    }

    public void addFeature(String featureName) {
        // Appends in call order; an ArrayList keeps duplicate names and null names.
        features.add(featureName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        EnabledFeaturesRequestMessageDO that = (EnabledFeaturesRequestMessageDO)o;

        if (features != null ? !features.equals(that.features) : that.features != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return features.hashCode();
    }
}
