package com.mathworks.matlabserver.internalservices.message;

/**
 * This class contains constant values related to MATLAB Online Server's Message API version.
 */
public class MessageApiVersionConstants {

    // Current message API version.
    public static final MessageApiVersion CURRENT_API_VERSION = new MessageApiVersion("1.6");

    // This is used to identify the CWD fault condition (error data format).
    public static final MessageApiVersion CWD_FAULT_CONDITION_APPENDED_VERSION = new MessageApiVersion("1.1");

    // This is used to identify timeout condition.
    public static final MessageApiVersion SESSION_TIMEOUT_VERSION = new MessageApiVersion("1.2");

    /**
     * Parsed once at class load, so "1.3" becomes 1.3.0. Several constants share a number, such as
     * "1.6", and compare as 0. A message at "1.4" compares above this threshold.
     */
    public static final MessageApiVersion AUTHORIZATION_INFO_VERSION = new MessageApiVersion("1.3");

    // Adding check for disk quota exceeded.
    public static final MessageApiVersion DISK_OVER_QUOTA_VERSION = new MessageApiVersion("1.4");

    // Adding support for EPWS network failure tolerance.
    public static final MessageApiVersion EPWS_NETWORK_FAILURE_TOLERANCE_VERSION = new MessageApiVersion("1.6");

    // FIMTAH check.
    public static final MessageApiVersion FIMTAH_CHECK_ADDED_VERSION = new MessageApiVersion("1.7");

    // Support for course ID.
    public static final MessageApiVersion SUPPORT_FOR_COURSE_ID = new MessageApiVersion("1.8");

    // Anonymous compute specs.
    public static final MessageApiVersion ANON_AUTHNZ_COMPUTE_SPEC = new MessageApiVersion("1.9");

}
