package com.mathworks.matlabserver.internalservices.security;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import java.util.Map;

import app.ui.ToStringBuilder;
import app.ui.DataObject;

/**
 * Request data object to acquire a MATLAB session with the provided resource-definition ID.
 */
@DataObject
public class AcquireMatlabRequestMessageDO extends AbstractMessageDO {

	private static final long serialVersionUID = 1L;

	/**
	 * The type of the client.
	 */
	private String clientType;

	/**
	 * The resource definition ID.
	 */
	private String resourceDefinitionId;

	/**
	 * When true, try to log out concurrent sessions for this user account.
	 */
	private boolean forceConcurrentSessionLogout = false;

	/**
	 * Null by default; the map is stored and returned as passed, not copied.
	 */
	private Map<String, String> matchLabels = null;

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public boolean isForceConcurrentSessionLogout() {
		return forceConcurrentSessionLogout;
	}

	public void setForceConcurrentSessionLogout(boolean forceConcurrentSessionLogout) {
		this.forceConcurrentSessionLogout = forceConcurrentSessionLogout;
	}

    /**
     * In this class, only toString reads this value.
     */
    public void setResourceDefinitionId(String resourceDefinitionId) {
        this.resourceDefinitionId = resourceDefinitionId;
    }

	public Map<String, String> getMatchLabels() {
		return matchLabels;
	}
	public void setMatchLabels(Map<String,String> matchLabels) { this.matchLabels = matchLabels; }

	@Override
	public String toString() {
		// The flag becomes text through String.valueOf before it is added, while the map is handed
		// over as it is.
		return ToStringBuilder.of(this)
				.add("clientType", clientType)
                .add("forceConcurrentSessionLogout", String.valueOf(forceConcurrentSessionLogout))
				.add("resourceDefinitionId", resourceDefinitionId)
				.add("matchLabels", matchLabels)
				.toString();
	}
}
