/*
 * Client-side view of a compute-resource response. The constructor lets the superclass take the
 * internal response first, then copies a compute token, routing host and routing key out of its
 * compute info. When the superclass reports faults or the compute info is null, all three fields
 * stay null, as they do after the no-argument constructor.
 */
package com.mathworks.mlsclient.api.dataobjects.wra;

import com.mathworks.matlabserver.internalservices.compute.NewComputeResourceResponseDO;
import com.mathworks.mlsclient.api.dataobjects.ResponseDO;

public final class AcquireComputeResourceResponseDO extends ResponseDO {
	private ComputeTokenDO computeToken;
	private String routingHost;
	private String routingKey;

	public AcquireComputeResourceResponseDO() { }
	
	public AcquireComputeResourceResponseDO(NewComputeResourceResponseDO ncrrdo) {
		super(ncrrdo);
		
		final com.mathworks.matlabserver.internalservices.compute.ComputeInfoDO computeInfo = ncrrdo.getComputeInfo();
		if(!hasFaults() && computeInfo != null) {
			
			computeToken = new ComputeTokenDO(computeInfo.getComputeToken());
			
			routingHost = computeInfo.getRoutingHost();
			routingKey = computeInfo.getRoutingKey();
		}
	}
	
	public final ComputeTokenDO getComputeToken() {
		return computeToken;
	}

	public final String getRoutingHost() {
		return routingHost;
	}

	public final String getRoutingKey() {
		return routingKey;
	}

	public final void setComputeToken(final ComputeTokenDO computeToken) {
		this.computeToken = computeToken;
	}
}
