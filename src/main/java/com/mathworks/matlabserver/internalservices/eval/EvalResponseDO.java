package com.mathworks.matlabserver.internalservices.eval;

import java.io.Serializable;

/**
 * DataObject that can be used to store the M Code response and a flag
 * indicating whether or not the m code produced an error. This is just a
 * POJO.
 */
public final class EvalResponseDO implements Serializable {

    /**
     * Integer which represents the version of this serializable object. If you
     * add, modify, or delete a field within this object then you must
     * increment this value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The no-argument constructor leaves the response null and the error flag false.
     */
    public EvalResponseDO() {
    }

    public EvalResponseDO(String response, boolean errored) {
        this.responseStr = response;
        isError = errored;
    }

    public final String getMCodeResponse() {
        return responseStr;
    }

    public final void setMCodeResponse(String responseStr) {
        this.responseStr = responseStr;
    }

    public final boolean isError() {
        return isError;
    }

    public final void setError(boolean error) {
        isError = error;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }

        final EvalResponseDO erdo = (EvalResponseDO) o;

        // Both the flag and the text must match; an errored and a successful response with the
        // same text differ.
        if (isError != erdo.isError) {
            return false;
        }
        if (responseStr != null ? !responseStr.equals(erdo.responseStr) : erdo.responseStr != null) {
            return false;
        }

        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int hashCode() {
        int result = responseStr != null ? responseStr.hashCode() : 0;
        // Combines with multiplier 31, e.g. null text with the error flag set gives 31 * 0 + 1 =
        // 1.
        result = 31 * result + (isError ? 1 : 0);
        return result;
    }

    // Members
    private String responseStr; // Result of the M code evaluation.
    private boolean isError;    // Flag indicating the evaluation errored.
}
