package app.ui

/**
 * What the line scanner carries from the end of one line to the start of the next: [state] is
 * [TokenParser.NORMAL] between statements and non-zero while a statement, block comment or
 * bracketed list goes on; [context] is the depth of open brackets or block comments.
 */
class ParserState(var state: Int, var context: Int) {
    fun assign(other: ParserState) {
        state = other.state
        context = other.context
    }
}
