/*
 * Runs code on the session through eval, feval and interrupt, and handles their responses.
 */
package app.ui;

public interface FunctionEvalService extends ResponseProcessor
{
    String eval(String command, int displayContext);

    String feval(String function, String[] args, int nargOut, int priority);

    String interrupt();
}
