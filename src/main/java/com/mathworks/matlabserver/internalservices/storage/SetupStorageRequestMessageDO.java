/*
 * Carries a request to set up storage: a storage type plus a map of storage server details, both
 * filled in through setters after construction. Equality and hashing use only these two fields, so
 * requests whose inherited base fields differ can still compare equal.
 */
package com.mathworks.matlabserver.internalservices.storage;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

import java.util.Map;
import java.util.Objects;

import app.ui.StorageType;
import app.ui.DataObject;

/**
 * SetupStorageRequestMessageDO is a request to set up storage of a given type
 * 
 *
 */
@DataObject
public class SetupStorageRequestMessageDO extends AbstractComputeRequestMessageDO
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

    public void setStorageInfo(Map storageInfo)
    {
        this.storageInfo = storageInfo;
    }
    
    @Override
    public boolean equals(Object other)
    {
        // The same reference short-circuits to true. Otherwise instanceof also admits subclasses,
        // and a null argument fails that test and falls through to false.
        if (other == this)
        {
            return true;
        }
        else if (other instanceof SetupStorageRequestMessageDO)
        {
            SetupStorageRequestMessageDO ssrmdo = (SetupStorageRequestMessageDO) other;
            // Objects.equals counts two nulls as equal, so two requests with nothing set compare
            // equal.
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
        // Hashes the same two fields that equals compares, so equal requests always share a hash.
        return Objects.hash(getType(), getStorageInfo());
    }

    @Override
    public String toString() 
    {
        return "SetupStorageRequestMessageDO{type='" + type + "\'" +
                ", storageInfo=" + storageInfo + '}';
    }
}
