package app.ui;

/**
 * Handles server interactions involved in setting preferences.
 */
public final class SetPreferenceTask extends DialogTask
{
    private final boolean getFigs;
    private final String params;
    private final String command;


    public SetPreferenceTask(MobileSessionManager manager, String message, boolean getFigs, String command,
                             String params)
    {
        // No progress dialog is shown and the task is not cancelable.
        super(manager, false, true, message, false);

        this.getFigs = getFigs;
        this.params = params;
        this.command = command;
    }


    /** @inheritDoc */
    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
    }


    /**
     * Sends the setPreference request on the background thread.
     *
     * @return Always null
     */
    @Override
    protected final Object doWork()
    {
        // A task cancelled before it runs sends no preference.
        if (!isCancelled())
        {
            // Send the setPreference request
            manager.setPreference(this.getFigs, this.command, this.params);
        }
        // The result is unused; onPostExecute below only dismisses the dialog and sends nothing.
        return null;
    }


    /** @inheritDoc */
    @Override
    protected final void onPostExecute(Object contents)
    {
        // Hide progress dialog if possible
        if (this.progressDialog != null)
        {
            try
            {
                this.progressDialog.dismiss();
            }
            catch (IllegalArgumentException e)
            {
                ;
            }
        }
    }
}
