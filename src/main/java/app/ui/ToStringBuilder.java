/*
 * Starts with the owner's simple class name and a brace; each add appends one pair, and toString
 * adds the closing brace without changing the buffer.
 */
package app.ui;

/**
 * Builds "SimpleName{name=value, name=value}" for toString() of data objects.
 */
public final class ToStringBuilder {

    private final StringBuilder builder;
    private boolean first = true;

    private ToStringBuilder(Object owner) {
        builder = new StringBuilder(owner.getClass().getSimpleName()).append('{');
    }

    public static ToStringBuilder of(Object owner) {
        return new ToStringBuilder(owner);
    }

    public ToStringBuilder add(String name, Object value) {
        // Only pairs after the first get a separator, so add("a", 1).add("b", 2) gives "X{a=1,
        // b=2}".
        if (!first) {
            builder.append(", ");
        }
        first = false;
        builder.append(name).append('=').append(value);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString() + '}';
    }
}
