package app.ui;

/**
 * Execution requests. The implementation sends each one asynchronously to the WORKER executor.
 */
public interface FunctionEvalService extends ResponseProcessor
{

    String interrupt();

    String eval(String cmd, int populace);

    String feval(String function, String[] args, int nargOut, int priority);
}
