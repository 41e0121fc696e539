/*
 * Read-only pair made of a string key and a value of any type.
 */
package app.ui;

public interface KeyValue
{
    Object getValue();
    
    String getKey();
}
