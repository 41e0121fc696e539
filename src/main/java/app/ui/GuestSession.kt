package app.ui

/**
 * Declares no members; all behaviour comes from StringDecoder.
 */
object GuestSession : StringDecoder()
