package app.ui;

/**
 * Receives the messages of the topics it is subscribed to, with the connection they came on.
 */
public interface Dispatcher {
    public void onMessage(String topic, Object message, Subscriber subscriber);
}
