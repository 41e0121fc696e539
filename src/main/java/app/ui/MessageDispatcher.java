/*
 * Collects MessageRequests in a shared queue, posts them as one JSON payload when flushed, and
 * checks the parsed response for faults before returning it. enqueue and sendAsync only append to
 * the queue and hand back the first message's uuid. flush drains everything queued so far into a
 * single payload, sendBatch posts a given list without touching the queue, and sendSync posts JSON
 * that is already serialized. Both enqueue and drain lock the RequestBatch object, so requests
 * added during a flush go into the next one. A payload goes to the direct endpoint only when every
 * drained request is async and that endpoint is set; otherwise it goes to the adapter URL.
 */
package app.ui;

import android.text.TextUtils;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;
import com.mathworks.matlabserver.jsonconverter.JsonRequestPayload;
import com.mathworks.matlabserver.jsonconverter.JsonResponsePayload;

import java.util.ArrayList;
import java.util.UUID;

public final class MessageDispatcher implements RequestSender {
    /**
     * Shared by every instance; parse, send and sendSync all use it for JSON conversion.
     */
    private static final ResponseMessageCodec codec = new ResponseMessageCodec(new MessageClassRegistry());

    private final RequestBatch batch;
    private final ServiceEndpointBase endpoint;
    /**
     * Optional hook, replaced on each addTask call. send runs it just before posting a batched
     * payload to the direct endpoint, and never for adapter posts.
     */
    private Task task = null;

    public MessageDispatcher(ServiceEndpointBase endpoint1) {
        endpoint = endpoint1;
        batch = new RequestBatch();
    }

    @Override
    public final void addTask(Task t) {
        task = t;
    }

    @Override
    public final String enqueue(MessageRequest messageRequest) {
        synchronized (batch) {
            batch.requests.add(messageRequest);
        }

        // The uuid is read after the lock is released. A request with a null or empty message list
        // is still queued, but this method then returns null.
        final ArrayList<AbstractMessageDO> messages = messageRequest.messages;
        if (messages != null && messages.size() > 0) {
            return messages.get(0).getUuid();
        }

        return null;
    }

    @Override
    public final JsonResponsePayload flush(final String uuid)  throws ServiceException {
        // The caller's uuid labels the whole payload, not any single message. Everything queued by
        // any thread up to the drain goes out in this one post.
        return send(batch, uuid);
    }

    public static <T> T parse(String json, Class<T> type) {
        return codec.converter.fromJson(json, type);
    }

    /**
     * Queues the request for the next flush and returns the uuid of its first message, as
     * enqueue does.
     */
    @Override
    public final String sendAsync(MessageRequest messageRequest) {
        return enqueue(messageRequest);
    }

    /**
     * Posts an already serialized payload on its own, without the queued requests, to the direct
     * URL when one is configured and otherwise to the adapter URL.
     */
    @Override
    public final JsonResponsePayload sendSync(final String json) throws ServiceException {
        final String url = !TextUtils.isEmpty(endpoint.moshEndpoint) ? endpoint.moshEndpoint : adapterUrl();
        return check(codec.parse(endpoint.urlBuilder.post(url, json, null)));
    }

    private String adapterUrl() {
        // Adds a slash only when the base lacks one, so "/api" and "/api/" both give
        // "/api/mobileadapter/messageservice/json". An empty or null base gives a null URL.
        return !TextUtils.isEmpty(endpoint.baseUrl) ?
                endpoint.baseUrl + (endpoint.baseUrl.endsWith("/") ? "" : "/") + "mobileadapter/messageservice/json" :
                null;
    }

    private JsonResponsePayload send(final RequestBatch reqBatch, final String uuid) throws ServiceException {
        RequestBatch.BatchPayload requestedMessages = reqBatch.drain();

        final JsonRequestPayload requestPayload = new JsonRequestPayload();
        requestPayload.setUuid(uuid);
        requestPayload.setMessages(requestedMessages.messages);

        final String url;
        // A single request with async false in the drained batch sends the whole payload to the
        // adapter URL instead.
        if (requestedMessages.batched && !TextUtils.isEmpty(endpoint.moshEndpoint)) {
            if (task != null) {
                task.run();
            }
            url = endpoint.moshEndpoint;
        } else {
            url = adapterUrl();
        }

        // The third post argument is the smallest sequence among the drained requests, or null
        // when none of them carried one.
        return check(codec.parse(endpoint.urlBuilder.post(
                url, codec.converter.toJson(requestPayload, JsonRequestPayload.class),
                requestedMessages.sequence)));
    }

    private static JsonResponsePayload check(final JsonResponsePayload responsePayload) throws ServiceException {

        // The checks run in this order, so a payload that has a fault but no messages reports the
        // fault rather than the missing messages.
        if (responsePayload == null) {
            throw new NullPayloadException();
        }

        if (responsePayload.getFault() != null) {
            // Only the IOError fault code maps to FileIoException. Every other fault becomes a
            // ServiceException carrying the server's message and code.
            if ("FileService.IOError".equals(responsePayload.getFault().getFaultCode())) {
                throw new FileIoException();
            }
            throw new ServiceException("Fault detected in the payload:" +
                    responsePayload.getFault().getMessage(), responsePayload.getFault().getFaultCode());
        }

        if (responsePayload.getMessages() == null) {
            throw new ServiceException("Null message after parsing json response.");
        }

        return responsePayload;
    }

    @Override
    public final JsonResponsePayload sendBatch(final ArrayList<MessageRequest> requests)  throws ServiceException {
        // A fresh batch keeps these requests apart from the shared queue, which this call leaves
        // untouched. The payload gets a new random uuid.
        RequestBatch batchRequest = new RequestBatch();
        for (MessageRequest request : requests) {
            synchronized (batchRequest) {
                batchRequest.requests.add(request);
            }
        }

        return send(batchRequest, UUID.randomUUID().toString());
    }

    final class RequestBatch {
        private MessageDispatcher dispatcher = MessageDispatcher.this;
        final ArrayList<MessageRequest> requests = new ArrayList<>();

        public RequestBatch() {}

        public final BatchPayload drain() {
            final BatchPayload payload;
            synchronized (this) {
                payload = new BatchPayload();

                for (final MessageRequest request : requests) {
                    for (final AbstractMessageDO message : request.messages) {
                        // Messages from all requests are merged into one container, keyed by their
                        // runtime class.
                        payload.messages.add(message.getClass(), message);
                    }

                    if (payload.executorKind != ExecutorKind.ADAPTER) {
                        payload.executorKind = request.executor;
                    }

                    // batched starts true and only ever flips to false, so one synchronous request
                    // makes the whole payload unbatched.
                    if (!request.async) {
                        payload.batched = false;
                    }

                    // Keeps the smallest non-null sequence: requests carrying 7, none and 3 yield
                    // 3.
                    if (request.sequence != null) {
                        if (payload.sequence == null) {
                            payload.sequence = request.sequence;
                        } else {
                            payload.sequence = Math.min(request.sequence, payload.sequence);
                        }
                    }
                }

                // Clearing happens inside the same lock that enqueue takes, so no request can be
                // added between reading the list and clearing it.
                requests.clear();
            }

            return payload;
        }

        public final class BatchPayload {
            private RequestBatch batch = RequestBatch.this;
            final MessageContainer messages = new MessageContainer();
            ExecutorKind executorKind = ExecutorKind.ADAPTER;
            boolean batched = true;
            Long sequence;
        }
    }
}
