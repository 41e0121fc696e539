package app.ui;

import com.mathworks.matlabserver.jsonconverter.JsonResponsePayload;

import java.util.ArrayList;

/**
 * Sync, batch and flush sends return the parsed payload and may throw ServiceException. enqueue
 * and sendAsync only queue the request for the next flush and return the uuid of its first
 * message.
 */
public interface RequestSender {

    JsonResponsePayload sendSync(String getJson) throws ServiceException;

    JsonResponsePayload sendBatch(ArrayList<MessageRequest> messageRequests) throws ServiceException;

    String sendAsync(MessageRequest messageRequest);

    String enqueue(MessageRequest messageRequest);

    JsonResponsePayload flush(String uuid) throws ServiceException;

    void addTask(Task task);
}
