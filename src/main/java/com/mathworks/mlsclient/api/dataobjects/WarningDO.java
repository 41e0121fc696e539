package com.mathworks.mlsclient.api.dataobjects;

/**
 * A warning that came with a reply, such as too many figures: a fault code and its message.
 */
public final class WarningDO {
    private final String faultCode;
    private final String message;

    public WarningDO(String faultCode, String message) {
        this.faultCode = faultCode;
        this.message = message;
    }

    public final String getFaultCode() {
        return faultCode;
    }

    public final String getMessage() {
        return message;
    }
}
