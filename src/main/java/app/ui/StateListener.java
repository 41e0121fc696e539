/*
 * Listener callbacks; AbstractComponent.changeState calls all of them except onLeave with a
 * key-value.
 */
package app.ui;

public interface StateListener
{
    void onCancel();
    
    void onEnter();
    
    void onEnter(final KeyValue p0);
    
    void onError();
    
    void onLeave();
    
    void onLeave(final KeyValue p0);
}
