/*
 * Hops from the completion timer's thread onto the service's serial executor, so finishCommand
 * runs in order with the response handlers queued there.
 */
package app.ui;

final class FinishCommandTask implements Runnable {
    final ExecutionService service;

    FinishCommandTask(ExecutionService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.executor.execute(new Runnable() {
            @Override
            public void run() {
                service.finishCommand();
            }
        });
    }
}
