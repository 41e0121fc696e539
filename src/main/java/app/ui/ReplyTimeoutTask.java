package app.ui;

import app.ui.ReplyRegistry.PendingReply;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Scheduled task; runs when an owner's reply-time has elapsed.
 */
public final class ReplyTimeoutTask implements Runnable {
    /** The {@code PendingReply}. */
    private PendingReply pendingReply;

    /** The {@code Request}. */
    private Request2 request;

    /** The {@code Message}. */
    private Message3 message;

    /** The base time in milliseconds. */
    private long baseTime;

    /** The delay value. */
    private Long delay;

    /** The atomic future reference. */
    private AtomicReference futureRef;

    /**
     * Ctor; captures the initial state.
     * @param pendingReply_ The {@code PendingReply}.
     * @param request_ The {@code Request}.
     * @param message_ The {@code Message}.
     * @param baseTime_ The base time in milliseconds.
     * @param delay_ The delay value.
     * @param futureRef_ The atomic future reference.
     */
    public ReplyTimeoutTask(
            PendingReply pendingReply_,
            Request2 request_,
            Message3 message_,
            long baseTime_,
            Long delay_,
            AtomicReference futureRef_
            ) {
        pendingReply = pendingReply_;
        request = request_;
        message = message_;
        baseTime = baseTime_;
        // run unboxes delay, so a null delay throws NullPointerException there. Example: base 5000
        // and delay 2000 report 7000 ms waited.
        delay = delay_;
        // Shared with the scheduler, which swaps in each new future.
        futureRef = futureRef_;
    }

    /**
     * Implementation of Runnable interface.
     */
    @Override
    public final void run() {
        // Handle the expired reply with the accumulated waiting time.
        pendingReply.onReplyTimeout(request, message, baseTime + delay, futureRef);
    }
}
