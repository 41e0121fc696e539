package app.ui;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.file.CurrentFolderRequestMessageDO;
import com.mathworks.matlabserver.internalservices.file.ListFileRequestMessageDO;
import com.mathworks.matlabserver.internalservices.message.MessageApiVersionConstants;
import com.mathworks.matlabserver.internalservices.security.CurrentUserRequestMessageDO;

import java.util.UUID;

/**
 * A factory that produces message requests that are used by the different services (file, session, expression, etc.)
 */
public final class RequestFactory2 {

    /**
     * Each factory instance builds its own converter once, in the constructor.
     */
    public final Gson converter;
    
    public RequestFactory2() {
        GsonBuilder converterBuilder = new GsonBuilder();
        converter = converterBuilder.create();
    }

    /**
     * Creates a message request for getting current user data.
     * @return A message request with a current user message.
     * @param computeSessionId The compute session id to be passed along to the MS server.
     */
    public static MessageRequest createCurrentUserRequest(String computeSessionId) {
        final CurrentUserRequestMessageDO requestMessage = new CurrentUserRequestMessageDO();
        requestMessage.setUuid(UUID.randomUUID().toString());
        requestMessage.setComputeSessionId(computeSessionId);
        // The API version is fixed to the network failure tolerance version and is not taken from
        // the caller.
        requestMessage.setApiVersion(MessageApiVersionConstants.EPWS_NETWORK_FAILURE_TOLERANCE_VERSION.getApiVersion());
        // Unlike the other requests here, this one uses the ADAPTER executor and the two-argument
        // MessageRequest constructor.
        return new MessageRequest(requestMessage, ExecutorKind.ADAPTER);
    }
    
    /**
     * Creates a message request that is used to get a list of files that matches the parameters provided.
     * @param folder The folder from where the file(s) are sought.
     * @param extension The extension that all returned files must have.
     * @param apiVersion The apiVersion to be passed along to the MS server.
     * @return A message request with the file query message.
     */
    public static MessageRequest createListFileRequest(String folder, String extension, String apiVersion) {
        final ListFileRequestMessageDO message = new ListFileRequestMessageDO();
        message.setUuid(UUID.randomUUID().toString());
        message.setFileInfo(new FileInfoDO(folder));
        message.setApiVersion(apiVersion);
        return new MessageRequest(message, ExecutorKind.WORKER, true);
    }
    
    /**
     * Creates a message request that will change the current folder for the current session. If the input is null
     * or empty, then instead of setting the folder, the request will simply query the current folder.
     * @param uuid The new path that the current folder should be changed to. If the new path is null or empty, instead of
     *        requesting the current folder be changed, the current folder is simply queried.
     * @param apiVersion The apiVersion to be passed along to the MS server.
     * @return Returns a message request that asks for the current folder to be changed to the input path.
     */
    public static MessageRequest createCurrentFolderRequest(String uuid, String apiVersion) {
        final CurrentFolderRequestMessageDO message = new CurrentFolderRequestMessageDO();
        message.setUuid(UUID.randomUUID().toString());
        // For null or "" no change target is set, so the request only queries the current folder.
        // getChangeTo only reads and changes nothing.
        if ((uuid == null) || uuid.equals("")) {
            message.getChangeTo();
        }
        else {
            message.setChangeTo(uuid);
        }
        // A null or empty apiVersion is never passed to setApiVersion.
        if (apiVersion != null && !apiVersion.equals("")) {
            message.setApiVersion(apiVersion);
        }
        return new MessageRequest(message, ExecutorKind.WORKER, true);
    }

    /**
     * Makes sure the input string can be parsed into an integer.
     * @param input The input string to test.
     * @return True if the input string can be parsed into an integer; otherwise, false.
     */
    public static boolean isInteger(String input) {
        try {
            // parseInt is strict. "42", "-7" and "+5" give true, while null, " 42", "4.0" and
            // "2147483648" (one past Integer.MAX_VALUE) give false.
            Integer.parseInt(input);
            return true;
        }
        catch (NumberFormatException e) {
            return false;
        }
    }
}
