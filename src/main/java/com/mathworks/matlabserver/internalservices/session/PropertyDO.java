/*
 * Pairs a property name with its value as two plain strings, with no checks. Neither field has a
 * default, so both stay null until set.
 */
package com.mathworks.matlabserver.internalservices.session;

import java.io.Serializable;

import app.ui.DataObject;

/**
 * A named window property stored with a session.
 */
@DataObject
public class PropertyDO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
