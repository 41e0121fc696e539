/*
 * Carries code to run on the compute session together with the display size and the time limit for
 * the run. It adds only plain accessors to AbstractComputeRequestMessageDO and checks none of the
 * values.
 */
package com.mathworks.matlabserver.internalservices.eval;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

import app.ui.DataObject;

/**
 * Evaluates code on the compute session. width and height describe the output display; timeout is in
 * seconds.
 */
@DataObject
public class EvalRequestMessageDO extends AbstractComputeRequestMessageDO {

    private static final long serialVersionUID = 1L;

    private String mcode;
    /**
     * These int fields stay 0 when never set, so a caller that skips a setter leaves 0 in the
     * request.
     */
    private int width;
    private int height;
    private int timeout;

    public String getMcode() {
        return mcode;
    }

    public void setMcode(String mcode) {
        this.mcode = mcode;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
