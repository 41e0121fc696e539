package app.ui;

public final class Timing {
    public long startTime;
    public long endTime;
    public RequestError error;

    /**
     * Arguments come as endTime then startTime, the reverse of the field order.
     */
    public Timing(final long endTime, final long startTime, final RequestError error) {
        super();
        this.startTime = startTime;
        this.endTime = endTime;
        this.error = error;
    }

    /** The storage quota of a usage reply, which fetchUsage passes as the first argument. */
    public final long getUsageQuota() {
        return endTime;
    }

    /**
     * Returns -1 while endTime is not positive.
     */
    public final long getElapsed() {
        return endTime > 0 ? endTime - startTime : -1;
    }
}
