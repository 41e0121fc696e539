/*
 * Thrown by bindHandlers when a client response handler it needs is still null.
 */
package app.ui;

public final class MissingHandlerException extends ServiceException
{
    public MissingHandlerException(String handlerName)
    {
        super("Required response handler must be implemented and registered:" + handlerName);
    }
}
