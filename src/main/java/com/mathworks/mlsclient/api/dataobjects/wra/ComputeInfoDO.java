package com.mathworks.mlsclient.api.dataobjects.wra;

import java.io.Serializable;
import java.util.Map;

import app.ui.DataObject;

/**
 * The object for storing and transferring compute info data.
 */
@DataObject
public final class ComputeInfoDO implements Serializable {
    /**
     * Fixed serialVersionUID; changing it, or field types, breaks reading instances serialized
     * before.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All four fields stay null after the no-argument constructor or a null source.
     */
    private ComputeTokenDO computeToken = null;
    private String routingHost = null;
    private String routingKey = null;
    private Map<String, String> computeSpecification = null;

    /** Constructs a new, uninitialized data object. */
    public ComputeInfoDO() {
    }

    /**
     * With a non-null source, computeToken is always a new ComputeTokenDO, even when the source
     * token is null; that token then keeps its own defaults.
     */
    public ComputeInfoDO (com.mathworks.matlabserver.internalservices.compute.ComputeInfoDO cido) {
        if (cido != null) {
            this.computeToken = new ComputeTokenDO(cido.getComputeToken());
            this.routingHost = cido.getRoutingHost();
            this.routingKey = cido.getRoutingKey();
            // Stores the returned map reference without copying it.
            this.computeSpecification = cido.getComputeSpecification();
        }
    }

    /**
     * Sets the compute tokens for this compute info.
     *
     * @param computeToken the reference to set.
     */
    public final void setComputeToken(final ComputeTokenDO computeToken) {
        this.computeToken = computeToken;
    }

    /**
     * Retrieves the reference for this compute info.
     *
     * @return the compute tokens for this compute info.
     */
    public final ComputeTokenDO getComputeToken() {
        return computeToken;
    }

    /**
     * Retrieves this compute info's routing host.
     *
     * @return this compute info's routing host.
     */
    public final String getRoutingHost() {
        return routingHost;
    }

    /**
     * Sets this compute info's routing host.
     *
     * @param routingHost the routing host to set.
     */
    public final void setRoutingHost(final String routingHost) {
        this.routingHost = routingHost;
    }

    /**
     * Retrieves this compute info's routing key.
     *
     * @return this compute info's routing key.
     */
    public final String getRoutingKey() {
        return routingKey;
    }

    /**
     * Sets this compute info's routing key.
     *
     * @param routingKey the routing key to set.
     */
    public final void setRoutingKey(final String routingKey) {
        this.routingKey = routingKey;
    }

    /**
     * Retrieves this compute info's compute specification.
     *
     * @return this compute info's compute specification.
     */
    public final Map<String, String> getComputeSpecification() {
        // Returns the stored map itself, not a copy; may be null.
        return computeSpecification;
    }

    /**
     * Sets this compute info's compute specification.
     *
     * @param computeSpecification the compute specification to set.
     */
    public final void setComputeSpecification(final Map<String, String> computeSpecification) {
        // Stores the caller's map without copying, so later changes by the caller are visible
        // here.
        this.computeSpecification = computeSpecification;
    }
}
