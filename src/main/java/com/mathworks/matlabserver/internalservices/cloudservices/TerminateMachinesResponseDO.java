/*
 * Carries the reply to a terminate-machines request: the machines involved, a flag for when
 * nothing was terminated, and a task model holding the task id and times. The time getters and
 * setter go straight to that task model. Completion is read from a set complete time, and the
 * error text from the inherited fault. Equality and hashing cover the task model, the machine list
 * and the flag.
 */
package com.mathworks.matlabserver.internalservices.cloudservices;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;
import com.mathworks.matlabserver.internalservices.workerprovider.MachineInfoDO;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import o.CloudTaskModel;
import o.CloudTaskType;

public class TerminateMachinesResponseDO extends AbstractResponseMessageDO {
    private static final long serialVersionUID = 1L;
    /**
     * Built in the constructor and never replaced by any method here, so the delegating methods
     * read it without null checks.
     */
    private CloudTaskModel cloudTaskModel;
    /**
     * Kept apart from the machine list, so an empty list and this flag can be set independently.
     */
    private boolean noInstancesTerminated = false;
    private List<MachineInfoDO> machines = new LinkedList<>();

    public TerminateMachinesResponseDO() {
        cloudTaskModel = new CloudTaskModel();
    }

    public Date getCompleteTime() {
        return cloudTaskModel.getCompleteTime();
    }
    public void setCompleteTime(Date completeTime) {
        cloudTaskModel.setCompleteTime(completeTime);
    }

    /**
     * Only a getter is offered here; the create time comes from whatever the task model holds.
     */
    public Date getCreateTime() {
        return cloudTaskModel.getCreateTime();
    }

    public boolean isNoInstancesTerminated() {
        return noInstancesTerminated;
    }
    public void setNoInstancesTerminated(boolean noInstancesTerminated) {
        this.noInstancesTerminated = noInstancesTerminated;
    }

    public List<MachineInfoDO> getMachines() {
        return machines;
    }
    public void setMachines(List<MachineInfoDO> machines) {
        this.machines = machines;
    }

    /**
     * Same shape as the create reply, for example "Terminate Machines, count: 2", plus a new line
     * "ERROR: <message>" when a fault is set. A null list drops the count part.
     */
    public String getDescription() {
        String description = "Terminate Machines";
        if (machines != null) {
            description += ", count: " + machines.size();
        }

        if(getFault() != null) {
            description += "\nERROR: " + getFault().getMessage();
        }
        return description;
    }

    /**
     * Returns a boxed Boolean, true only once a complete time has been set.
     */
    public Boolean isCompleted() {
        return cloudTaskModel.getCompleteTime() != null;
    }
    public String getTaskId() {
        return cloudTaskModel.getTaskId();
    }
    /**
     * Fixed by the class, not taken from the task model.
     */
    public CloudTaskType getTaskType() {
        return CloudTaskType.CLOUD_MACHINE_TERMINATE;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((cloudTaskModel == null) ? 0 : cloudTaskModel.hashCode());
        result = prime * result + ((machines == null) ? 0 : machines.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. With both fields
        // null and the flag false, the result is 31 * 961 + 1237 = 31028.
        return prime * result + (noInstancesTerminated ? 1231 : 1237);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // An instanceof test, so subclass instances can compare equal.
        if (!(obj instanceof TerminateMachinesResponseDO))
            return false;
        TerminateMachinesResponseDO other = (TerminateMachinesResponseDO) obj;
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
        return noInstancesTerminated == other.noInstancesTerminated;
    }

    @Override
    public String toString() {
        return "TerminateMachinesResponseDO [cloudTaskModel=" + cloudTaskModel + ", noInstancesTerminated=" +
                noInstancesTerminated + ", machines=" + machines + "]";
    }

}
