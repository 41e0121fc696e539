package app.ui;

import app.ui.ReplyRegistry.PendingReply;

import java.util.function.Supplier;

/**
 * Predicate function; determines the active-status of the {@code PendingReply} object.
 */
public final class OwnerActiveSupplier implements Supplier {
    /** The {@code PendingReply} object. */
    private PendingReply pendingReply;

    /**
     * Ctor; captures the current owner context.
     * @param pendingReply_ The {@code PendingReply} object.
     */
    public OwnerActiveSupplier(PendingReply pendingReply_) {
        pendingReply = pendingReply_;
    }

    /** Implementation of Supplier interface.*/
    @Override
    public final Object get() {
        // Identity check: true only while this exact instance is the owner's active reply; the
        // result is a boxed Boolean.
        return pendingReply == ReplyRegistry.activeReply(pendingReply.owner);
    }
}
