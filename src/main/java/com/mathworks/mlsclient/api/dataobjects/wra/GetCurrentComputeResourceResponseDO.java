/*
 * Converts the server's current-compute-resource reply into a ResponseDO holding a ComputeTokenDO
 * plus the routing host and key from its compute info.
 */
package com.mathworks.mlsclient.api.dataobjects.wra;

import com.mathworks.mlsclient.api.dataobjects.ResponseDO;

/**
 * The compute resources data object returned from a call to the WRA server.
 *
 */
public final class GetCurrentComputeResourceResponseDO extends ResponseDO {
    private ComputeTokenDO computeToken;
    private String routingHost;
    private String routingKey;

    public GetCurrentComputeResourceResponseDO() {
    }



    public GetCurrentComputeResourceResponseDO(com.mathworks.matlabserver.internalservices.compute.GetCurrentComputeResourceResponseDO gccrrdo) {
        super (gccrrdo);
        com.mathworks.matlabserver.internalservices.compute.ComputeInfoDO computeInfo = gccrrdo.getComputeInfo();
        // The fields are filled only when the reply has no faults and carries compute info.
        // Otherwise all three stay null.
        if (!this.hasFaults() && (computeInfo != null)) {
            // A null token from the server still gives a ComputeTokenDO, and its fields keep their
            // initial values from that class.
            this.computeToken = new ComputeTokenDO (computeInfo.getComputeToken());
            this.routingHost = computeInfo.getRoutingHost();
            this.routingKey = computeInfo.getRoutingKey();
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

    /**
     * Replaces the token only, and leaves the routing host and key as the constructor set them.
     */
    public final void setComputeToken(ComputeTokenDO cido) {
        this.computeToken = cido;
    }

    
}
