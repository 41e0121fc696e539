/*
 * Selects which of two executors a MessageRequest targets; FunctionEvalServiceImpl always picks
 * WORKER.
 */
package app.ui;

public enum ExecutorKind
{
    ADAPTER,
    WORKER
}
