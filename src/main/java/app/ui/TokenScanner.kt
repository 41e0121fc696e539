package app.ui

/**
 * Scans server-language source into one token stream for MatlabCompleter: the types (ids of
 * MatlabTokenTable) and texts of the tokens of all lines in order, each line ending in its
 * end-of-line token. The lines are scanned by the editor's LineTokenizer.
 */
class TokenScanner {
    private val lines = LineTokenizer()

    /** The scanner state at the start of each scanned line; [0] is the state of a new text. */
    val stateStack: List<ParserState> get() = lines.states
    val tokenTypes: MutableList<Int> = ArrayList()
    val tokenTexts: MutableList<String> = ArrayList()

    /** Scans the lines of [text] as lines [firstLine] on, the first one opening in [state]. */
    fun scan(text: String, firstLine: Int, state: ParserState) {
        text.split("\n").forEachIndexed { i, line ->
            lines.parseLine(line, firstLine + i, if (i == 0) state else lines.states[firstLine + i])
        }
    }

    /** Collects the tokens of the scanned lines, in order, into [tokenTypes] and [tokenTexts]. */
    fun finish() {
        for (line in lines.tokensByLine.keys.sorted()) {
            for (token in lines.tokensByLine[line]!!) {
                tokenTypes.add(token.type)
                tokenTexts.add(token.value)
            }
        }
    }
}
