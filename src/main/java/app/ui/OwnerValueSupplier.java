package app.ui;

import app.ui.ReplyRegistry.PendingReply;

import java.util.function.Supplier;

/**
 * Supplier function; gets the current value associated with the PendingReply context.
 */
public final class OwnerValueSupplier implements Supplier {
    private PendingReply pendingReply;

    public OwnerValueSupplier(PendingReply pendingReply_) {
        pendingReply = pendingReply_;
    }

    @Override
    public final Object get() {
        // Looks up the owner's value on every get call, not once when constructed.
        return ReplyRegistry.ownerValue(pendingReply.owner);
    }
}
