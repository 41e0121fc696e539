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

}
