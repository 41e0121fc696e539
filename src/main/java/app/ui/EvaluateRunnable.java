package app.ui;

import com.mathworks.matlabmobile.database.Command;
import com.mathworks.matlabmobile.database.CommandResult;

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
        // The command is stored with the prompt it answers, queued with an empty result, and sent
        // on the service's serial executor once the session takes it.
        ExecutionService s = this.service;
        Command stored = ExecutionService.createCommand(this.command, ExecutionService.getPromptType());
        CommandResult result = ExecutionService.createResult(stored);
        s.pending.add(result);
        ExecutionService.markBusy();
        // Unless another caller (the connection coming back, a finished command) sent it first:
        // then there is nothing to send, and this call would report READY while it runs.
        s.executor.execute(() -> {
            if (s.pending.contains(result)) s.processNextCommand();
        });
    }
}
