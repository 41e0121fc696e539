/*
 * Runs an empty background step and, once it completes, notifies every array parser from the
 * manager's response list provider. The stage chosen at construction decides the notification:
 * PRE_ASSOCIATE asks each parser to parse its array, and POST_ASSOCIATE tells each parser its
 * array is ready.
 */
package app.ui;

import java.util.Collection;

/**
 * AssociateTask is an async task run around an associate event. When it completes, it notifies the
 * array parsers of the pre-associate or post-associate stage.
 */
public final class AssociateTask extends DialogTask<Void, Void, Void> {

//--------------------------------------------------------------------------------------------------------------------------------
    public enum AssociateStage {
        PRE_ASSOCIATE,
        POST_ASSOCIATE
    }
//--------------------------------------------------------------------------------------------------------------------------------
    final AssociateStage stage;
    
    public AssociateTask(final MobileSessionManager mobileSessionManager, final String associateTaskName, final AssociateStage stage ) {
        super(mobileSessionManager, false, true, associateTaskName, false);
        this.stage = stage;
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute( final Object result ) {
        super.onPostExecute( result );

        // The stage is fixed at construction, so one task only ever drives one of the two parser
        // callbacks; a null stage would throw NullPointerException at this switch.
        switch (stage) {
            case PRE_ASSOCIATE: {
                // The parsers are fetched when the task completes rather than when it is built, so
                // the parsers current at that moment are the ones notified.
                final Collection<ArrayParser> parsers = manager.responseListProvider.getArrayParsers();
                for (final ArrayParser parser : parsers) {
                    parser.parseArray();
                }
                break;
            }
            case POST_ASSOCIATE: {
                final Collection<ArrayParser> parsers = manager.responseListProvider.getArrayParsers();
                for (final ArrayParser parser : parsers) {
                    parser.onArrayReady();
                }
                break;
            }
        }
    }

    protected Object runInBackground() {
        return null;
    }
}
