/*
 * Unchecked exception that carries a MessageFaultDO, so code that throws it can pass a fault code
 * and message through to FaultUtils.create. Constructors that wrap a cause keep the fault code of
 * an MLSException cause and fall back to GENERAL_SERVER_FAULT_CODE otherwise. The fault-based
 * constructors accept null, and in that case getFaultCode returns null.
 */
package com.mathworks.matlabserver.internalservices.faults;

import java.util.List;

public class MLSException extends RuntimeException
{
    private final MessageFaultDO messageFault;

    public MLSException(Throwable cause)
    {
        // cause must be non-null, because its message is read here. That message becomes both the
        // exception message and the fault's message.
        super(cause.getMessage(), cause);

        String internalMessage = cause.getMessage();
        String faultCode = FaultCodes.GENERAL_SERVER_FAULT_CODE;
        if (cause instanceof MLSException)
        {
            MLSException mlsCause = (MLSException) cause;
            // Carries the inner fault code outward, so wrapping an MLSException with code
            // Request.Timeout keeps Request.Timeout rather than the general code.
            faultCode = mlsCause.getFaultCode();
        }

        this.messageFault = new MessageFaultDO(faultCode, internalMessage);
    }

    public MLSException(String internalMessage, Throwable cause)
    {
        super(internalMessage, cause);

        String faultCode = FaultCodes.GENERAL_SERVER_FAULT_CODE;
        if (cause instanceof MLSException)
        {
            MLSException mlsCause = (MLSException) cause;
            faultCode = mlsCause.getFaultCode();
        }

        this.messageFault = new MessageFaultDO(faultCode, internalMessage);
    }

    public MLSException(String faultCode, String internalMessage, Throwable cause)
    {
        super(internalMessage, cause);
        this.messageFault = new MessageFaultDO(faultCode, internalMessage);
    }

    public MLSException(String faultCode, String internalMessage)
    {
        super(internalMessage);
        this.messageFault = new MessageFaultDO(faultCode, internalMessage);
    }

    public MLSException(String faultCode, String message, List<FaultCondition> faultConditions)
    {
        super(message);
        // The list is stored as given, so if it is null, addFaultCondition on the resulting fault
        // throws NullPointerException.
        this.messageFault = new MessageFaultDO(faultCode, message, faultConditions);
    }

    public MLSException(MessageFaultDO messageFault, Throwable cause)
    {
        super(messageFault != null ? messageFault.getMessage() : null, cause);
        this.messageFault = messageFault;
    }

    public MLSException(MessageFaultDO messageFault)
    {
        super(messageFault != null ? messageFault.getMessage() : null);
        this.messageFault = messageFault;
    }

    public MessageFaultDO getMessageFault()
    {
        return messageFault;
    }

    public String getFaultCode()
    {
        return messageFault != null ? messageFault.getFaultCode() : null;
    }

    @Override
    public String toString()
    {
        // Puts the fault's toString in front of the standard Throwable form of class name and
        // message.
        return "**MLSException**\n\tmessageFault: " + messageFault + "\n" + super.toString();
    }
}
