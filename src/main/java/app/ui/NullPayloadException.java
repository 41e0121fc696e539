/*
 * Signals a null payload after JSON conversion, with a default or caller-given message.
 */
package app.ui;

public final class NullPayloadException extends ServiceException
{
    public NullPayloadException()
    {
        super("Null payload after converting json response to payload.");
    }

    public NullPayloadException(String msg)
    {
        super(msg);
    }
}
