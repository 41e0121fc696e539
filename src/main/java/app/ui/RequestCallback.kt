package app.ui

/**
 * Hears how a request about a sensor log goes: onSuccess when the server accepted it, onFailure
 * with the final result (whose error is null when the request succeeded).
 */
interface RequestCallback {
    fun onSuccess(result: TaggedResult)

    fun onFailure(result: TaggedResult)
}
