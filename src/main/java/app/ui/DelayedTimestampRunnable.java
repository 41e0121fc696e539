/*
 * Lowers the manager's session timeout to five less than its current value when run. Connectivity
 * and request-timeout failures are ignored, and other service errors go to the manager's error
 * handler with no task attached.
 */
package app.ui;

/**
 * Runnable that sets the session timeout from the manager's current timeout, less five.
 */
public final class DelayedTimestampRunnable implements Runnable
{
    private MobileSessionManager manager;


    public DelayedTimestampRunnable(MobileSessionManager manager)
    {
        this.manager = manager;
    }


    @Override
    public final void run()
    {
        MobileSessionManager mgr = this.manager;
        try
        {
            // The new value is read from the field at run time, so a timeout of 300 becomes 295.
            mgr.setTimeout(mgr.timeout - 5L);
        }
        catch (NoInternetException e)
        {
            ;
        }
        catch (RequestTimeoutException e)
        {
            ;
        }
        catch (ServiceException e)
        {
            mgr.handleError(e, (DialogTask)null, false);
        }
    }
}
