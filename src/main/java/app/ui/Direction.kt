/*
 * Marks a stream as inbound, outbound or of unknown direction.
 */
package app.ui

enum class Direction {
    UNKNOWN,
    INBOUND,
    OUTBOUND
}
