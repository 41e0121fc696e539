package app.ui;

import com.mathworks.matlabserver.jsonconverter.JsonResponsePayload;

import java.util.ArrayList;

/**
 * Sync and batch sends return the parsed payload and may throw ServiceException. sendAsync returns
 * a String instead.
 */
public interface RequestSender {

    JsonResponsePayload sendSync(String getJson) throws ServiceException;

    JsonResponsePayload sendBatch(ArrayList<MessageRequest> messageRequests) throws ServiceException;

    String sendAsync(MessageRequest messageRequest);

    void addTask(Task task);
}
