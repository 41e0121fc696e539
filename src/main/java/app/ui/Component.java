/*
 * Component contract that adds start, property setting, state listeners and a finished check to
 * the event bus methods.
 */
package app.ui;

import java.util.Map;

public interface Component extends EventBus
{
    void start();
    
    void setProperties(final Map<String, Object> p0);
    
    void addStateListener(final StateListener p0);
    
    boolean isFinished();
}
