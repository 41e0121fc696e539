package app.ui

/**
 * The ConnectionState enum class represents the different connection states for a connection.
 */
enum class ConnectionState(var code: Int) {
  /**
   * code is a var, so a change shows through every reference to that constant.
   */
  Disconnected(0x0000),
  Disconnecting(0x0001),
  Connecting(0x0002),
  Connected(0x0003),
  Reconnecting(0x0004),
  FatallyDisconnected(0x0005),
  Closed(0x0006)
}
