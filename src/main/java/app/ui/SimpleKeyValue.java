/*
 * KeyValue with no setters, holding the key and value passed to its constructor; either may be
 * null, since nothing checks them.
 */
package app.ui;

public final class SimpleKeyValue implements KeyValue
{
    private String key;
    private Object value;
    
    public SimpleKeyValue(final String key, final Object value) {
        this.key = key;
        this.value = value;
    }
    
    @Override
    public final String getKey() {
        return this.key;
    }
    
    @Override
    public final Object getValue() {
        return this.value;
    }
}
