package app.ui;

/**
 * A Session2 that receives string results for requests it subscribes to.
 */
public interface Subscriber extends Session2 {
    public void report(String result);

    ResultCode subscribe(String requestId, Dispatcher dispatcher);

    void complete();
}
