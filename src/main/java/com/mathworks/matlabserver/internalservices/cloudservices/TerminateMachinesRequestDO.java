/*
 * Asks for machines to be terminated, either by listing them or by giving a count. The count stays
 * at UNDEFINED_COUNT until it is set. Equality requires the exact same class and matching count
 * and list.
 */
package com.mathworks.matlabserver.internalservices.cloudservices;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;
import com.mathworks.matlabserver.internalservices.workerprovider.MachineInfoDO;

import java.util.LinkedList;
import java.util.List;

public class TerminateMachinesRequestDO extends AbstractMessageDO {
    /**
     * Default of count, marking a count that was never set.
     */
    public static final int UNDEFINED_COUNT = -1;
    private static final long serialVersionUID = 1L;
    private List<MachineInfoDO> machines = new LinkedList<>();
    private int count = UNDEFINED_COUNT;

    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }

    public List<MachineInfoDO> getMachines() {
        return machines;
    }
    /**
     * Stores the given list itself rather than a copy. Null is allowed, and equals and hashCode
     * handle it.
     */
    public void setMachines(List<MachineInfoDO> machines) {
        this.machines = machines;
    }

    @Override public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares runtime classes, so a subclass instance never equals a plain request.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TerminateMachinesRequestDO temp = (TerminateMachinesRequestDO) o;

        if (count != temp.count) {
            return false;
        }
        if (machines != null ? !machines.equals(temp.machines) : temp.machines != null) {
            return false;
        }

        return true;
    }

    /**
     * For a fresh request the empty list hashes to 1, giving 31 * 1 + (-1) = 30.
     */
    @Override public int hashCode() {
        int result = machines != null ? machines.hashCode() : 0;
        result = 31 * result + count;
        return result;
    }

    @Override public String toString() {
        return "TerminateMachinesRequestDO{" + "machines=" + machines + ", count=" + count
                + '}';
    }

}
