package app.ui

/** What MatlabCompleter offers; none is shown while [inString] (the text ends inside a string). */
data class SuggestionResults(val suggestions: List<String>, val inString: Boolean)
