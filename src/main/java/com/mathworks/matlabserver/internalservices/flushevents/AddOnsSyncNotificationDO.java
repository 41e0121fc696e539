/*
 * Carries an add-ons sync notification as a mutable bean of three fields: a status string, a list
 * of add-on names and a fault code. Any field may be null, and equals and hashCode both cover all
 * three, so two notifications match only when every field matches.
 */
package com.mathworks.matlabserver.internalservices.flushevents;

import java.util.List;

public class AddOnsSyncNotificationDO {
    private String status;

    private List<String> listOfAddOns;

    private String faultCode;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<String> getListOfAddOns() {
        return listOfAddOns;
    }

    public void setListOfAddOns(List<String> listOfAddOns) {
        this.listOfAddOns = listOfAddOns;
    }

    public String getFaultCode() {
        return faultCode;
    }

    public void setFaultCode(String faultCode) {
        this.faultCode = faultCode;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }

        final AddOnsSyncNotificationDO aosndo = (AddOnsSyncNotificationDO) o;

        // Two nulls count as equal, while a null on one side only makes the objects unequal; the
        // lists compare by List.equals, which also depends on element order.
        if (status != null ? !status.equals(aosndo.status) : aosndo.status != null) {
            return false;
        }
        if (listOfAddOns != null ? !listOfAddOns.equals(aosndo.listOfAddOns) : aosndo.listOfAddOns != null) {
            return false;
        }

        return faultCode != null ? faultCode.equals(aosndo.faultCode) : aosndo.faultCode == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals checks: starts from 0 for a null status and
        // multiplies by 31 before adding each further field.
        int result = status != null ? status.hashCode() : 0;

        result = (31 * result) + (listOfAddOns != null ? listOfAddOns.hashCode() : 0);

        return (31 * result) + (faultCode != null ? faultCode.hashCode() : 0);
    }
}
