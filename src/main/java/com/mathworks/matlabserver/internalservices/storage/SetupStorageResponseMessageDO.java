/*
 * Carries the reply to a storage setup request: the storage type and a map of storage server
 * details, with faults kept by the response base class. Equality and hashing use only the type and
 * the map, so two replies with different faults still compare equal. toString is the one member
 * that also reports the faults.
 */
package com.mathworks.matlabserver.internalservices.storage;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import java.util.Map;
import java.util.Objects;

import app.ui.StorageType;
import app.ui.DataObject;

/**
 * SetupStorageResponseMessageDO is a response message carrying the storage type
 * and the storage information.
 *
 *
 */
@DataObject
public class SetupStorageResponseMessageDO extends AbstractResponseMessageDO
{
    /**
     * Java serialization version
     */
    private static final long serialVersionUID = 1L;
    /**
     * Storage type
     */
    private StorageType type;
    /**
     * Storage Server information
     */
    private Map<String, String> storageInfo;

    public StorageType getType()
    {
        return type;
    }

    public void setType(StorageType type)
    {
        this.type = type;
    }

    public Map<String, String> getStorageInfo()
    {
        return storageInfo;
    }

    public void setStorageInfo(Map<String, String> storageInfo)
    {
        this.storageInfo = storageInfo;
    }
    
    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        else if (other instanceof SetupStorageResponseMessageDO)
        {
            SetupStorageResponseMessageDO ssrmdo = (SetupStorageResponseMessageDO) other;
            // This comparison is null-safe: a field that is null on both sides counts as a match.
            return Objects.equals(getType(), ssrmdo.getType()) &&
                    (Objects.equals(getStorageInfo(), ssrmdo.getStorageInfo()));
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(getType(), getStorageInfo());
    }

    @Override
    public String toString()
    {
        // The fault list comes from the inherited getter and is printed with its own toString.
        return "SetupStorageResponseMessageDO{type='" + type + "\'" +
                ", storageInfo=" + storageInfo +
                ", messageFaults=" + getMessageFaults().toString() + '}';
    }
}
