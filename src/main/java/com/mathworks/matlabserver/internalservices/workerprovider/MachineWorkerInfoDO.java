/*
 * Pairs one MachineInfoDO with a flag saying whether that machine has workers in use, as a
 * serializable value. equals and hashCode combine both parts, so entries can be compared or kept
 * in hash-based collections.
 */
package com.mathworks.matlabserver.internalservices.workerprovider;

import java.io.Serializable;

public class MachineWorkerInfoDO implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean machineHasWorkersInUse;
    /**
     * May be null; equals treats a null machine as equal only to another null machine.
     */
    private MachineInfoDO machineInfo;

    /**
     * Get machine info.
     * 
     * @return
     */
    public MachineInfoDO getMachineInfo() {
        return this.machineInfo;
    }

    /**
     * Set machine info.
     * 
     * @param machineInfo
     */
    public void setMachineInfo(final MachineInfoDO machineInfo) {
        this.machineInfo = machineInfo;
    }

    public boolean isMachineHasWorkersInUse() {
        return this.machineHasWorkersInUse;
    }

    public void setMachineHasWorkersInUse(final boolean machineHasWorkersInUse) {
        this.machineHasWorkersInUse = machineHasWorkersInUse;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final MachineWorkerInfoDO mwido = (MachineWorkerInfoDO) o;
        if (this.machineHasWorkersInUse != mwido.machineHasWorkersInUse) return false;
        if (this.machineInfo != null ? !this.machineInfo.equals(mwido.machineInfo) : mwido.machineInfo != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the machine's hash times 31, plus 1 or 0 for the flag. For example, a null
        // machine with workers in use hashes to 1.
        int result = this.machineInfo != null ? this.machineInfo.hashCode() : 0;
        result = 31 * result + (this.machineHasWorkersInUse ? 1 : 0);
        return result;
    }
}
