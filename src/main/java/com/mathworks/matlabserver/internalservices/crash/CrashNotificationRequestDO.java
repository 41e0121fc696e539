/*
 * Request message holding a crash condition description and an accompanying message. Both fields
 * start null with the no-argument constructor and can be filled by the two-argument constructor or
 * by the setters.
 */
package com.mathworks.matlabserver.internalservices.crash;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

public class CrashNotificationRequestDO extends AbstractMessageDO {
	private static final long serialVersionUID = 1L;

	// Description of the failure
	private String crashCondition;

    // Accompanying message
	private String message;

    /**
     * Leaves both fields null until the setters run.
     */
    public CrashNotificationRequestDO() {
	}

    public CrashNotificationRequestDO(String crashCondition, String message) {
        this.crashCondition = crashCondition;
        this.message = message;
    }

   	public void setCrashCondition(String crashCondition) {
		this.crashCondition = crashCondition;
	}

	public String getCrashCondition() {
		return crashCondition;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
