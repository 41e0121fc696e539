/*
 * Contract to subscribe and unsubscribe handlers, and publish payloads, under a string key.
 */
package app.ui;

public interface EventBus
{
    void subscribe(final String p0, final EventHandler p1);
    
    void unsubscribe(final String p0, final EventHandler p1);
    
    void publish(final String p0, final Object p1);
}
