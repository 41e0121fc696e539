/*
 * Holds the tuning rules for a worker pool: whether dynamic scaling is on, buffer and step sizes,
 * pool and sick-machine limits, timeouts, machine age, cool-down and how workers are destroyed.
 * The class only stores these values. A few setters screen input by keeping the old value, and the
 * rest store whatever they are given. Equality and hashing cover the scaling, buffer, limit and
 * timeout fields, but not version, machine age, cool-down or decrement size, so rules that differ
 * only in those compare equal.
 */
package com.mathworks.matlabserver.internalservices.workerprovider;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

public class WorkerProviderRulesDO implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    // Configuration Properties
    
    // Special property to indicate if dynamic scalability is activated.
    private boolean activateDynamicScalability = false;
    
    // Property to keep go number of machines above current consumption.
    private int freeMachineBufferSize = 1;
    
    // Property to keep go number of reserved machines above current consumption.
    private int maxReservedMachineBufferSize = 1;
    
    // Property to increase worker capacity in the event of high load.
    private int incrementSize = 1;
    
    // Property to decrease worker capacity in the event of low load.
    private int decrementSize = 1;
    
    // Configuration Properties to control total worker pool size.
    private int maxMachineCount = 5;
    
    // Configuration Property to control size of pool of sick workers.
    private int maxSickMachineSize = 1;
    
    // Property to configure worker timeout.
    private int workerTimeoutMinutes = 10;
    
    // Property to configure number of workers per machine.
    private int workerPerMachine = 1;
    
    // Maximum sick machine threshold
    private int sickMachineCircuitBreaker = 10;
    
    // Workermedic may terminate workers in state IN_USE
    private boolean workerMedicCanTerminateInUse = true;
    
    // How long idle reserved machinewishlist items are kept.
    private int reservedMachineIdleTimeoutMinutes = 60;

    // Maximum machine age, in hours
    private int maxMachineAgeInHours = 14 * 24; // 2 weeks

    // Minimum cooldown period between resizing
    private int coolDownPeriodMinutes = 15;
    
    /**
     * Read and written only through getVersion and setVersion; toString shows it, but equals and
     * hashCode ignore it, so changing the version never changes equality.
     */
    private AtomicLong version = new AtomicLong();
    
    /**
     * Has no initializer, so it stays null until setWorkerDestroyStrategy is called; equals and
     * hashCode both accept null here.
     */
    private WorkerDestroyStrategy workerDestroyStrategy;
    /**
     * Ways a worker can be destroyed; this class only stores the chosen constant and acts on none
     * of them.
     */
    public enum WorkerDestroyStrategy
    {
        TERMINATE_HOST, 
        EXIT_MATLAB, 
        STOP_CONTAINER,
        RESTART_CONTAINER
    };

    public boolean isWorkerMedicCanTerminateInUse()
    {
        return workerMedicCanTerminateInUse;
    }

    public void setWorkerMedicCanTerminateInUse(boolean workerMedicCanTerminateInUse)
    {
        this.workerMedicCanTerminateInUse = workerMedicCanTerminateInUse;
    }

    public int getSickMachineCircuitBreaker()
    {
        return sickMachineCircuitBreaker;
    }

    public void setSickMachineCircuitBreaker(int sickMachineCircuitBreaker)
    {
        this.sickMachineCircuitBreaker = sickMachineCircuitBreaker;
    }

    public int getMaxSickMachineSize()
    {
        return maxSickMachineSize;
    }

    public void setMaxSickMachineSize(int maxSickMachineSize)
    {
        this.maxSickMachineSize = maxSickMachineSize;
    }

    /**
     * @return the incrementSize
     */
    public int getIncrementSize()
    {
        return incrementSize;
    }

    /**
     * @param incrementSize the incrementSize to set
     */
    public void setIncrementSize(int incrementSize)
    {
        this.incrementSize = incrementSize;
    }

    public int getMaxReservedMachineBufferSize()
    {
        return maxReservedMachineBufferSize;
    }
    
    /**
     * Negative values are dropped silently and the previous value, 1 by default, is kept, while
     * zero is accepted: calling with -3 leaves 1, and calling with 0 stores 0.
     */
    public void setMaxReservedMachineBufferSize(int maxReservedMachineBufferSize)
    {
        if( maxReservedMachineBufferSize < 0 )
        {
            // ignore invalid values
        }
        else
        {
            this.maxReservedMachineBufferSize = maxReservedMachineBufferSize;
        }
    }

    public int getWorkerTimeoutMinutes()
    {
        return workerTimeoutMinutes;
    }

    public void setWorkerTimeoutMinutes(int workerTimeoutMinutes)
    {
        // Same screening as the buffer setter: a negative timeout keeps the previous value, 10 by
        // default, and 0 is stored.
        if( workerTimeoutMinutes < 0 )
        {
            // ignore invalid values
        }
        else
        {
            this.workerTimeoutMinutes = workerTimeoutMinutes;
        }
    }

    public int getReservedMachineIdleTimeoutMinutes()
    {
        return reservedMachineIdleTimeoutMinutes;
    }
    
    public void setReservedMachineIdleTimeoutMinutes(int reservedMachineIdleTimeoutMinutes)
    {
        // A negative value keeps the previous one, 60 by default; 0 and above are stored.
        if( reservedMachineIdleTimeoutMinutes < 0 )
        {
            // ignore invalid values
        }
        else
        {
            this.reservedMachineIdleTimeoutMinutes = reservedMachineIdleTimeoutMinutes;
        }
    }

    /**
     * @return the freeMachineBufferSize
     */
    public int getFreeMachineBufferSize()
    {
        return freeMachineBufferSize;
    }

    /**
     * @param freeMachineBufferSize the freeMachineBufferSize to set
     */
    public void setFreeMachineBufferSize(int freeMachineBufferSize)
    {
        // Unlike the reserved-buffer setter, this one accepts any int, negatives included.
        this.freeMachineBufferSize = freeMachineBufferSize;
    }

    /**
     * @return the workerPerMachine
     */
    public int getWorkerPerMachine()
    {
        return workerPerMachine;
    }

    /**
     * @param workerPerMachine the workerPerMachine to set
     */
    public void setWorkerPerMachine(int workerPerMachine)
    {
        // Also unchecked, so 0 or a negative count is stored as given.
        this.workerPerMachine = workerPerMachine;
    }

    /**
     * @return the activateDynamicScalability
     */
    public boolean isActivateDynamicScalability()
    {
        return activateDynamicScalability;
    }

    /**
     * @param activateDynamicScalability the activateDynamicScalability to set
     */
    public void setActivateDynamicScalability(boolean activateDynamicScalability)
    {
        this.activateDynamicScalability = activateDynamicScalability;
    }

    /**
     * @return the maxMachineCount
     */
    public int getMaxMachineCount()
    {
        return maxMachineCount;
    }

    /**
     * @param maxMachineCount the maxMachineCount to set
     */
    public void setMaxMachineCount(int maxMachineCount)
    {
        // The test is strictly greater than zero, so both 0 and negatives are ignored, unlike the
        // timeout setters, which accept 0; setMaxMachineCount(0) leaves the default of 5 in place.
        if( maxMachineCount > 0 )
        {
            this.maxMachineCount = maxMachineCount;
        }
    }

    /**
     * @return the workerDestroyStrategy
     */
    public WorkerDestroyStrategy getWorkerDestroyStrategy()
    {
        return workerDestroyStrategy;
    }

    /**
     * @param workerDestroyStrategy the workerDestroyStrategy to set
     */
    public void setWorkerDestroyStrategy(WorkerDestroyStrategy workerDestroyStrategy)
    {
        this.workerDestroyStrategy = workerDestroyStrategy;
    }

    /**
     * Compares twelve fields: two booleans, nine int settings and the destroy strategy. The
     * getClass test means a subclass instance is never equal to a plain WorkerProviderRulesDO.
     */
    @Override
    public boolean equals(Object o)
    {
        if( this == o ) { return true; }
        if( o == null || getClass() != o.getClass() ) { return false; }

        WorkerProviderRulesDO wprdo = (WorkerProviderRulesDO) o;

        if( activateDynamicScalability != wprdo.activateDynamicScalability ) { return false; }
        if( freeMachineBufferSize != wprdo.freeMachineBufferSize ) { return false; }
        if( incrementSize != wprdo.incrementSize ) { return false; }
        if( maxMachineCount != wprdo.maxMachineCount ) { return false; }
        if( maxReservedMachineBufferSize != wprdo.maxReservedMachineBufferSize ) { return false; }
        if( maxSickMachineSize != wprdo.maxSickMachineSize ) { return false; }
        if( reservedMachineIdleTimeoutMinutes != wprdo.reservedMachineIdleTimeoutMinutes ) { return false; }
        if( sickMachineCircuitBreaker != wprdo.sickMachineCircuitBreaker ) { return false; }
        if( workerMedicCanTerminateInUse != wprdo.workerMedicCanTerminateInUse ) { return false; }
        if( workerPerMachine != wprdo.workerPerMachine ) { return false; }
        if( workerTimeoutMinutes != wprdo.workerTimeoutMinutes ) { return false; }
        // Equal when both strategies are null or both hold the same constant.
        if( workerDestroyStrategy != null ? !workerDestroyStrategy.equals( wprdo.workerDestroyStrategy ) : wprdo.workerDestroyStrategy != null ) { return false; }

        return true;
    }

    /**
     * Uses exactly the twelve fields that equals compares, so equal rules hash alike. The seed 961
     * is 31*31. With activateDynamicScalability false and the default freeMachineBufferSize of 1,
     * the first two steps give 961 and then 31*961+1 = 29792.
     */
    @Override
    public int hashCode() {
        int result = 961 + ( activateDynamicScalability ? 1 : 0 );
        result = 31 * result + freeMachineBufferSize;
        result = 31 * result + incrementSize;
        result = 31 * result + maxMachineCount;
        result = 31 * result + maxSickMachineSize;
        result = 31 * result + workerTimeoutMinutes;
        result = 31 * result + workerPerMachine;
        result = 31 * result + sickMachineCircuitBreaker;
        result = 31 * result + ( workerMedicCanTerminateInUse ? 1 : 0 );
        result = 31 * result + maxReservedMachineBufferSize;
        result = 31 * result + reservedMachineIdleTimeoutMinutes;
        result = 31 * result + ( workerDestroyStrategy != null ? workerDestroyStrategy.hashCode() : 0 );
        return result;
    }

    @Override
    public String toString()
    {
        // Includes version, but not maxMachineAgeInHours, coolDownPeriodMinutes or decrementSize.
        return "WorkerProviderRulesDO{" + 
            "activateDynamicScalability=" + activateDynamicScalability + 
            ", freeMachineBufferSize=" + freeMachineBufferSize + 
            ", incrementSize=" + incrementSize + 
            ", maxMachineCount=" + maxMachineCount + 
            ", maxSickMachineSize=" + maxSickMachineSize + 
            ", workerTimeoutMinutes=" + workerTimeoutMinutes + 
            ", workerPerMachine=" + workerPerMachine + 
            ", sickMachineCircuitBreaker=" + sickMachineCircuitBreaker + 
            ", workerMedicCanTerminateInUse=" + workerMedicCanTerminateInUse + 
            ", maxReservedMachineBufferSize=" + maxReservedMachineBufferSize + 
            ", reservedMachineIdleTimeoutMinutes=" + reservedMachineIdleTimeoutMinutes + 
            ", version=" + version.get() + 
            ", workerDestroyStrategy=" + workerDestroyStrategy + 
            '}';
    }

    public long getVersion()
    {
        return version.get();
    }

    public void setVersion(long version)
    {
        this.version.set(version);
    }

    public int getMaxMachineAgeInHours()
    {
        return maxMachineAgeInHours;
    }

    public void setMaxMachineAgeInHours(int maxMachineAgeInHours)
    {
        // There is no range check, so any int, including 0 or a negative, replaces the default of
        // 336 hours.
        this.maxMachineAgeInHours = maxMachineAgeInHours;
    }

    public int getCoolDownPeriodMinutes()
    {
        return coolDownPeriodMinutes;
    }

    public void setCoolDownPeriodMinutes(int coolDownPeriodMinutes)
    {
        // Unchecked like the age setter, so any int replaces the default of 15 minutes.
        this.coolDownPeriodMinutes = coolDownPeriodMinutes;
    }

    public int getDecrementSize()
    {
        return decrementSize;
    }

    public void setDecrementSize(int decrementSize)
    {
        // Unchecked; the default is 1.
        this.decrementSize = decrementSize;
    }
}
