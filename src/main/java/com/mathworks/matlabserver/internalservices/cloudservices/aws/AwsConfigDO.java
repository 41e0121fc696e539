/*
 * Holds the settings for AWS machines and volumes: region, image, instance type, key, security
 * group, user data and tags, data and root volume details, VPC subnet and how to pick one,
 * timeouts, an instance limit, worker artifact location and a version number. Each field is a
 * plain value behind a final getter and setter, except the version, which sits in an AtomicLong.
 * clone copies field by field and gives the copy a fresh AtomicLong. equals compares every field,
 * while hashCode mixes only a subset, which still keeps equal objects at equal hashes.
 */
package com.mathworks.matlabserver.internalservices.cloudservices.aws;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

/**
 * AWS configuration settings DO object
 *
 */

public final class AwsConfigDO implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    /**
     * Stored as an enum constant, so equals can test it by identity.
     */
    public enum SubnetSelectionStrategy { SIMPLE_STRATEGY, ROUND_ROBIN_STRATEGY }

    private String regionEndpoint;
    private String volumeSnapshotID;
    /**
     * Kept as text, unlike the int root volume size, so equals compares it as a string: "100" and
     * "0100" differ.
     */
    private String volumeSize;
    private String volumeType;
    /**
     * Primitive, so it defaults to 0 until set.
     */
    private int volumeIops;
    private String deviceAttachPoint;
    private String rootDeviceVolumeType;
    private int rootDeviceVolumeIops;
    /**
     * Int, unlike volumeSize; it defaults to 0.
     */
    private int rootDeviceVolumeSize;
    private String vpcSubnetId;
    /**
     * Its accessors are isVPCEnabled and setVPCEnabled, not a bean-style pair built on the field
     * name.
     */
    private boolean isVPCEnabled;
    private String machineImage;
    private String instanceType;
    private String instanceKeyName;
    private String instanceUserData;
    private String instanceSecurityGroup;
    /**
     * No range check is made here; any int is stored as given.
     */
    private int maxInstanceCount;
    /**
     * The four timeouts start at 0 explicitly and take part in both equals and hashCode.
     */
    private int createMachineTimeout = 0;
    private int createVolumeTimeout = 0;
    private int terminateMachineTimeout = 0;
    private int terminateVolumeTimeout = 0;
    /**
     * One string; nothing here splits or parses it, and equals compares it whole.
     */
    private String instanceTags;
    /**
     * Each instance holds its own AtomicLong. setVersion writes into it and getVersion reads from it,
     * each as one atomic step.
     */
    private AtomicLong version = new AtomicLong();
    private String instanceReservationPlatform;
    /**
     * Null until set; equals and hashCode both allow for null.
     */
    private SubnetSelectionStrategy subnetSelectionStrategy;
    /**
     * Compared in equals but not mixed into hashCode.
     */
    private String workerArtifactsBucket;
    private String workerArtifactsBuild;

    public final int getCreateMachineTimeout() {
        return createMachineTimeout;
    }
    public final void setCreateMachineTimeout(int createMachineTimeout) {
        this.createMachineTimeout = createMachineTimeout;
    }

    public final int getCreateVolumeTimeout() {
        return createVolumeTimeout;
    }
    public final void setCreateVolumeTimeout(int createVolumeTimeout) {
        this.createVolumeTimeout = createVolumeTimeout;
    }

    public final int getTerminateMachineTimeout() {
        return terminateMachineTimeout;
    }
    public final void setTerminateMachineTimeout(int terminateMachineTimeout) {
        this.terminateMachineTimeout = terminateMachineTimeout;
    }

    public final int getTerminateVolumeTimeout() {
        return terminateVolumeTimeout;
    }
    public final void setTerminateVolumeTimeout(int terminateVolumeTimeout) {
        this.terminateVolumeTimeout = terminateVolumeTimeout;
    }

    public final int getMaxInstanceCount() {
        return maxInstanceCount;
    }
    public final void setMaxInstanceCount(int maxInstanceCount) {
        this.maxInstanceCount = maxInstanceCount;
    }

    public final String getInstanceUserData() {
        return instanceUserData;
    }
    public final void setInstanceUserData(String instanceUserData ) {
        this.instanceUserData = instanceUserData;
    }

    public final String getInstanceSecurityGroup() {
        return instanceSecurityGroup;
    }
    public final void setInstanceSecurityGroup(String instanceSecurityGroup ) {
        this.instanceSecurityGroup = instanceSecurityGroup;
    }

    public final String getDeviceAttachPoint() {
        return deviceAttachPoint;
    }
    public final void setDeviceAttachPoint(String deviceAttachPoint) {
        this.deviceAttachPoint = deviceAttachPoint;
    }

    public final String getVolumeSnapshotID() {
        return volumeSnapshotID;
    }
    public final void setVolumeSnapshotID(String volumeSnapshotID) {
        this.volumeSnapshotID = volumeSnapshotID;
    }

    public final String getVolumeSize() {
        return volumeSize;
    }
    public final void setVolumeSize(String volumeSize) {
        this.volumeSize = volumeSize;
    }

    public final String getVolumeType() {
        return volumeType;
    }
    public final void setVolumeType(String volumeType) {
        this.volumeType = volumeType;
    }

    public final int getVolumeIops() {
        return volumeIops;
    }
    public final void setVolumeIops(int volumeIops) {
        this.volumeIops = volumeIops;
    }

    public final String getMachineImage() {
        return machineImage;
    }
    public final void setMachineImage(String machineImage) {
        this.machineImage = machineImage;
    }

    public final String getInstanceType() {
        return instanceType;
    }
    public final void setInstanceType(String instanceType) {
        this.instanceType = instanceType;
    }

    public final String getInstanceKeyName() {
        return instanceKeyName;
    }
    public final void setInstanceKeyName(String instanceKeyName) {
        this.instanceKeyName = instanceKeyName;
    }

    public final String getInstanceTags() {
        return instanceTags;
    }
    public final void setInstanceTags(String instanceTags) {
        this.instanceTags = instanceTags;
    }

    public final boolean isVPCEnabled() {
        return isVPCEnabled;
    }
    public final void setVPCEnabled(boolean isVPCEnabled) {
        this.isVPCEnabled = isVPCEnabled;
    }

    public final String getVPCSubnetId() {
        return vpcSubnetId;
    }
    public final void setVPCSubnetId(String vpcSubnetId) {
        this.vpcSubnetId = vpcSubnetId;
    }

    /**
     * Overrides Object.clone as public and returns Object, so callers must cast the result to
     * AwsConfigDO.
     */
    @Override
    public final Object clone() {
        Object object = null;
        try {
            // super.clone copies every field as is, so without the next step the copy would share
            // the original's AtomicLong and a setVersion on either would change both.
            object = super.clone();
            ((AwsConfigDO) object).version = new AtomicLong(version.get());
        } catch (CloneNotSupportedException ex) {
            // cannot happen, the class is Cloneable; null is returned
        }

        // Holds the copy, or null if the catch was taken.
        return object;
    }

    public final String getRegionEndpoint() {
        return regionEndpoint;
    }

    public final void setRegionEndpoint(String regionEndpoint) {
        this.regionEndpoint = regionEndpoint;
    }

    public final SubnetSelectionStrategy getSubnetSelectionStrategy() {
        return subnetSelectionStrategy;
    }

    public final void setSubnetSelectionStrategy(SubnetSelectionStrategy subnetSelectionStrategy) {
        this.subnetSelectionStrategy = subnetSelectionStrategy;
    }

    public final String getInstanceReservationPlatform() {
        return instanceReservationPlatform;
    }
    public final void setInstanceReservationPlatform(String instanceReservationPlatform) {
        this.instanceReservationPlatform = instanceReservationPlatform;
    }

    /**
     * Reads the current value held in the AtomicLong.
     */
    public final long getVersion() {
        return version.get();
    }
    /**
     * Writes into the existing AtomicLong rather than replacing it.
     */
    public final void setVersion(long version) {
        this.version.set(version);
    }

    public final String getWorkerArtifactsBucket() {
        return workerArtifactsBucket;
    }
    public final void setWorkerArtifactsBucket(String workerArtifactsBucket) {
        this.workerArtifactsBucket = workerArtifactsBucket;
    }

    public final String getWorkerArtifactsBuild() {
        return workerArtifactsBuild;
    }
    public final void setWorkerArtifactsBuild(String workerArtifactsBuild) {
        this.workerArtifactsBuild = workerArtifactsBuild;
    }

    public final String getRootDeviceVolumeType() {
    	return rootDeviceVolumeType;
    }
    public final void setRootDeviceVolumeType(String rootDeviceVolumeType) {
    	this.rootDeviceVolumeType = rootDeviceVolumeType;
    }

    public final int getRootDeviceVolumeIops() {
    	return rootDeviceVolumeIops;
    }
    public final void setRootDeviceVolumeIops(int rootDeviceVolumeIops) {
    	this.rootDeviceVolumeIops = rootDeviceVolumeIops;
    }

    public final int getRootDeviceVolumeSize() {
    	return rootDeviceVolumeSize;
    }
    public final void setRootDeviceVolumeSize(int rootDeviceVolumeSize) {
    	this.rootDeviceVolumeSize = rootDeviceVolumeSize;
    }

    /**
     * Prints version through AtomicLong.toString, which gives the current number.
     */
    @Override
    public final String toString() {
        return "AwsConfigDO{" +
                "regionEndpoint='" + regionEndpoint + '\'' +
                ", volumeSnapshotID='" + volumeSnapshotID + '\'' +
                ", volumeSize='" + volumeSize + '\'' +
                ", volumeType='" + volumeType + '\'' +
                ", volumeIops=" + volumeIops +
                ", deviceAttachPoint='" + deviceAttachPoint + '\'' +
                ", rootDeviceVolumeType='" + rootDeviceVolumeType + '\'' +
                ", rootDeviceVolumeIops='" + rootDeviceVolumeIops + '\'' +
                ", rootDeviceVolumeSize='" + rootDeviceVolumeSize + '\'' +
                ", vpcSubnetId='" + vpcSubnetId + '\'' +
                ", isVPCEnabled=" + isVPCEnabled +
                ", machineImage='" + machineImage + '\'' +
                ", instanceType='" + instanceType + '\'' +
                ", instanceKeyName='" + instanceKeyName + '\'' +
                ", instanceUserData='" + instanceUserData + '\'' +
                ", instanceSecurityGroup='" + instanceSecurityGroup + '\'' +
                ", maxInstanceCount=" + maxInstanceCount +
                ", createMachineTimeout=" + createMachineTimeout +
                ", createVolumeTimeout=" + createVolumeTimeout +
                ", terminateMachineTimeout=" + terminateMachineTimeout +
                ", terminateVolumeTimeout=" + terminateVolumeTimeout +
                ", instanceTags='" + instanceTags + '\'' +
                ", version=" + version +
                ", instanceReservationPlatform='" + instanceReservationPlatform + '\'' +
                ", subnetSelectionStrategy=" + subnetSelectionStrategy + '\'' +
                '}';
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match; the class is final, so only another AwsConfigDO can pass.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AwsConfigDO temp = (AwsConfigDO) o;

        // Cheap primitive comparisons come first so most mismatches end before any string is
        // compared.
        if (createMachineTimeout != temp.createMachineTimeout) {
            return false;
        }
        if (createVolumeTimeout != temp.createVolumeTimeout) {
            return false;
        }
        if (isVPCEnabled != temp.isVPCEnabled) {
            return false;
        }
        if (maxInstanceCount != temp.maxInstanceCount) {
            return false;
        }
        if (terminateMachineTimeout != temp.terminateMachineTimeout) {
            return false;
        }
        if (terminateVolumeTimeout != temp.terminateVolumeTimeout) {
            return false;
        }
        if (volumeIops != temp.volumeIops) {
            return false;
        }
        // Null-safe string test: both null counts as equal, and one null against a value does not.
        if (deviceAttachPoint != null ?
                !deviceAttachPoint.equals(temp.deviceAttachPoint) :
                temp.deviceAttachPoint != null) {
            return false;
        }
        if (instanceKeyName != null ? !instanceKeyName.equals(temp.instanceKeyName) : temp.instanceKeyName != null) {
            return false;
        }
        if (instanceReservationPlatform != null ? !instanceReservationPlatform.equals(temp.instanceReservationPlatform)
                : temp.instanceReservationPlatform != null) {
            return false;
        }
        if (instanceSecurityGroup != null ? !instanceSecurityGroup.equals(temp.instanceSecurityGroup) :
                temp.instanceSecurityGroup != null) {
            return false;
        }
        if (instanceTags != null ? !instanceTags.equals(temp.instanceTags) : temp.instanceTags != null) {
            return false;
        }
        if (instanceType != null ? !instanceType.equals(temp.instanceType) : temp.instanceType != null) {
            return false;
        }
        if (instanceUserData != null ? !instanceUserData.equals(temp.instanceUserData) : temp.instanceUserData != null) {
            return false;
        }
        if (machineImage != null ? !machineImage.equals(temp.machineImage) : temp.machineImage != null) {
            return false;
        }
        if (regionEndpoint != null ? !regionEndpoint.equals(temp.regionEndpoint) : temp.regionEndpoint != null) {
            return false;
        }
        // Compares the numbers, not the AtomicLong objects: AtomicLong keeps Object's identity
        // equals, so two configs, or a config and its clone, would otherwise never match.
        if (getVersion() != temp.getVersion()) {
            return false;
        }
        if (volumeSize != null ? !volumeSize.equals(temp.volumeSize) : temp.volumeSize != null) {
            return false;
        }
        if (volumeSnapshotID != null ? !volumeSnapshotID.equals(temp.volumeSnapshotID) : temp.volumeSnapshotID != null) {
            return false;
        }
        if (volumeType != null ? !volumeType.equals(temp.volumeType) : temp.volumeType != null) {
            return false;
        }
        if (vpcSubnetId != null ? !vpcSubnetId.equals(temp.vpcSubnetId) : temp.vpcSubnetId != null) {
            return false;
        }
        if (rootDeviceVolumeType != null ? !rootDeviceVolumeType.equals(temp.rootDeviceVolumeType) : temp.rootDeviceVolumeType != null) {
            return false;
        }
        if (rootDeviceVolumeIops != temp.rootDeviceVolumeIops) {
            return false;
        }
        if (rootDeviceVolumeSize != temp.rootDeviceVolumeSize) {
            return false;
        }
        if (workerArtifactsBucket != null ? !workerArtifactsBucket.equals(temp.workerArtifactsBucket) : temp.workerArtifactsBucket != null) {
            return false;
        }
        if (workerArtifactsBuild != null ? !workerArtifactsBuild.equals(temp.workerArtifactsBuild) : temp.workerArtifactsBuild != null) {
            return false;
        }
        // Enum constants are single instances, so identity comparison is enough and also handles
        // null.
        if (subnetSelectionStrategy != temp.subnetSelectionStrategy) { return false; }

        return true;
    }

    /**
     * The three root device fields and the two worker artifact fields are left out. Equal objects
     * still hash alike, but configs differing only in those fields collide.
     */
    @Override
    public final int hashCode() {
        // Starts from the region hash, or 0 when it is null, then folds each later field in as 31
        // * result + field hash.
        int result = regionEndpoint != null ? regionEndpoint.hashCode() : 0;
        result = 31 * result + (volumeSnapshotID != null ? volumeSnapshotID.hashCode() : 0);
        result = 31 * result + (volumeSize != null ? volumeSize.hashCode() : 0);
        result = 31 * result + (volumeType != null ? volumeType.hashCode() : 0);
        result = 31 * result + volumeIops;
        result = 31 * result + (deviceAttachPoint != null ? deviceAttachPoint.hashCode() : 0);
        result = 31 * result + (vpcSubnetId != null ? vpcSubnetId.hashCode() : 0);
        // The boolean adds 1 or 0.
        result = 31 * result + (isVPCEnabled ? 1 : 0);
        result = 31 * result + (machineImage != null ? machineImage.hashCode() : 0);
        result = 31 * result + (instanceType != null ? instanceType.hashCode() : 0);
        result = 31 * result + (instanceKeyName != null ? instanceKeyName.hashCode() : 0);
        result = 31 * result + (instanceUserData != null ? instanceUserData.hashCode() : 0);
        result = 31 * result + (instanceSecurityGroup != null ? instanceSecurityGroup.hashCode() : 0);
        result = 31 * result + (maxInstanceCount);
        result = 31 * result + (createMachineTimeout);
        result = 31 * result + (createVolumeTimeout);
        result = 31 * result + (terminateMachineTimeout);
        result = 31 * result + (terminateVolumeTimeout);
        result = 31 * result + (instanceTags != null ? instanceTags.hashCode() : 0);
        // Folds the 64-bit version into 32 bits the way Long.hashCode does: version 5 gives 5 ^ 0
        // = 5, and version 2^32 gives 0 ^ 1 = 1.
        result =31 * result + (int) (getVersion() ^ (getVersion() >>> 32));
        result =31 * result + (instanceReservationPlatform != null ? instanceReservationPlatform.hashCode() : 0);
        result = 31 * result + (subnetSelectionStrategy != null ? subnetSelectionStrategy.hashCode() : 0);
        return result;
    }

}
