/*
 * Callback that receives one key-value pair each time it is invoked.
 */
package app.ui;

public interface EventHandler
{
    void handle(final KeyValue p0);
}
