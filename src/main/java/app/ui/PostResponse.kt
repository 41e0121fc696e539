package app.ui

/*
    Wrapper for error and response from rest service post
 */
data class PostResponse(val respBody: ByteArray?, val error: DataStreamError)
