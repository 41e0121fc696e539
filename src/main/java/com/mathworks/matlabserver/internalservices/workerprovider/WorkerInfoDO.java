/*
 * Holds the record for one worker: its identifiers, network address, gateway port, lifecycle
 * state, timestamps, user token, free-form string metadata and a version counter. Callers fill it
 * through setters, or build it from another record through the copy constructor, which passes both
 * objects to one shared copier. The boolean state queries all test the single state field, so at
 * most one of them is true at a time. Equality and hashing use a fixed subset of fields and leave
 * out version, metadata, token, status text and timestamps.
 */
package com.mathworks.matlabserver.internalservices.workerprovider;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import app.ui.CopierHolder;
import o.ResourceTypes;
import app.ui.DefaultFieldCopier;
import app.ui.UserToken;

public class WorkerInfoDO implements Serializable
{
    /**
     * Lifecycle states a worker can be in; a new record starts at UNDEFINED, for which none of the
     * is-queries below returns true.
     */
    public static enum WorkerState
    {
        UNDEFINED,
        IN_USE,
        AVAILABLE,
        SICK,
        PARKED,
        RECYCLING
    };
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Starts at UNDEFINED rather than null, so the is-queries and hashCode see a real constant
     * until setState is called; setState(null) is accepted and makes every query return false.
     */
    private WorkerState state = WorkerState.UNDEFINED;
    private String description;
    private String ipaddress;
    private String workerId;
    private String machineId;
    private String containerId;
    private String statusAsString;
    private boolean isDynamic;
    private int httpMatlabClientGatewayPublicPort;
    private Date lastMessageTimestamp;
    private Date lastHeartbeatTimestamp;
    /**
     * The no-arg constructor sets this to the moment of construction; setCreated can replace it,
     * and it takes no part in equals or hashCode.
     */
    private Date created = new Date();
    private UserToken userToken;
    
    /**
     * Final AtomicLong, so reads and writes are atomic without locking; getVersion and setVersion
     * only read and overwrite it, and nothing in this class increments it.
     */
    private final AtomicLong version = new AtomicLong();
    
    /**
     * Final and created with the object, so the setters below always write into this same map
     * rather than replacing it.
     */
    private final Map<String, String> metadata = new HashMap<String, String>();

    public WorkerInfoDO()
    {
    }

    /**
     * Field initializers run before this body, so the new object already has UNDEFINED state, an
     * empty metadata map and a fresh creation date when the copier is called with this object as
     * the first argument and source as the second.
     */
    public WorkerInfoDO(WorkerInfoDO source)
    {
        // One copier in CopierHolder.copier serves every instance. It is created here on first use if
        // none has been set.
        if( CopierHolder.copier == null )
        {
            CopierHolder.copier = new DefaultFieldCopier();
        }
        CopierHolder.copier.copy( this, source );
    }

    public String getMachineId()
    {
        return machineId;
    }

    public void setMachineId(String machineId)
    {
        this.machineId = machineId;
    }

    public boolean isInUse()
    {
        return this.state == WorkerState.IN_USE;
    }
    
    public boolean isAvailable()
    {
        return this.state == WorkerState.AVAILABLE;
    }
    
    public boolean isSick()
    {
        return this.state == WorkerState.SICK;
    }
    
    public boolean isParked()
    {
        return this.state == WorkerState.PARKED;
    }

    public boolean isRecycling()
    {
        return this.state == WorkerState.RECYCLING;
    }
    
    public String getUserName()
    {
        return null;
    }

    public UserToken getUserToken()
    {
        return this.userToken;
    }

    public String getStatusAsString()
    {
        return statusAsString;
    }

    public void setStatusAsString(String statusAsString)
    {
        this.statusAsString = statusAsString;
    }

    public void setUserToken(UserToken userToken)
    {
        this.userToken = userToken;
    }

    public String getIpaddress()
    {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress)
    {
        this.ipaddress = ipaddress;
    }

    public String getWorkerId()
    {
        return workerId;
    }

    public void setWorkerId(String workerId)
    {
        this.workerId = workerId;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public WorkerState getState()
    {
        return state;
    }

    public void setState(WorkerState state)
    {
        this.state = state;
    }

    public boolean isDynamic()
    {
        return isDynamic;
    }

    public void setDynamic(boolean isDynamic)
    {
        this.isDynamic = isDynamic;
    }
    
    public long getVersion()
    {
        return version.get();
    }

    public void setVersion(long version)
    {
        this.version.set(version);
    }
    
    public String getMetadataAttribute(String key)
    {
        return metadata.get(key);
    }
    
    /**
     * An existing key is overwritten, and HashMap accepts null keys and values.
     */
    public void setMetadataAttribute(String key, String value)
    {
        metadata.put( key, value );
    }
    
    /**
     * Returns a read-only view rather than a copy, so later setMetadataAttribute calls show
     * through it, but callers cannot change the map through it.
     */
    public Map<String, String> getMetadataAttributesAsMap()
    {
        if (metadata != null)
            return Collections.unmodifiableMap(metadata);
        else
            return Collections.emptyMap();     
    }
    
    /**
     * Merges rather than replaces: keys already stored but absent from attributes stay. For
     * example, with {a=1, b=2} stored and {b=3} passed in, the map becomes {a=1, b=3}.
     */
    public void setMetadataAttributesAsMap(Map<String, String> attributes)
    {
        metadata.putAll(attributes);
    }

    /**
     * The resource id is the worker id, so a record without a workerId reports a null resource id.
     */
    public String getResourceId()
    {
        return this.workerId;
    }

    public int getResourceType() 
    {
        return ResourceTypes.WORKER;
    }

    public Date getLastHeartbeatTimestamp()
    {
        return lastHeartbeatTimestamp;
    }

    public void setLastHeartbeatTimestamp(Date lastHeartbeatTimestamp)
    {
        this.lastHeartbeatTimestamp = lastHeartbeatTimestamp;
    }

    public String getContainerId()
    {
        return containerId;
    }

    public void setContainerId(String containerId)
    {
        this.containerId = containerId;
    }

    public int getHttpMatlabClientGatewayPublicPort()
    {
        return httpMatlabClientGatewayPublicPort;
    }

    public void setHttpMatlabClientGatewayPublicPort(
            int matlabClientGatewayRMIObjectPort)
    {
        this.httpMatlabClientGatewayPublicPort = matlabClientGatewayRMIObjectPort;
    }

    public Date getCreated()
    {
        return created;
    }

    public void setCreated(Date created)
    {
        this.created = created;
    }

    public Date getLastMessageTimestamp()
    {
        return lastMessageTimestamp;
    }

    public void setLastMessageTimestamp(Date _lastMessageTimestamp)
    {
        this.lastMessageTimestamp = _lastMessageTimestamp;
    }

    /**
     * Compares containerId, description, ipaddress, isDynamic, machineId, the gateway port, state
     * and workerId, with null-safe checks on the strings. Two records that differ only in version,
     * metadata, timestamps, token, status text or creation date are equal. The getClass test means
     * a subclass instance never equals a plain WorkerInfoDO.
     */
    @Override
    public boolean equals(Object arg0)  {
        if( this == arg0 )
        {
            return true;
        }
        if( arg0 == null )
        {
            return false;
        }
        if( getClass() != arg0.getClass() )
        {
            return false;
        }
        WorkerInfoDO wido = (WorkerInfoDO) arg0;
        if( containerId == null )
        {
            if( wido.containerId != null )
            {
                return false;
            }
        }
        else if( !containerId.equals( wido.containerId ) )
        {
            return false;
        }
        if( description == null )
        {
            if( wido.description != null )
            {
                return false;
            }
        }
        else if( !description.equals( wido.description ) )
        {
            return false;
        }
        if( ipaddress == null )
        {
            if( wido.ipaddress != null )
            {
                return false;
            }
        }
        else if( !ipaddress.equals( wido.ipaddress ) )
        {
            return false;
        }
        if( isDynamic != wido.isDynamic )
        {
            return false;
        }
        if( machineId == null )
        {
            if( wido.machineId != null )
            {
                return false;
            }
        }
        else if( !machineId.equals( wido.machineId ) )
        {
            return false;
        }
        if( httpMatlabClientGatewayPublicPort != wido.httpMatlabClientGatewayPublicPort )
        {
            return false;
        }
        if( state != wido.state )
        {
            return false;
        }
        if( workerId == null )
        {
            if( wido.workerId != null )
            {
                return false;
            }
        }
        else if( !workerId.equals( wido.workerId ) )
        {
            return false;
        }
        return true;
    }

    /**
     * Mixes the same eight fields that equals compares, so equal records always hash alike. Each
     * step multiplies by 31 and adds the field's hash, with null counting as 0 and the boolean as
     * 1231 or 1237, as Boolean.hashCode does; with a null containerId the first step gives 31*1+0
     * = 31.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ( ( containerId == null ) ? 0 : containerId.hashCode() );
        result = prime * result + ( ( description == null ) ? 0 : description.hashCode() );
        result = prime * result + ( ( ipaddress == null ) ? 0 : ipaddress.hashCode() );
        result = prime * result + ( isDynamic ? 1231 : 1237 );
        result = prime * result + ( ( machineId == null ) ? 0 : machineId.hashCode() );
        result = prime * result + httpMatlabClientGatewayPublicPort;
        result = prime * result + ( ( state == null ) ? 0 : state.hashCode() );
        result = prime * result + ( ( workerId == null ) ? 0 : workerId.hashCode() );
        return result;
    }

    /**
     * Prints the identifying fields and version; metadata, timestamps and token are left out of
     * the text.
     */
    @Override
    public String toString()
    {
        return "WorkerInfoDO [description=" + description + ", state=" + state + ", ipaddress=" + ipaddress + ", workerId="
                + workerId + ", machineId=" + machineId + ", containerId=" + containerId + ", matlabClientGatewayRMIObjectPort="
                + httpMatlabClientGatewayPublicPort + ", isDynamic=" + isDynamic + ", version=" + version + "]";
    }
}
