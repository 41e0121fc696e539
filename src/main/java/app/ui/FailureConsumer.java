package app.ui;

import app.ui.ReplyRegistry.PendingReply;

import java.util.function.Consumer;

/**
 * Exception consumer; fails the pending reply with the received exception object.
 */
public final class FailureConsumer implements Consumer {
    /** The {@code PendingReply} object. */
    private PendingReply pendingReply;

    /**
     * Ctor; captures the current context.
     * @param pendingReply_ The {@code PendingReply} object.
     */
    public FailureConsumer(PendingReply pendingReply_) {
        pendingReply = pendingReply_;
    }

    /**
     * Fails the request with the specified {@code Throwable} object and
     * the "Failure" reason.
     * @param throwable_ The {@code Throwable} object.
     */
    @Override
    public final void accept(Object throwable_) {
        // "Failure" marks errors passed in, unlike the "Expired" reason the scheduler uses. A
        // non-Throwable argument throws ClassCastException.
        pendingReply.fail((Throwable)throwable_, "Failure");
    }
}
