package app.ui

/**
 * Endpoint URLs for the streaming client; create() in ValriRexClient2 fills all four.
 */
data class ValriRexConfig(
    val adminEndPoint: String,
    val pubEndPoint: String,
    val subEndPoint: String,
    val dirServiceEndPoint: String
)
