/*
 * Turns exceptions into MessageFaultDO objects and recognises timeouts. create returns the fault
 * an MLSException already carries, or else builds a general server fault. It returns null for a
 * null exception or a timeout.
 */
package com.mathworks.matlabserver.internalservices.faults;

import java.util.concurrent.TimeoutException;
import java.util.logging.Logger;

public class FaultUtils
{
    private static Logger logger = Logger.getLogger(FaultUtils.class.getName());
    public static final String GENERIC_FAULT_MESSAGE = "There was an internal server error.";

    public static MessageFaultDO create(Exception ex)
    {
        MessageFaultDO mfdo = null;
        if (ex != null)
        {
            if (ex instanceof MLSException)
            {
                mfdo = convert((MLSException) ex);
            }

            // Also reached when an MLSException carried no fault. A TimeoutException, whether
            // thrown directly or set as the cause, yields null instead of a fault.
            if (mfdo == null && !isTimeoutException(ex))
            {
                mfdo = new MessageFaultDO();
                mfdo.setFaultCode(FaultCodes.GENERAL_SERVER_FAULT_CODE);
                // Prefers the cause's message: a RuntimeException wrapping an IOException("disk
                // full") yields the message "disk full".
                if (ex.getCause() != null)
                {
                    mfdo.setMessage(ex.getCause().getMessage());
                } 
                else 
                {
                    mfdo.setMessage(ex.getMessage());
                }
            }
        }

        return mfdo;
    }

    public static MessageFaultDO create(String message)
    {
        MessageFaultDO mfdo = new MessageFaultDO();
        mfdo.setFaultCode(FaultCodes.GENERAL_SERVER_FAULT_CODE);
        mfdo.setMessage(message);
        return mfdo;
    }

    public static MessageFaultDO convert(MLSException exception)
    {
        return exception.getMessageFault();
    }

    /**
     * Returns the exception's message for a timeout and an empty string otherwise. e must be
     * non-null, because isTimeoutException calls getCause on it.
     */
    public static String createResponse(Exception e) 
    {
        String resp = "";
        if (isTimeoutException(e)) 
        {
            resp = e.getMessage();
            String status = e.getMessage();
        }
        return resp;
    }

    public static boolean isTimeoutException(Exception ex)
    {
        // Looks only one level down the cause chain, so a timeout wrapped twice is not recognised.
        return ex instanceof TimeoutException || (ex.getCause() instanceof TimeoutException);
    }
}
