/*
 * Calls the manager's setTimeout with a null Long when run, and discards any ServiceException so
 * that failures go unreported.
 */
package app.ui;

/**
 * Runnable that resets the session timeout of the MobileSessionManager.
 */
public final class ResetTimeoutRunnable implements Runnable
{
    private MobileSessionManager manager;


    public ResetTimeoutRunnable(MobileSessionManager manager)
    {
        this.manager = manager;
    }


    @Override
    public final void run()
    {
        MobileSessionManager mgr = this.manager;
        try
        {
            mgr.setTimeout((Long)null);
        }
        catch (ServiceException e)
        {
        }
    }
}
