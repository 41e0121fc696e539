/*
 * Reports a connection state snapshot and sends keyed requests that return a ResultCode.
 */
package app.ui;

public interface Session2 {

    public ConnectionState snapshot();

    public ResultCode request(String key, Object body);

}
