/*
 * Checked exception for service failures. Besides the standard forms, one constructor also stores
 * a separate detail string, which the other constructors leave null.
 */
package app.ui;

public class ServiceException extends Exception
{

    public String detail;

    public ServiceException() {}

    public ServiceException(String s) {
        super(s);
    }

    public ServiceException(String s, Throwable t) {
        super(s, t);
    }

    public ServiceException(String message, String detail) {

        super(message);
        this.detail = detail;
    }

    public ServiceException(Throwable t) { super(t); }
}
