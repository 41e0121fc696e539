/*
 * Message object for a worker logout request that carries one optional string, exitCWD, and bases
 * its equality and hash on that string alone.
 */
package com.mathworks.matlabserver.internalservices.lifecycle;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

/**
 * Causes a worker to log out.
 */
public class WorkerLogoutRequestMessageDO extends AbstractMessageDO {

    private static final long serialVersionUID = 1L;

    String exitCWD;

    public String getExitCWD() {

        return exitCWD;
    }

    public void setExitCWD(final String exitCWD) {

        this.exitCWD = exitCWD;
    }

    @Override
    public boolean equals(final Object o) {

        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final WorkerLogoutRequestMessageDO wlrmdo = (WorkerLogoutRequestMessageDO) o;

        // Two requests are equal when both exitCWD values are null or both are equal strings;
        // nothing inherited from AbstractMessageDO is compared.
        if (exitCWD != null ? !exitCWD.equals(wlrmdo.exitCWD) : wlrmdo.exitCWD != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {

        return exitCWD != null ? exitCWD.hashCode() : 0;
    }
}
