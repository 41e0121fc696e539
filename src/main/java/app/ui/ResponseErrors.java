package app.ui;

import com.mathworks.mlsclient.api.dataobjects.MessageFaultDO;

import java.util.List;

/** Reads the faults that a reply of the message service carries. */
public final class ResponseErrors {
    private ResponseErrors() {
    }

    /** The code of the first fault, or null when there is none. */
    public static String getFaultCode(List<MessageFaultDO> faults) {
        if (faults != null) {
            for (MessageFaultDO fault : faults) {
                if (fault != null) {
                    return fault.getFaultCode();
                }
            }
        }
        return null;
    }
}
