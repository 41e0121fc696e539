package app.ui;

/**
 * Wraps a value with a flag, false at first, that marks it handled.
 */
public final class Consumable<T> {

    public final T value;

    public boolean consumed;

    public Consumable(T v) {
        this.value = v;
    }

    /** The value the first time it is asked for, null after: it is handled once. */
    public T getOnlyIfUnconsumed() {
        if (consumed) {
            return null;
        }
        consumed = true;
        return value;
    }

}
