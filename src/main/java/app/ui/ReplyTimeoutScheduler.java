package app.ui;

import app.ui.ReplyRegistry.PendingReply;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * Execution of reply-time extension signal.
 *
 * A positive delay reschedules the timeout task and extends the waiting for a message's reply;
 * otherwise the pending reply fails as expired.
 */
public final class ReplyTimeoutScheduler implements Consumer {
    /** The {@code PendingReply}. */
    private PendingReply pendingReply;

    /** The {@code Request}. */
    private Request2 request;

    /** The {@code Message}. */
    private Message3 message;

    /** The base time in milliseconds. */
    private long timeout;

    /** The atomic future reference. */
    private AtomicReference futureRef;
    /**
     * Ctor; captures the {@code PendingReply}, {@code Request} and {@code Message} objects,
     * the base-time, and the future reference.
     * @param pendingReply_ The {@code PendingReply} owner.
     * @param request_ The {@code Request} object.
     * @param message_ The {@code Message} object.
     * @param baseTime_ The base time in milliseconds.
     * @param futureRef_ The atomic future reference.
     */
    public ReplyTimeoutScheduler(
            PendingReply pendingReply_,
            Request2 request_,
            Message3 message_,
            long baseTime_,
            AtomicReference futureRef_) {

        pendingReply = pendingReply_;
        request = request_;
        message = message_;
        // Holds the base time; it feeds the rescheduled task and the expiry message.
        timeout = baseTime_;
        futureRef = futureRef_;
    }

    /**
     * Schedules a new timeout task using the owner's scheduler and the delay.
     * Fails the request if the delay is less than or equal to 0.
     * @param delay The delay in milliseconds.
     */
    @Override
    public final void accept(Object delay) {
        // A non-Long argument throws ClassCastException, and null throws NullPointerException.
        long delaymillis = ((Long)delay).longValue();
        // Zero and negative delays both fail the reply rather than rescheduling. Example: base
        // 5000 and delay 3000 run the task after 3000 ms and report 8000.
        if (delaymillis > 0) {
            // Reschedule join of reply message.
            ScheduledFuture scheduledFuture = pendingReply.owner.getScheduler().schedule(
                    new ReplyTimeoutTask(pendingReply, request, message, timeout, // Base time carried to the task
                            ((Long)delay).longValue(),  // The extra delay is added to the base time
                            futureRef),
                    delaymillis, TimeUnit.MILLISECONDS);
            // Swap in the new task and keep the previous one for logging.
            ScheduledFuture oldTask = (ScheduledFuture) futureRef.getAndSet(scheduledFuture);
            // The check keeps the hex formatting of both hash codes from running when debug is
            // off.
            if (ReplyRegistry.getLogger().isDebugEnabled()) {
                ReplyRegistry.getLogger().debug(
                        "Extended waiting for message reply, {} ms, oldTask@{}, newTask@{}",
                        delaymillis,
                        Integer.toHexString(oldTask.hashCode()),
                        Integer.toHexString(scheduledFuture.hashCode()));
            }
        }
        else {
            // The message states the base time, not the delay, e.g. "Network delay expired: 5000
            // ms", and uses reason "Expired".
            pendingReply.fail(
                    new TimeoutException(
                        new StringBuilder(
                            "Network delay expired: "
                        ).append(timeout
                        ).append(" ms").toString()),
                    "Expired"
            );
        }
    }
}
