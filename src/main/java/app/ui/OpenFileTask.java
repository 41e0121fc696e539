/*
 * Runs on the UI thread to turn an openfile response into an OpenFileResponseDO and pass it to
 * handleOpenFile, or to report an error to every file command listener. The payload is first
 * turned into JSON text, which is parsed into a message object; a parsing failure reports a
 * connection error. When the response carries faults, only the first one is reported, falling back
 * to the connection error text when no message is found for it.
 */
package app.ui;

import com.google.gson.Gson;
import com.google.gson.JsonNull;

import com.mathworks.matlabserver.internalservices.file.OpenFileResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.MessageFaultDO;
import com.mathworks.mlsclient.api.dataobjects.file.OpenFileResponseDO;

import java.util.List;

final class OpenFileTask implements Runnable {
    private final ExecutionService service;
    private final Object payload;

    OpenFileTask(ExecutionService service, Object payload) {
        this.service = service;
        this.payload = payload;
    }

    @Override
    public final void run() {
        OpenFileResponseDO response;
        try {
            Gson gson = new Gson();
            String json;
            // A null payload becomes the JSON null literal, and objects other than strings are
            // serialized with Gson using their runtime class.
            if (payload == null) {
                json = gson.toJson(JsonNull.INSTANCE);
            } else if (payload instanceof String) {
                // the pub/sub client delivers the message as its JSON text
                json = (String) payload;
            } else {
                json = gson.toJson(payload, payload.getClass());
            }

            ExecutionService.describeIncoming("/matlab/eval/response/editor/openfile", json);
            OpenFileResponseMessageDO messageDO = MessageDispatcher.parse(json,
                    OpenFileResponseMessageDO.class);
            response = new OpenFileResponseDO(messageDO);
        } catch (RuntimeException e) {
            e.getMessage();
            String errorMessage = service.sessionManager.activity.getResources().
                    getString(R.string.err_connect);
            for (FileCommandListener listener : service.sessionManager.responseListProvider.getFileCommandListeners()) {
                listener.onFileError(errorMessage, null);
            }
            return;
        }

        List<MessageFaultDO> messageFaults = response.getMessageFaults();
        if (messageFaults != null && messageFaults.size() > 0) {
            // only the first fault is reported
            MessageFaultDO messageFaultDO = messageFaults.get(0);
            if (messageFaultDO != null) {
                String message = FileFaultMessages.getFaultMessage(messageFaultDO,
                                                          service.sessionManager.activity);
                String webMessage = null;
                // An empty fault message is replaced by the connection error; the extra remote
                // message is added only when the connection target is CLOUD, and stays null
                // otherwise.
                if ("".equals(message)) {
                    message = service.sessionManager.activity.getResources().
                            getString(R.string.err_connect);
                    if (ConnectionManager.connectionTarget == ConnectionManager.ConnectionTarget.CLOUD) {
                        webMessage = service.sessionManager.activity.getResources().
                                getString(R.string.err_connect_remote);
                    }
                }
                for (FileCommandListener listener : service.sessionManager.responseListProvider.getFileCommandListeners()) {
                    listener.onFileError(message, webMessage);
                }
            }
        } else {
            // Without faults the response is handed on, and the boolean result is not used.
            ExecutionService.handleOpenFile(response);
        }
    }
}
