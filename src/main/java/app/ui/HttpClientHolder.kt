/*
 * Holds the one base OkHttpClient from which ApiClient derives its configured clients.
 */
package app.ui

import okhttp3.OkHttpClient

object HttpClientHolder {
    val client: OkHttpClient = OkHttpClient.Builder().build()
}
