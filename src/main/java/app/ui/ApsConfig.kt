/*
 * Holds the endpoint, user and token settings used to build an ApsClient.
 */
package app.ui

data class ApsConfig(
    val authNZEndPoint: String,
    val wsEndPoint: String,
    val user: String,
    val mwaToken: String,
)
