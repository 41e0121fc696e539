package o;

/**
 * The kinds of cloud task the machine requests start.
 */
public enum CloudTaskType {
    CLOUD_MACHINE_CREATE,
    CLOUD_MACHINE_TERMINATE
}
