package app.ui;

/**
 * State of the connector on the compute session, as a connector-status reply names it (matched
 * after upper-casing).
 */
public enum ConnectorStatus {
    STARTING,
    RUNNING,
    STOPPED
}
