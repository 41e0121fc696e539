package app.ui;

import app.ui.ReplyRegistry.PendingReply;

import java.util.function.Supplier;

/**
 * Predicate function; determines whether the {@code PendingReply} object is active and then clears it.
 */
public final class OwnerCheckAndClearSupplier implements Supplier {
    /** The {@code PendingReply} object. */
    private PendingReply pendingReply;

    /**
     * Ctor; captures the current owner context.
     * @param pendingReply_ The {@code PendingReply} object.
     */
    public OwnerCheckAndClearSupplier(PendingReply pendingReply_) {
        pendingReply = pendingReply_;
    }

    /** Implementation of Supplier interface.*/
    @Override
    public final Object get() {
        boolean active = (pendingReply == ReplyRegistry.activeReply(pendingReply.owner));
        if (active) {
            // Clears only when this instance is active, so a newer reply registered for the same
            // owner is left in place.
            ReplyRegistry.clearActiveReply(pendingReply.owner);
        }
        return active;
    }
}
