package app.ui;

/**
 * Events of the pub/sub socket client, in terms of its protocol frames.
 */
public interface ProfileCallbacks {

    /**
     * The server accepted the connection (openConnection answered without fault).
     */
    void onOpen();

    void onError(DataStreamError error);

    void onSubscribed(String topic);

    void onSubscribeError(String topic, DataStreamError error);

    /**
     * A publish to the topic was refused.
     */
    void onTopicError(String topic, DataStreamError error);

    void onUnsubscribed(String topic);

    /**
     * A message delivered on a topic (the topic without the connection's namespace).
     */
    void onMessage(String topic, Object payload);

    /**
     * The socket closed with the given close code.
     */
    void onClosed(int code);
}
