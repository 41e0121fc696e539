package app.ui

/**
 * State of a sensing session. Two outcomes are equal when they are of the same kind, so
 * `state != Active()` asks for the kind only.
 */
sealed class Outcome {

    /** Created, its connection not made yet. */
    class Pending : Outcome()

    /** The connection is set up and not yet in use. */
    class Ready : Outcome()

    /** A topic or stream of the session was confirmed. */
    class Busy : Outcome()

    /** The connection dropped and is being made again. */
    class Active : Outcome()

    /** A producer of the session was activated. */
    class Cancelled : Outcome()

    /** The connection is gone. */
    class Failed : Outcome()

    /** The server refused the credentials. */
    class Unauthorized : Outcome()

    /** The connection ended with the error in result. */
    class Connected(val result: Any?) : Outcome()

    override fun equals(other: Any?): Boolean = other != null && other.javaClass == javaClass

    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String = javaClass.simpleName
}
