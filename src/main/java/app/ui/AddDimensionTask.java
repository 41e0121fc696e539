package app.ui;

/**
 * AddDimensionTask is an asynchronous task that passes a dimension name and its values to the session.
 */
public final class AddDimensionTask extends DialogTask<Void,Void,Object> {

    private final String dimensionName;
    private final String[] values;

    /**
     * Construct an asynchronous task for adding a dimension with the given values.
     */
    public AddDimensionTask( final MobileSessionManager mm, final String dimensionName, final String[] values ) {
        super( mm );
        this.dimensionName = dimensionName;
        this.values = values;
    }

    @Override
    protected Object runInBackground() {
        // If the task is cancelled or has no session, the task does nothing.
        if ( !isCancelled() && session != null ) {
            try {
                // A ServiceException is swallowed, and the task returns null either way. Callers
                // cannot tell whether the dimension was added.
                session.addDimension( dimensionName, values );
            }
            catch ( ServiceException e ) {
                // Ignore result if not success.
            }
        }
        return null;
    }

    @Override
    public void setSession( final MobileSessionManager session ) {
        super.setSession( session );

        // Set the object's session again after the super invocation.
        this.session = session;
    }
    
    @Override
    protected Object doInBackground( final Void ... unused ) {
        // The work runs directly on the background call, so the result is always null.
        return runInBackground();
    }
}
