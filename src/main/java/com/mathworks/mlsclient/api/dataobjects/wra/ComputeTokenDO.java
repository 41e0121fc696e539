package com.mathworks.mlsclient.api.dataobjects.wra;

import java.io.Serializable;

import app.ui.DataObject;

/**
 * The object for storing and transferring compute reference data.
 *
 */
@DataObject
public final class ComputeTokenDO implements Serializable {

    /**
     * Fixed serialVersionUID; changing it, or field types, breaks reading instances serialized
     * before.
     */
    private static final long serialVersionUID = 1L;

    /**
     * These defaults hold only without a non-null source; the copying constructor overwrites all
     * three with whatever the source returns.
     */
    private String servicerUrl = "unset";
    private String computeResourceAddress = "";
    /**
     * Null until set or copied from a source.
     */
    private String computeSessionId;

    /** Constructs a new, uninitialized data object. */
    public ComputeTokenDO() {
    }
    
    public ComputeTokenDO (com.mathworks.matlabserver.internalservices.compute.ComputeTokenDO ctdo) {
        if (ctdo != null) {
            this.computeSessionId = ctdo.getComputeSessionId();
            this.servicerUrl = ctdo.getServiceUrl();
            this.computeResourceAddress = ctdo.getComputeResourceAddress();
        }
    }

    /**
     * Retrieves the compute session identifier.
     *
     * @return the compute session identifier.
     */
    public final String getComputeSessionId() {
        return computeSessionId;
    }

    /**
     * Sets the identifier used to uniquely identify the compute session.
     *
     * @param sessionId the compute session identifier to set.
     */
    public final void setComputeSessionId( final String sessionId ) {
        this.computeSessionId = sessionId;
    }

    /**
     * Retrieves the service URL.
     *
     * @return the service URL.
     */
    public final String getServiceUrl() {
        return servicerUrl;
    }

    /**
     * Sets the URL where the service can be found for the given compute reference.  If left
     * unset, then the value is "unset".  This value is not the address where the compute
     * resource can be found.
     *
     * @param id the service URL to set.
     */
    public final void setServiceUrl( final String id ) {
        this.servicerUrl = id;
    }

    /**
     * Retrieves the address where the compute resource can be found.  If left unset, then
     * the value is "".
     *
     * @return the address where the compute resource can be found.
     */
    public final String getComputeResourceAddress() {
        // No setter exists; only the copying constructor moves this value off its default.
        return computeResourceAddress;
    }



}
