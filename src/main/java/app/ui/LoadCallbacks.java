package app.ui;

/**
 * Connection events of a pub/sub Subscriber. Messages on a topic go to the Dispatcher that
 * subscribed to it, not through these callbacks.
 */
public interface LoadCallbacks {

    /**
     * The connection is open: subscribe to topics now.
     */
    void onSubscribe(Subscriber subscriber);

    /**
     * The server confirmed the subscription to the topic.
     */
    void onTopicPublished(String topic, Subscriber subscriber);

    /**
     * The subscription to the topic ended.
     */
    void onTopicRemoved(String topic, Subscriber subscriber);

    /**
     * The connection failed for good, or a request on it failed.
     */
    void onFailure(ResultCode resultCode, Subscriber subscriber);

    /**
     * The connection dropped and reconnect attempts have started.
     */
    void onReconnect(Subscriber subscriber);

    /**
     * The connection is open again after onReconnect.
     */
    void onReady(Subscriber subscriber);

    /**
     * The connection is gone: drop the subscriptions.
     */
    void onUnsubscribe(Subscriber subscriber);

    /**
     * The subscriber was closed by its owner.
     */
    void onReset(Subscriber subscriber);
}
