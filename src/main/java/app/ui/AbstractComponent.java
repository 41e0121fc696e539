/*
 * Tracks an integer state for a component and notifies registered listeners when it changes.
 * changeState stores the new state first and then calls each listener in registration order,
 * picking the callback from the new state and the extra code n. Because the field is set before
 * the loop, isFinished and isActive already report the new state while listeners run.
 */
package app.ui;

import java.util.ArrayList;

public abstract class AbstractComponent implements Component
{
    public int state;
    public ArrayList<StateListener> listeners;
    
    public AbstractComponent() {
        this.state = 0;
        this.listeners = new ArrayList<StateListener>();
    }
    
    @Override
    public final void addStateListener(final StateListener stateListener) {
        this.listeners.add(stateListener);
    }
    
    /**
     * State 0 sends onEnter with the key-value. State 3 sends onLeave when n is 0 or 2, and plain
     * onEnter otherwise. State 4 sends onCancel unless n is also 4, and state 5 sends onError. Any
     * other state, including 1 and 2, notifies no one. For example, changeState(3, 1, kv) stores 3
     * and calls onEnter() on every listener.
     */
    public final void changeState(final int state, final int n, final KeyValue keyValue) {
        this.state = state;
        // The list is iterated directly, so a listener that registers another listener from inside
        // its callback makes the loop throw ConcurrentModificationException.
        for (final StateListener stateListener : this.listeners) {
            switch (state) {
                case 0: {
                    stateListener.onEnter(keyValue);
                    break;
                }
                case 3: {
                    switch (n) {
                        case 0:
                        case 2: {
                            stateListener.onLeave();
                            break;
                        }
                        default: {
                            stateListener.onEnter();
                            break;
                        }
                    }
                    break;
                }
                case 4: {
                    switch (n) {
                        case 4: {
                            break;
                        }
                        default: {
                            stateListener.onCancel();
                            break;
                        }
                    }
                    break;
                }
                case 5: {
                    stateListener.onError();
                    break;
                }
            }
        }
    }
    
    @Override
    public final boolean isFinished() {
        return this.state == 3;
    }
    
    /**
     * Active covers states 2 through 5, so a finished component in state 3 also counts as active.
     */
    public final boolean isActive() {
        return this.state == 2 || this.state == 3 || this.state == 4 || this.state == 5;
    }
}
