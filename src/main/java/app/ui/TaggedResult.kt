package app.ui

/** The outcome of a request about one sensor log: the log's file name and the error, null on success. */
class TaggedResult(val fileName: String, val error: RequestError?)
