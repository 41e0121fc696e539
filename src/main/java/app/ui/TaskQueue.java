/*
 * Work is ended by finish or fail with a code; await, given a reason, can be interrupted.
 */
package app.ui;

public interface TaskQueue {

    void finish();

    void fail(ResultCode errCode);

    void await(String reason) throws InterruptedException;

}
