package app.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * The connection events of the session's pub/sub dispatcher, passed to every part that shares
 * it: the command window first, as they come, then the other parts (workspace browser, variable
 * editor) on the main thread, where they set their observable values.
 */
public final class SessionCallbacks implements LoadCallbacks {
    private final LoadCallbacks commandWindow;
    private final List<LoadCallbacks> parts;
    private final Handler main = new Handler(Looper.getMainLooper());

    public SessionCallbacks(LoadCallbacks commandWindow, List<LoadCallbacks> parts) {
        this.commandWindow = commandWindow;
        this.parts = parts;
    }

    private interface Event {
        void send(LoadCallbacks callbacks);
    }

    private void pass(Event event) {
        event.send(commandWindow);
        for (LoadCallbacks part : parts) {
            main.post(() -> event.send(part));
        }
    }

    @Override
    public void onSubscribe(Subscriber subscriber) {
        pass(c -> c.onSubscribe(subscriber));
    }

    @Override
    public void onTopicPublished(String topic, Subscriber subscriber) {
        pass(c -> c.onTopicPublished(topic, subscriber));
    }

    @Override
    public void onTopicRemoved(String topic, Subscriber subscriber) {
        pass(c -> c.onTopicRemoved(topic, subscriber));
    }

    @Override
    public void onFailure(ResultCode resultCode, Subscriber subscriber) {
        pass(c -> c.onFailure(resultCode, subscriber));
    }

    @Override
    public void onReconnect(Subscriber subscriber) {
        pass(c -> c.onReconnect(subscriber));
    }

    @Override
    public void onReady(Subscriber subscriber) {
        pass(c -> c.onReady(subscriber));
    }

    @Override
    public void onUnsubscribe(Subscriber subscriber) {
        pass(c -> c.onUnsubscribe(subscriber));
    }

    @Override
    public void onReset(Subscriber subscriber) {
        pass(c -> c.onReset(subscriber));
    }
}
