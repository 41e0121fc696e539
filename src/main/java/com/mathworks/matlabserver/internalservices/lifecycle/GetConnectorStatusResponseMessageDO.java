/*
 * Response message carrying the latest connector status and an optional MVM service GUID, either
 * of which may be null. Through its parent it also holds a fault list and gets the current API
 * version on construction. Equality and hashing use only the two fields declared here.
 */
package com.mathworks.matlabserver.internalservices.lifecycle;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import java.util.Objects;

import app.ui.ConnectorStatus;
import app.ui.DataObject;

/**
 * This response message is used to return the latest connector status information.
 */
@DataObject
public class GetConnectorStatusResponseMessageDO extends AbstractResponseMessageDO {

    private static final long serialVersionUID = 1L;

    /**
     * Status information. It can be null.
     */
    private ConnectorStatus connectorStatus;

    /**
     * Optional field holding the current MVM service GUID.
     */
    private String mvmServiceGuid;

    public ConnectorStatus getConnectorStatus() {
        return connectorStatus;
    }

    public void setConnectorStatus(ConnectorStatus connectorStatus) {
        this.connectorStatus = connectorStatus;
    }

    public String getMvmServiceGuid() {
        return mvmServiceGuid;
    }

    public void setMvmServiceGuid(String mvmServiceGuid) {
        this.mvmServiceGuid = mvmServiceGuid;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        // Exact class match, not instanceof, so an instance of a subclass never equals this one.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        GetConnectorStatusResponseMessageDO other = (GetConnectorStatusResponseMessageDO)object;
        // Inherited state such as faults and the update flag is not compared; Objects.equals
        // treats two nulls as equal.
        return Objects.equals(this.connectorStatus, other.connectorStatus) &&
            Objects.equals(this.mvmServiceGuid, other.mvmServiceGuid);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects keep equal hashes.
        return Objects.hash(this.connectorStatus, this.mvmServiceGuid);
    }
}
