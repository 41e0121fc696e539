package app.ui

/**
 * Outcome of an operation, exposed only as an integer code (getCode() from Java). Kotlin enums
 * such as ErrorCode implement it with an overriding code property.
 */
interface ResultCode {

    val code: Int
}
