package com.mathworks.matlabserver.internalservices.workerprovider;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import app.ui.DefaultFieldCopier;
import app.ui.CopierHolder;
import app.ui.UserToken;

/**
 * Serializable description of one machine. equals and hashCode skip version, metadata,
 * lastWorkerInfo, statusInfo and numberOfRegisteredWorkers, so two objects that differ only in
 * those are equal.
 */
public class MachineInfoDO implements Serializable {

    private static final long serialVersionUID = 1L;

    public static enum State {
        UNDEFINED, LAUNCHING, RUNNING, TERMINATING, SICK, RETIRED, TERMINATED
    }

    /*
     * A machine identifier, unique within the context of the provider management daemon.
     */
    private String machineId;
    private String hostname;

    private String ipaddress;

    private String groupName; // TODO: specific to cloud?
    private String description; // TODO: specific to cloud?

    // The state of the machine - see above.
    private State state = State.UNDEFINED;

    // A volume identifier to attach to this machine.
    private String volumeId; // TODO: specific to cloud?

    // True if this machine is 'dynamic', meaning that it was created on demand rather than being long-lived.
    private boolean dynamic = false;

    private Date createTime;

    // The time when work was most recently processed on this machine. Can be undefined if no work has been done.
    private Date mostRecentWorkerActivityTime;

    /**
     * Held in an AtomicLong so get and set of the version are atomic. setVersion changes the value
     * and keeps the same AtomicLong instance.
     */
    private AtomicLong version;

    // The user who owns this machine.
    private UserToken userToken;

    // A string description of the most recent worker activity, or null if no activity has occurred, or the info is
    // otherwise unavailable.
    private String lastWorkerInfo;

    // A string providing information about the state or status of the machine (possibly more detailed that 'state',
    // above).
    private String statusInfo;

    // a map of arbitrary name/value attributes that expose and modify properties of this machine in ways that
    // are not administered by the resource manager itself.
    private final Map<String, String> metadata = new HashMap<String, String>();

    // the number of workers currently registered against this machine
    private int numberOfRegisteredWorkers = 0;

    /**
     * Copy constructor. The Copier instance is one shared static, not one per call.
     */
    public MachineInfoDO(final MachineInfoDO mido) {
        // Runs first so the version counter exists before any field is copied.
        this();
        // The copier is shared and created lazily on first use.
        if (CopierHolder.copier == null) {
            CopierHolder.copier = new DefaultFieldCopier();
        }
        CopierHolder.copier.copy(this, mido);

    }

    public MachineInfoDO() {
        this.version = new AtomicLong();
    }

    public Date getMostRecentWorkerActivityTime() {
        return mostRecentWorkerActivityTime;
    }

    public void setMostRecentWorkerActivityTime(final Date mostRecentWorkerActivityTime) {
        this.mostRecentWorkerActivityTime = mostRecentWorkerActivityTime;
    }

    public boolean isRunning() {
        return this.state == State.RUNNING;
    }

    public boolean isLaunching() {
        return this.state == State.LAUNCHING;
    }

    public boolean isSick() {
        return this.state == State.SICK;
    }

    public boolean isTerminating() {
        return this.state == State.TERMINATING;
    }

    public boolean isTerminated() {
        return this.state == State.TERMINATED;
    }

    public boolean isRetired() {
        return this.state == State.RETIRED;
    }

    public String getUserName() {
        return null;
    }

    public UserToken getUserToken() {
        return userToken;
    }

    public void setUserToken(final UserToken userToken) {
        this.userToken = userToken;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(final Date createTime) {
        this.createTime = createTime;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public void setIpaddress(final String ipaddress) {
        this.ipaddress = ipaddress;
    }

    /*
     * This machines is '_dynamic_' if it was created on-demand, otherwise it is '_long-lived_'.
     * 
     * @return
     */
    public boolean isDynamic() {
        return this.dynamic;
    }

    public void setDynamic(final boolean dynamic) {
        this.dynamic = dynamic;
    }

    public String getVolumeId() {
        return volumeId;
    }

    public void setVolumeId(final String volumeId) {
        this.volumeId = volumeId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(final String groupName) {
        this.groupName = groupName;
    }

    public State getState() {
        return this.state;
    }

    public void setState(final State state) {
        this.state = state;
    }

    /**
     * @return the id
     */
    public String getMachineId() {
        return machineId;
    }

    /**
     * The machine identifier, an opaque ID that uniquely identifies a machine in the given instance.
     * 
     * @param machineId
     */
    public void setMachineId(final String machineId) {
        this.machineId = machineId;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(final String hostname) {
        this.hostname = hostname;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    /**
     * Get the last worker info string.
     * 
     * @return the last worker info string.
     */
    public String getLastWorkerInfo() {
        return this.lastWorkerInfo;
    }

    /**
     * Set the last worker info string.
     * 
     * @param lastWorkerInfo
     */
    public void setLastWorkerInfo(final String lastWorkerInfo) {
        this.lastWorkerInfo = lastWorkerInfo;
    }

    /**
     * Get the status info string.
     * 
     * @return the status info string.
     */
    public String getStatusInfo() {
        return this.statusInfo;
    }

    /**
     * Set the status info string.
     * 
     * @param statusInfo
     */
    public void setStatusInfo(final String statusInfo) {
        this.statusInfo = statusInfo;
    }

    @Override
    public boolean equals(final Object o1) {
        if (this == o1) return true;
        if (o1 == null || getClass() != o1.getClass()) return false;

        final MachineInfoDO mido = (MachineInfoDO) o1;

        if (dynamic != mido.dynamic) return false;
        // Fields are compared in declaration-independent order. Any field added to equals must
        // also go into hashCode, or equal objects may hash differently.
        if (createTime != null ? !createTime.equals(mido.createTime) : mido.createTime != null) return false;
        if (description != null ? !description.equals(mido.description) : mido.description != null) return false;
        if (groupName != null ? !groupName.equals(mido.groupName) : mido.groupName != null) return false;
        if (hostname != null ? !hostname.equals(mido.hostname) : mido.hostname != null) return false;
        if (ipaddress != null ? !ipaddress.equals(mido.ipaddress) : mido.ipaddress != null) return false;
        if (machineId != null ? !machineId.equals(mido.machineId) : mido.machineId != null) return false;
        if (mostRecentWorkerActivityTime != null ? !mostRecentWorkerActivityTime.equals(mido.mostRecentWorkerActivityTime) : mido.mostRecentWorkerActivityTime != null)
            return false;
        // Enum values are single instances, so == compares state correctly, null included.
        if (state != mido.state) return false;
        if (userToken != null ? !userToken.equals(mido.userToken) : mido.userToken != null) return false;
        if (volumeId != null ? !volumeId.equals(mido.volumeId) : mido.volumeId != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over the same eleven fields that equals compares. A null
        // field adds 0, and dynamic adds 1 or 0.
        int result = machineId != null ? machineId.hashCode() : 0;
        result = 31 * result + (hostname != null ? hostname.hashCode() : 0);
        result = 31 * result + (ipaddress != null ? ipaddress.hashCode() : 0);
        result = 31 * result + (groupName != null ? groupName.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (volumeId != null ? volumeId.hashCode() : 0);
        result = 31 * result + (dynamic ? 1 : 0);
        result = 31 * result + (createTime != null ? createTime.hashCode() : 0);
        result = 31 * result + (mostRecentWorkerActivityTime != null ? mostRecentWorkerActivityTime.hashCode() : 0);
        result = 31 * result + (userToken != null ? userToken.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Includes numberOfRegisteredWorkers, which equals ignores, so equal objects can print
        // differently. metadata and version are not printed.
        return "MachineInfoDO{" + "machineId='" + machineId + '\'' + ", hostname='" + hostname + '\'' + ", ipaddress='" + ipaddress + '\'' + ", groupName='" + groupName + '\''
                + ", description='" + description + '\'' + ", state=" + state + ", volumeId='" + volumeId + '\'' + ", dynamic=" + dynamic + ", createTime=" + createTime
                + ", mostRecentWorkerActivityTime=" + mostRecentWorkerActivityTime + ", numberOfRegisteredWorkers=" + numberOfRegisteredWorkers + ", userToken=" + userToken + '}';
    }

    public long getVersion() {
        return this.version.get();
    }

    public void setVersion(final long version) {
        this.version.set(version);
    }

    public String getMetadataAttribute(final String key) {
        return this.metadata.get(key);
    }

    /**
     * Overwrites any existing value for the key. HashMap accepts null keys and values.
     */
    public void setMetadataAttribute(final String key, final String value) {
        this.metadata.put(key, value);
    }

    /**
     * Returns a read-only view, not a snapshot, so later setMetadataAttribute calls show through
     * it.
     */
    public Map<String, String> getMetadataAttributesAsMap() {
        if (this.metadata != null) {
            return Collections.unmodifiableMap(this.metadata);
        } else {
            return Collections.emptyMap();
        }
    }

    /**
     * Merges into the existing map: keys absent from the argument are kept, not cleared. A null
     * map throws NullPointerException from putAll.
     */
    public void setMetadataAttributesAsMap(final Map<String, String> map) {
        this.metadata.putAll(map);
    }

    public int getNumberOfRegisteredWorkers() {
        return this.numberOfRegisteredWorkers;
    }

    public void setNumberOfRegisteredWorkers(final int numberOfRegisteredWorkers) {
        this.numberOfRegisteredWorkers = numberOfRegisteredWorkers;
    }

    /**
     * add one to the count of workers registered against this machine
     */
    public void incrementRegisteredWorkerCount() {
        // Plain int increment, with no synchronization, unlike the version field.
        ++this.numberOfRegisteredWorkers;
    }

    /**
     * subtract one from the count of workers registered against this machine
     */
    public void decrementRegisteredWorkerCount() {
        --this.numberOfRegisteredWorkers;
    }

}
