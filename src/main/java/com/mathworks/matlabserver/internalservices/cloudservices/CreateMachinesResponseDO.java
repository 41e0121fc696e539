/*
 * Carries the reply to a create-machines request: a list of machine records plus a task model that
 * holds the task id and the create and complete times. The time getters and setters pass straight
 * through to that task model. Completion is read from whether a complete time is set, and error
 * from whether the inherited fault is set. Equality, hashing and toString use only the task model
 * and the machine list.
 */
package com.mathworks.matlabserver.internalservices.cloudservices;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;
import com.mathworks.matlabserver.internalservices.workerprovider.MachineInfoDO;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import o.CloudTaskModel;
import o.CloudTaskType;

public class CreateMachinesResponseDO extends AbstractResponseMessageDO {
    private static final long serialVersionUID = 1L;
    /**
     * Built in the constructor, and no method here replaces it, so the time, id and completion
     * methods can read it without a null check.
     */
    private CloudTaskModel cloudTaskModel;
    /**
     * Starts as an empty list, so a fresh reply reports a count of 0 rather than leaving the count
     * out.
     */
    private List<MachineInfoDO> machines = new LinkedList<>();

    public CreateMachinesResponseDO() {
        cloudTaskModel = new CloudTaskModel();
    }

    public Date getCreateTime() {
        return cloudTaskModel.getCreateTime();
    }
    public void setCreateTime(Date createTime) {
        cloudTaskModel.setCreateTime(createTime);
    }

    public Date getCompleteTime() {
        return cloudTaskModel.getCompleteTime();
    }
    public void setCompleteTime(Date completeTime) {
        cloudTaskModel.setCompleteTime(completeTime);
    }

    public List<MachineInfoDO> getMachines() {
        return machines;
    }
    /**
     * Keeps the caller's list itself, so later changes to that list show here. Null is accepted,
     * and getDescription, equals and hashCode all allow for it.
     */
    public void setMachines(List<MachineInfoDO> machines) {
        this.machines = machines;
    }

    /**
     * Builds a summary with an optional error line. For example, three machines and a fault whose
     * message is timeout give "Create Machines, count: 3", then a new line reading "ERROR:
     * timeout". A null list drops the count part.
     */
    public String getDescription() {
        String description = "Create Machines";
        if (machines != null) {
            description += ", count: " + machines.size();
        }

        if(getFault() != null) {
            description += "\nERROR: " + getFault().getMessage();
        }
        return description;
    }

    public boolean isError() {
        return getFault() != null;
    }

    /**
     * Completion rests only on a non-null complete time, so setCompleteTime(null) makes this
     * report false again.
     */
    public Boolean isCompleted() {
        return cloudTaskModel.getCompleteTime() != null;
    }
    public String getTaskId() {
        return cloudTaskModel.getTaskId();
    }
    /**
     * Fixed by the class, not read from the task model.
     */
    public CloudTaskType getTaskType() {
        return CloudTaskType.CLOUD_MACHINE_CREATE;
    }

    @Override
    public int hashCode() {
        // With both fields null the result is 31 * (31 * 1 + 0) + 0 = 961.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((cloudTaskModel == null) ? 0 : cloudTaskModel.hashCode());
        return prime * result + ((machines == null) ? 0 : machines.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // An instanceof test, not a class comparison, so an instance of a subclass can compare
        // equal to this one.
        if (!(obj instanceof CreateMachinesResponseDO))
            return false;
        CreateMachinesResponseDO other = (CreateMachinesResponseDO) obj;
        if (cloudTaskModel == null) {
            if (other.cloudTaskModel != null)
                return false;
        } else if (!cloudTaskModel.equals(other.cloudTaskModel))
            return false;
        if (machines == null) {
            if (other.machines != null)
                return false;
        } else if (!machines.equals(other.machines))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "CreateMachinesResponseDO [cloudTaskModel=" + cloudTaskModel + ", machines=" + machines + "]";
    }

}
