package app.ui;

/**
 * Called to evaluate a command on a separate thread.
 */
public final class EvaluateRunnable implements Runnable
{
    private ExecutionService service;
    private String command;


    public EvaluateRunnable(ExecutionService service, String command)
    {
        this.service = service;
        this.command = command;
    }


    /** @inheritDoc */
    @Override
    public final void run()
    {
        // Get number of threads to use
        ExecutionService s = this.service;
        String command = this.command;

        ExecutionService.FutureFevalDO future;
        // Four threads are requested only when the service supports parallel runs and is
        // multithreaded; otherwise the default count is used.
        if (ExecutionService.supportsParallel() && ExecutionService.isMultiThreaded())
        {
            future = ExecutionService.createRequest(command, 4);
        }
        else
        {
            future = ExecutionService.createRequest(command, ExecutionService.defaultThreads);
        }

        // Queue the request
        s.pendingRequests.add(ExecutionService.toFuture(future));

        ExecutionService.setState(ExecutionService.ExecutionState.EVALUATING);
        ExecutionService.refreshView();
        s.executor.execute(() -> {
            {
                s.runEvaluation();
            }
        });
    }
}
