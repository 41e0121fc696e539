/*
 * Response holding a snapshot of what the resource manager manages: the provider rules, machines,
 * workers, per-machine worker-use entries, cloud task lists and status messages. Each field starts
 * as an empty object or list and can be replaced wholesale through its setter. equals and hashCode
 * cover all seven fields, while fields inherited from AbstractResponseMessageDO take no part in
 * equality.
 */
package com.mathworks.matlabserver.internalservices.workerprovider;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import java.util.LinkedList;
import java.util.List;

/**
 * <p>
 * Query the resource manager. This response contains all of the data that is being managed by the resource manager.
 */
public class QueryResourceManagerResponseDO extends AbstractResponseMessageDO {

    private static final long serialVersionUID = 1L;

    /**
     * These defaults give a fresh response a non-null rules object and empty lists. Setters may
     * still replace any of them with null, which equals and hashCode accept.
     */
    private WorkerProviderRulesDO config = new WorkerProviderRulesDO();
    private List<MachineInfoDO> machines = new LinkedList<MachineInfoDO>();
    private List<WorkerInfoDO> workers = new LinkedList<WorkerInfoDO>();
    private List<MachineWorkerInfoDO> machineWorkerInfo = new LinkedList<MachineWorkerInfoDO>();
    /**
     * Both cloud task lists hold untyped elements, so comparing their contents relies on whatever
     * equals those elements provide.
     */
    private List<Object> pendingCloudTasks = new LinkedList<Object>(); // TODO: object type?
    private List<Object> cloudTaskHistory = new LinkedList<Object>(); // TODO: Who's responsible for this?
    private List<StatusMessageDO> statusMessages = new LinkedList<StatusMessageDO>();

    /**
     * Get the status messages.
     * @return
     */
    public List<StatusMessageDO> getStatusMessages() {
        // Getters return the stored list itself, not a copy, so changes made by a caller show up
        // in this response and affect its equality.
        return statusMessages;
    }
    /**
     * Set the status messages.
     * @param statusMessages
     */
    public void setStatusMessages(final List<StatusMessageDO> statusMessages) {
        // Stores the caller's list reference, so later changes the caller makes to that list are
        // visible here.
        this.statusMessages = statusMessages;
    }
    public List<Object> getCloudTaskHistory() {
        return this.cloudTaskHistory;
    }

    /**
     * Get the machine worker info.
     * 
     * @return
     */
    public List<MachineWorkerInfoDO> getMachineWorkerInfo() {
        return this.machineWorkerInfo;
    }

    /**
     * Set the machine worker info.
     * 
     * @param machineWorkerInfo
     */
    public void setMachineWorkerInfo(final List<MachineWorkerInfoDO> machineWorkerInfo) {
        this.machineWorkerInfo = machineWorkerInfo;
    }

    public void setCloudTaskHistory(final List<Object> cloudTaskHistory) {
        this.cloudTaskHistory = cloudTaskHistory;
    }

    public List<Object> getPendingCloudTasks() {
        return this.pendingCloudTasks;
    }

    public void setPendingCloudTasks(final List<Object> pendingCloudTasks) {
        this.pendingCloudTasks = pendingCloudTasks;
    }

    public WorkerProviderRulesDO getConfig() {
        return this.config;
    }

    public void setConfig(final WorkerProviderRulesDO config) {
        this.config = config;
    }

    public List<WorkerInfoDO> getWorkers() {
        return this.workers;
    }

    public void setWorkers(final List<WorkerInfoDO> workers) {
        this.workers = workers;
    }

    public List<MachineInfoDO> getMachines() {
        return this.machines;
    }

    public void setMachines(final List<MachineInfoDO> machines) {
        this.machines = machines;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final QueryResourceManagerResponseDO qrmrdo = (QueryResourceManagerResponseDO) o;
        // Lists compare element by element in order, so the same machines in a different order
        // make two responses unequal. A null field equals only a null field.
        if (this.cloudTaskHistory != null ? !this.cloudTaskHistory.equals(qrmrdo.cloudTaskHistory) : qrmrdo.cloudTaskHistory != null)
            return false;
        if (this.config != null ? !this.config.equals(qrmrdo.config) : qrmrdo.config != null) return false;
        if (this.machineWorkerInfo != null ? !this.machineWorkerInfo.equals(qrmrdo.machineWorkerInfo) : qrmrdo.machineWorkerInfo != null)
            return false;
        if (this.machines != null ? !this.machines.equals(qrmrdo.machines) : qrmrdo.machines != null) return false;
        if (this.pendingCloudTasks != null ? !this.pendingCloudTasks.equals(qrmrdo.pendingCloudTasks) : qrmrdo.pendingCloudTasks != null)
            return false;
        if (this.statusMessages != null ? !this.statusMessages.equals(qrmrdo.statusMessages) : qrmrdo.statusMessages != null)
            return false;
        if (this.workers != null ? !this.workers.equals(qrmrdo.workers) : qrmrdo.workers != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the seven hashes with the multiply-by-31 step, in declaration order. For example,
        // with config set to null and all six lists empty, each list hashes to 1, giving 1, 32,
        // 993, 30784, 954305 and finally 29583456.
        int result =  (this.config != null ? this.config.hashCode() : 0);
        result = 31 * result + (this.machines != null ? this.machines.hashCode() : 0);
        result = 31 * result + (this.workers != null ? this.workers.hashCode() : 0);
        result = 31 * result + (this.machineWorkerInfo != null ? this.machineWorkerInfo.hashCode() : 0);
        result = 31 * result + (this.pendingCloudTasks != null ? this.pendingCloudTasks.hashCode() : 0);
        result = 31 * result + (this.cloudTaskHistory != null ? this.cloudTaskHistory.hashCode() : 0);
        result = 31 * result + (this.statusMessages != null ? this.statusMessages.hashCode() : 0);
        return result;
    }

}
