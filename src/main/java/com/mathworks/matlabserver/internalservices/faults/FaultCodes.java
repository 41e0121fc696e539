/*
 * Holds the string fault codes placed in MessageFaultDO.faultCode, most formed from a dotted
 * service prefix and a reason. GENERAL_SERVER_FAULT_CODE is the fallback that FaultUtils,
 * MLSException and the one-argument MessageFaultDO constructor use when no more specific code is
 * given. Code that matches faults by string compares against these exact values.
 */
package com.mathworks.matlabserver.internalservices.faults;

/**
 * Holds constants only and no instance state, so it is used through its static fields.
 */
public class FaultCodes
{
	/*
	 * General Server Faults
	 */

	/**
	 * Generic server side fault code.
	 */
	public final static String GENERAL_SERVER_FAULT_CODE          = "GeneralServerFault";

	// Last Error Fault
	public final static String MATLAB_CODE_ERROR = "MATLAB.CodeError";

	/**
	 * These three carry no service prefix, unlike most codes below. Changing any value here
	 * changes the faultCode carried by every fault built from it.
	 */
	public final static String INVALID_MESSAGE      = "Request.InvalidMessage";
	public final static String REQUEST_TIMEOUT      = "Request.Timeout";
	/**
	 * The value is RemoteServiceUnavailable, which has no dotted prefix.
	 */
	public final static String SERIVCE_UNAVAILABLE = "RemoteServiceUnavailable";

	// FSA failures
    public final static String FSA_RESET_FAILED     = "FSAReset.Failed";
    public final static String GDS_LOGIN_FAILED     = "GDSLogin.Failed";

	/*
	 * Session Service Faults
	 */
	/**
	 * General MATLAB Session Errors
	 */
	public final static String SESSIONS_ERROR               = "Sessions.Error";
	public final static String MATLAB_SESSION_RESET         = "Sessions.MATLABSessionReset";

	/*
	 * FigureService Faults
	 */
	public final static String MAX_FIGURES_EXCEEDED         = "FigureService.MaxFiguresExceeded";

	/*
	 * ComputeService Faults
	 */
	public final static String INVALID_CWD                  = "ComputeService.InvalidCwd";
	/**
	 * Listed under the ComputeService heading but given the Request. prefix, like REQUEST_TIMEOUT.
	 */
	public final static String REQUEST_IGNORED              = "Request.Ignored";
	public final static String REQUEST_CANCELLED            = "Request.Cancelled";

	/**
	 * MATLAB Session Service errors
	 */
	public final static String NO_WORKERS_AVAILABLE = "ComputeService.NoWorkersAvailable";
	public final static String INVALID_MESSAGE_FOR_WORKER_STATE = "ComputeService.InvalidMessageForWorkerState";
	public final static String WORKER_CRASH_FAILURE = "ComputeService.WorkerCrashFailure";
	public final static String WORKER_NO_LONGER_AVAILABLE = "ComputeService.WorkerNoLongerAvailable";
	public final static String EVAL_TRUNCATE_RESULT_WARNING_CODE = "ComputeService.EvalTruncateResultWarning";
	public final static String CONNECTOR_CERTIFICATE_FILE_MISSING = "ComputeService.MissingConnectorCertificate";

	/*
	 * PathManager Service Faults
	 */
	public final static String DYNAMIC_FILES_ERROR          = "PathManager.DynamicFilesLoadError";
	public final static String INVALID_TOOLBOX_NAME         = "PathManager.InvalidToolboxName";
	public final static String FILENAME_ALREADY_ON_PATH     = "PathManager.FilenameAlreadyOnPath";

	/*
	 * SecurityService Faults
	 */
	public final static String LOGIN_SERVICE_ERROR             = "SecurityService.LoginServiceError";
	public final static String CONCURRENT_SESSION              = "SecurityService.ConcurrentSession";
	public final static String EXTERNAL_AUTH_REQUIRED          = "SecurityService.ExternalAuthRequired";
	public final static String USERID_NOT_AVAILABLE            = "SecurityService.UserIdNotAvailable";
	/**
	 * Uses the AuthorizationService prefix, though it is grouped with the SecurityService codes.
	 */
	public final static String AUTHORIZATION_PROCESS_FAILURE   = "AuthorizationService.ProcessFailure";
	public final static String USERID_NOT_VALID                = "SecurityService.UserIdNotValid";
	public final static String USER_NOT_ENTITLED       = "SecurityService.UserNotEntitled";
	public final static String USER_NOT_PROVISIONED    = "SecurityService.UserNotProvisioned";
	public final static String INVALID_TERMS_OF_USE            = "SecurityService.InvalidTermsOfUse";
	public final static String CREATE_PROFILE_ERROR            = "SecurityService.CreateProfileError";
	public final static String SESSION_ALREADY_AUTHENTICATED   = "SecurityService.SessionAlreadyAuthenticated";
	public final static String USER_NOT_AUTHORIZED             = "SecurityService.UserNotAuthorized";

	/**
	 * The storage, sharing and version codes sit under no heading comment but follow the same
	 * Service.Reason pattern.
	 */
	public final static String STORAGE_INFO_MISSING         = "Storage.InfoMissing";
	public final static String STORAGE_NOT_SUPPORTED        = "Storage.NotSupported";
	public final static String SHARING_INVALID_USERID       = "SharingService.InvalidUserID";
	public final static String SHARING_GENERAL_ERROR        = "SharingService.GeneralError";
	public final static String VERSION_SERVICE_ERROR        = "VersionService.Error";
	/*
	 * FileService Faults
	 */
	public final static String FILE_SERVICE_IO_ERROR_CODE   = "FileService.IOError";
}
