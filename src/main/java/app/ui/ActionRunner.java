package app.ui;

/**
 * Adds nothing to ApiClient and only passes base to it.
 */
public final class ActionRunner extends ApiClient {

    public ActionRunner(fta base) {
        super(base);
    }
}
