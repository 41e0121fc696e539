/*
 * Packs user feedback into a message that gets its uuid and API version from AbstractMessageDO.
 * The class only stores and returns the three values without checks, so a null or empty summary
 * passes through as given.
 */
package com.mathworks.matlabserver.internalservices.feedback;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import java.util.Map;

import app.ui.DataObject;

/**
 * User feedback: a summary, a description and extra name/value details.
 */
@DataObject
public class FeedbackRequestMessageDO extends AbstractMessageDO {

    private static final long serialVersionUID = 1L;

    private String summary;
    private String description;
    /**
     * The setter keeps the caller's own map, not a copy, so later changes to that map show in the
     * message.
     */
    private Map<String, String> nameValuePairs;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Map<String, String> getNameValuePairs() {
        return nameValuePairs;
    }

    public void setNameValuePairs(Map<String, String> nameValuePairs) {
        this.nameValuePairs = nameValuePairs;
    }
}
