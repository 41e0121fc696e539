package app.ui;

/**
 * onError has two overloads, one taking DataStreamError and one taking String, and implementers
 * must provide both.
 */
public interface ProfileCallbacks {

    void onStatusChanged (int status);

    void onLoadComplete();

    void onError (DataStreamError error);

    void onStreamError (String topic, DataStreamError error);

    void onNameChanged (String name);

    void onDataReceived (String topic, DataStreamError data);

    void onValueChanged (String topic, Object value);

    void onError (String msg);

}
