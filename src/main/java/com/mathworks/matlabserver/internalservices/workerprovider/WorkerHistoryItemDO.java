/*
 * Pairs a worker id with the Date it was added, forming one serializable entry of a worker
 * history. Both fields are set by the only constructor and can be replaced later through setters,
 * and either may be null.
 */
package com.mathworks.matlabserver.internalservices.workerprovider;

import java.io.Serializable;
import java.util.Date;

public class WorkerHistoryItemDO implements Serializable {

    private static final long serialVersionUID = 1L;
    private Date addedTime;
    private String workerId;

    public WorkerHistoryItemDO(final Date addedTime, final String workerId) {
        this.addedTime = addedTime;
        this.workerId = workerId;
    }

    public Date getAddedTime() {
        return addedTime;
    }

    public void setAddedTime(final Date addedTime) {
        this.addedTime = addedTime;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(final String workerId) {
        this.workerId = workerId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final WorkerHistoryItemDO whido = (WorkerHistoryItemDO) o;

        // Date.equals compares millisecond times, so two entries match only when they were added
        // at the same instant for the same worker id.
        if (addedTime != null ? !addedTime.equals(whido.addedTime) : whido.addedTime != null) {
            return false;
        }
        if (workerId != null ? !workerId.equals(whido.workerId) : whido.workerId != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // With a null addedTime the date part is 0, so the hash reduces to the workerId hash.
        int result = addedTime != null ? addedTime.hashCode() : 0;
        result = 31 * result + (workerId != null ? workerId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Worker added: " + addedTime + ", workerId= '" + workerId;
    }
}
