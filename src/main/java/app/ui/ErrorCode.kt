package app.ui

/**
 * The ErrorCode enum class is used to represent the various error codes that can be returned by the application.
 * It implements the ResultCode interface.
 *
 * The enum class is defined with the following error codes:
 * NoError - Represents the success status with a code of 0x0000
 * WebsocketClosed - Represents the error status when the websocket connection is closed with a code of 0x0001
 * AuthError - Represents the error status for authentication errors with a code of 0x0002
 * WebsocketError - Represents the error status for websocket errors with a code of 0x0003
 * GenericError - Represents the error status for generic errors with a code of 0x0004
 * PublishError - Represents the error status for publish errors with a code of 0x0005
 * SubscribeError - Represents the error status for subscribe errors with a code of 0x0006
 * DataFormatError - Represents the error status for data format errors with a code of 0x0007
 * LastError - Represents the last error code that is defined in this enum class with a code of 0x0008
 */

enum class ErrorCode(override val code: Int) :  ResultCode {
    /**
     * Success is checked by comparing code values (result.code == NoError.code), so any ResultCode
     * whose code is 0 counts as success.
     */
    NoError(0x0000),                // success status
    WebsocketClosed(0x0001),
    AuthError(0x0002),
    WebsocketError(0x0003),
    GenericError(0x0004),
    PublishError(0x0005),
    SubscribeError(0x0006),
    DataFormatError(0x0007),
    /**
     * Codes run in declaration order from 0 to 8, and LastError holds the highest.
     */
    LastError(0x0008),
}
