package app.ui;

/**
 * Routes a request by id and parameters, reporting through the given subscriber.
 */
public interface Dispatcher {
    public void dispatch(String requestId, Object requestParams, Subscriber subscriber);
}
