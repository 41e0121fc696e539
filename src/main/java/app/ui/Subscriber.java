package app.ui;

/**
 * A pub/sub connection: topics are subscribed with the dispatcher that receives their messages,
 * and messages are published to topics.
 */
public interface Subscriber {

    ConnectionState snapshot();

    ResultCode subscribe(String topic, Dispatcher dispatcher);

    void unsubscribe(String topic);

    ResultCode publish(String topic, Object message);

    /**
     * Drops the connection and everything held for it; the subscriber cannot be used again.
     */
    void release();
}
