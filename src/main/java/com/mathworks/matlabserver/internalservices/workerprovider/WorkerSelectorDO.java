/*
 * Carries a single serializable flag saying whether the owner machine is dynamic, and equals and
 * hashCode depend on that flag alone.
 */
package com.mathworks.matlabserver.internalservices.workerprovider;

import java.io.Serializable;

public class WorkerSelectorDO implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    private boolean ownerMachineDynamic;
    
    public boolean isOwnerMachineDynamic()
    {
        return ownerMachineDynamic;
    }

    public void setOwnerMachineDynamic(boolean ownerMachineDynamic)
    {
        this.ownerMachineDynamic = ownerMachineDynamic;
    }

    @Override
    public boolean equals(Object o) {
        if( this == o ) return true;
        if( o == null || getClass() != o.getClass() ) return false;

        WorkerSelectorDO wsdo = (WorkerSelectorDO) o;

        return ownerMachineDynamic == wsdo.ownerMachineDynamic;

    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, which is consistent with equals because that compares
        // only this flag.
        return ownerMachineDynamic ? 1 : 0;
    }
}
