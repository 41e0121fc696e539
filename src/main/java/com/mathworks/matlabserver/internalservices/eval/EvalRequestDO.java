package com.mathworks.matlabserver.internalservices.eval;

import java.io.Serializable;

/**
 * Class to hold an M code evaluation request. This is just a POJO.
 */
public final class EvalRequestDO implements Serializable {

    /**
     * Integer which represents the version of this serializable object. If you
     * add, modify, or delete a field within this object then you must
     * increment this value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Equality and hash depend on this field alone; null is allowed, and two null requests are
     * equal.
     */
    private String mcode;  // M CODE to evaluate.

    public final String getMCodeRequest() {
        return mcode;
    }

    public final void setMCodeRequest(String request) {
        this.mcode = request;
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

        final EvalRequestDO erdo = (EvalRequestDO) o;

        // Equal when both are null or both hold equal strings.
        if (mcode != null ? !mcode.equals(erdo.mcode) : erdo.mcode != null) {
            return false;
        }

        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int hashCode() {
        if (mcode != null) {
            return mcode.hashCode();
        } else {
            return 0;
        }
    }
}
