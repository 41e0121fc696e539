/*
 * Computes and applies the indentation of one editor line from the tokens and per-line parser
 * states of a Lexer that is tokenized once, at construction. indentLine picks a base offset from
 * the line's starting parser state, using continuationIndent or keywordIndent. computeIndent then
 * derives the column, either from the opener that encloses a branch, END or nested FUNCTION
 * keyword, or by walking back to the previous meaningful token and counting block nesting on its
 * line. When the result differs from the current indent, the line is rewritten in both TextLines
 * and the CodeEditText, and TextLines is re-split from the editor text.
 */
package app.ui

/**
 * 에디터의 자동 들여쓰기 담당
 */

class AutoIndenter(
    private val myEditText : CodeEditText,
    val lines: TextLines
) {
    /**
     * Shares the same TextLines, so token and state lookups below read whatever tokenize() last
     * produced for it.
     */
    val lexer = Lexer(lines)

    /**
     * Column chosen for the line, plus whether the text was edited to reach it.
     */
    class IndentResult(var indent: Int, var changed: Boolean)

    init {
        // Tokens and states exist only after this runs; every lookup below reads them.
        lexer.tokenize()
    }

    /**
     * Returns null for an empty line, or when only white tokens precede an empty or missing token,
     * since nextToken stops at either.
     */
    fun findNonWhiteToken(line: Int) : Token? {
        var token = lexer.tokenizer.firstNonEmptyToken(line)

        while (token != null)  {
            if (token.type == MatlabTokenTable.tokenIds["WHITE"]) {
                token = lexer.tokenizer.nextToken(token)
            } else {
                break
            }
        }
        return token
    }

    private fun continuationIndent(line: Int): Int {
        val state = if (line > 0)
            lexer.tokenizer.states[line - 1] else null
        // no extra indent when the previous line starts in a non-zero parser state
        return if (state != null && state.state != 0) 0 else 4
    }


    /**
     * Walks back over empty lines; if the nearest non-empty earlier line started in a non-zero
     * state, this line ends a continuation and gets -4 to undo it, otherwise 0.
     */
    private fun keywordIndent(line: Int): Int {
        var calcIndent = 0
        var finished = false
        var curState: ParserState? = null
        var lineIndex = line
        var whiteLine: Boolean
        while (!finished && lineIndex > 0) {

            whiteLine = "" == lines.lines.getOrNull(lineIndex - 1)

            if (line > 0)
                curState = lexer.tokenizer.states[lineIndex - 1]

            if (curState != null && curState.state != 0) {
                calcIndent = -4
                finished = true
            } else if (whiteLine && curState != null) {
                // blank line: keep looking at earlier lines
            } else {
                finished = true
            }
            lineIndex--
        }
        return calcIndent
    }

    // whether the token determines indentation: not white space, not a
    // mid-block keyword, and a block start only if it is the first token of its line
    private fun isIndentable(token : Token?) : Boolean {
        return when {

            (token!!.type == MatlabTokenTable.tokenIds["WHITE"] &&
                    token.type != MatlabTokenTable.tokenIds["SECTION_TITLE"]) ||
                    BlockTokens.isMidBlock(token) -> false

            BlockTokens.isBlockStart(token) -> {
                val position = Position(token.line, token.column)
                val ans = findNonWhiteToken(position.line)

                if (ans == null ||  ans != token)
                    false
                else
                    true
            }
            else -> true
        }
    }

    // previous token before [from] that determines indentation, stopping at the token before [until]
    private fun findMatchingToken(from: Token?, until: Token?, line: Int): Token? {
        // A search that starts at its own stop token yields nothing, which ends the nesting loop
        // in computeIndent.
        val goUntil = if (from != null) from == until else false
        if (goUntil) return null
        var token = lexer.tokenizer.previousToken(from, line)
        // The stop point is the token just before [until], so [until] itself is still examined and
        // returned if indentable.
        val thisLineGoUntil = if (until != null) lexer.tokenizer.previousToken(until, line) else null

        while (token != null && token != thisLineGoUntil) {
            if (isIndentable(token)) return token
            token = lexer.tokenizer.previousToken(token, line)
        }
        return null
    }


    // previous opener, END or branch keyword
    private fun findPreviousKeyword(token: Token, line: Int) : Token? {
        var token = lexer.tokenizer.previousToken(token, line)

        while (token != null) {
            if (BlockTokens.isOpener(token) || token.type == MatlabTokenTable.tokenIds["END"]
                || BlockTokens.isBranch(token)) {
               return token
            }
            token = lexer.tokenizer.previousToken(token, line)
        }
        return token
    }

    // opener of the block that encloses [token], skipping nested blocks
    private fun findEnclosingOpener(token: Token, line: Int): Token? {
        var token: Token? = findPreviousKeyword(token, line)
        // Counts END tokens passed on the way back; each must be matched by an opener before an
        // opener can count as enclosing.
        var nested = 0

        while (token != null) {
            if (BlockTokens.isOpener(token)) {
                if (nested == 0) {
                    return token
                } else {
                    nested--
                    if (nested < 0) return null
                }

            } else if (token.type ==  MatlabTokenTable.tokenIds["END"]) {
                nested++
            }
            token = findPreviousKeyword(token, line)
        }
        return token
    }

    // enclosing opener of a FUNCTION token, else null
    private fun functionOrNull(token: Token?, line: Int) =
        if (token!!.type == MatlabTokenTable.tokenIds["FUNCTION"])
            findEnclosingOpener(token, line)
        else
            null

    /**
     * [token] is the line's first non-white token (null for a blank line), [firstToken] is the
     * line number, and [initialIndent] comes from the parser-state check in indentLine.
     */
    private fun computeIndent(token: Token?, firstToken: Int, initialIndent: Int): Int {
        var indent = -1

        val branch = if (token != null &&
            (token.type == MatlabTokenTable.tokenIds["ELSE"] ||
            token.type == MatlabTokenTable.tokenIds["ELSEIF"] ||
            token.type == MatlabTokenTable.tokenIds["CATCH"] ||
            token.type == MatlabTokenTable.tokenIds["CASE"] ||
            token.type == MatlabTokenTable.tokenIds["OTHERWISE"]))
            findEnclosingOpener(token, firstToken)
        else
            null

        if (branch != null) {
            val index = Position(branch.line, branch.column).line
            indent = lines.firstNonBlank(index)

            // A case or otherwise sits one level inside its switch, whereas else or catch line up
            // with their if or try.
            if (branch.type == MatlabTokenTable.tokenIds["SWITCH"])
                indent += 4

        } else if (token != null && token.type == MatlabTokenTable.tokenIds["END"]) {
            val opener = findEnclosingOpener(token, firstToken)
            if (opener != null) {
                indent = lines.firstNonBlank(Position(opener.line, opener.column).line)
            }
        } else if (token != null && token.type == MatlabTokenTable.tokenIds["FUNCTION"]
            && token.type == MatlabTokenTable.tokenIds["FUNCTION"] && functionOrNull(token, firstToken) != null) {

            val functionToken = functionOrNull(token, firstToken)
            if (functionToken != null) {
                indent = lines.firstNonBlank(Position(functionToken.line, functionToken.column).line)
                indent += 4
            }
        }

        // No keyword rule applied, so derive the indent from the nearest earlier token that
        // matters.
        if (indent < 0) {
            // find the previous token that determines indentation
            var matching = findMatchingToken(token, null, firstToken)

            if (matching != null) {
                val nonWhiteTokenInLine = findNonWhiteToken(Position(matching.line, matching.column).line)

                if (matching.type == MatlabTokenTable.tokenIds["END"] && matching == nonWhiteTokenInLine) {
                    // the END keyword starts its line: take that line's indent
                    indent = lines.firstNonBlank(Position(matching.line, matching.column).line)
                } else if (nonWhiteTokenInLine != null) {
                    var keyword: Token = matching

                    // horizontal count
                    var hindent = 0

                    // count nesting levels
                    while (matching != null) {
                        // A branch keyword adds a level only when it starts the line; an opener
                        // adds one anywhere on it.
                        if (BlockTokens.isOpener(matching) || BlockTokens.isBranch(matching)) {
                            if (matching == nonWhiteTokenInLine || BlockTokens.isOpener(matching))
                                hindent += 1
                        } else if (matching.type == MatlabTokenTable.tokenIds["END"] && matching != nonWhiteTokenInLine) {
                            hindent -= 1
                        }
                        keyword = matching
                        matching = findMatchingToken(matching, nonWhiteTokenInLine, Position(matching.line, matching.column).line)
                    }
                    val pos = Position(keyword.line, keyword.column)
                    // Each level is 4 columns: for "if x" at column 2, hindent is 1, giving 2 + 4
                    // = 6.
                    indent =  lines.firstNonBlank(pos.line) + (hindent shl 2)
                }
            }
            // The parser-state offset is added only on this fallback path, not to indents taken
            // from an enclosing opener.
            indent = indent + initialIndent
        }
        // Negative results, from -1 or from a -4 offset, become 0.
        return indent.takeIf { it >= 0 }  ?: 0
    }

    /* Function indentLine.
     * Return value is tuple of indentation(int) and changed(bool)
    */
    fun indentLine(line: Int) : IndentResult {
        // Starting parser state of this line, which selects the continuation or keyword offset.
        val state : ParserState? = lexer.tokenizer.states[line]
        val token : Token? = findNonWhiteToken(line)
        var newIndent: Int = -1
        var givenIndent: Int = 0
        var changed = false

        if (state != null && state.state != 0) {
            givenIndent = continuationIndent(line)
        } else if (state != null) {
            givenIndent = keywordIndent(line)
        } else {
            givenIndent = 0
        }
        newIndent = computeIndent(token, line, givenIndent)

        val indent = lines.firstNonBlank(line)

        // TextLines is updated first, then the editor's editable text gets the same change at the
        // line start; for example, going from 2 to 4 inserts 2 spaces.
        if (indent != newIndent) {
            lines.indent(line, newIndent)
            val start = lines.lineRange(line).start
            changed = true

            if (indent < newIndent) {
                // The flag is set before each edit so that the change can be told apart from user
                // typing.
                myEditText.setIsDocumentChangedByAutoIndent(true)
                myEditText.editableText.insert(start, TextLines.spaces(newIndent - indent))
            }
            else {
                myEditText.setIsDocumentChangedByAutoIndent(true)
                myEditText.editableText.delete(start, start + indent - newIndent)
            }
            // Re-reads the editor text so that line ranges match the edited document.
            lines.text = myEditText.text.toString()
            lines.splitLines()
        }

        return IndentResult(newIndent, changed)
    }
}
