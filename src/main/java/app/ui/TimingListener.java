/*
 * Receives one Timing object, which carries two long values and a RequestError, through onTiming.
 */
package app.ui;

public interface TimingListener {
    void onTiming(Timing timing);
}
