/*
 * Ping request with no fields; any two instances of exactly this class are equal.
 */
package com.mathworks.matlabserver.internalservices.ping;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

import app.ui.DataObject;

/**
 * Ping request message.
 */
@DataObject
public class PingRequestMessageDO extends AbstractComputeRequestMessageDO {
    private static final long serialVersionUID = 1L;

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The getClass comparison excludes subclasses, so a subclass instance never equals a plain
		// one.
		return obj != null && getClass() == obj.getClass();
	}

	@Override
    public String toString() {
        return "PingRequestMessageDO{" +
                '}';
    }

	@Override
	public int hashCode() {
		// A constant hash fits equals, because all instances of this class are equal and equal
		// objects must share a hash.
		return 0;
	}
}
