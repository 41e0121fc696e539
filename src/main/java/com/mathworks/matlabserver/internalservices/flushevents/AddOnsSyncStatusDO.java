/*
 * Holds an add-ons sync status snapshot as a DataObject with a status string, a long timestamp and
 * a list of add-on names. The timestamp defaults to 0 until set. equals, hashCode and toString
 * each use all three fields, so a changed timestamp alone makes two snapshots differ.
 */
package com.mathworks.matlabserver.internalservices.flushevents;

import java.util.List;

import app.ui.DataObject;

@DataObject
public class AddOnsSyncStatusDO {
    private String status;

    private long timeStamp;

    private List<String> addOnsList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public List<String> getAddOnsList() {
        return addOnsList;
    }

    public void setAddOnsList(List<String> addOnsList) {
        this.addOnsList = addOnsList;
    }

    @Override
    public String toString() {
        return "AddOnsSyncStatusDO{" +
                "status='" + status + '\'' +
                ", timeStamp=" + timeStamp +
                ", addOnsList=" + addOnsList +
                '}';
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }

        final AddOnsSyncStatusDO aossdo = (AddOnsSyncStatusDO) o;

        // Compares the primitive timestamp directly; status and list then use null-safe checks in
        // which two nulls count as equal.
        if (timeStamp != aossdo.timeStamp) {
            return false;
        }
        if (status != null ? !status.equals(aossdo.status) : aossdo.status != null) {
            return false;
        }
        return addOnsList != null ? addOnsList.equals(aossdo.addOnsList) : aossdo.addOnsList == null;
    }

    @Override
    public int hashCode() {
        int result = status != null ? status.hashCode() : 0;

        // Folds the 64-bit timestamp into an int by XORing its high half onto its low half; for
        // example, timeStamp 0x1_0000_0002 gives 2 XOR 1 = 3.
        result = (31 * result) + (int) (timeStamp ^ (timeStamp >>> 32));

        return (31 * result) + (addOnsList != null ? addOnsList.hashCode() : 0);
    }
}
