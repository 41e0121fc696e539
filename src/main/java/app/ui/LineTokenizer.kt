package app.ui

import java.util.LinkedList

/**
 * Breaks the MATLAB source into tokens grouped by line.
 *
 * This class scans one line at a time and keeps the parser state at the
 * start of each line in [states].
 */
class LineTokenizer  {
    @JvmField
    val tokensByLine: HashMap<Int, LinkedList<Token>> = hashMapOf()

    // per-line result flag of the parser
    @JvmField
    val lineOk: LinkedList<Boolean> = LinkedList()

    // states[i] is the parser state at the start of line i, i.e. the exit
    // state of line i-1. The first entry is built from the parser's state.
    val states: LinkedList<ParserState> = LinkedList()

    // the line scanner used by parseLine()
    val parser: TokenParser =  TokenParser()

    private val initialState = ParserState(parser.state, parser.context)

    // preprocessed first line of the doc
    val tokenType: MutableList<Int> = mutableListOf()
    val tokenValue: MutableList<String> = mutableListOf()

    init {
        states.add(initialState)
    }

    /**
     * Scans a single [line] whose opening state is [startState], and records
     * the token spans found, the line's ok flag, and the state at the START
     * of the line following [line].
     */
    fun parseLine(line: String, lineNum: Int, startState: ParserState) {
        val lineTokens = LinkedList<Int>()
        val res = parser.parse(lineTokens, 3 + line.length, startState, line, line.length)
        // lineNum may be at most lineOk.size, since add at a larger index throws; lines go in
        // increasing order.
        if (lineNum >= lineOk.size) {
            lineOk.add(lineNum, res.ok)
        } else {
            lineOk[lineNum] = res.ok
        }

        // Likewise states grows by one entry, so lineNum+1 may be at most states.size.
        if (lineNum+1 >= states.size) {
            states.add(ParserState(parser.state, parser.context))
        } else {
            states[lineNum+1] = ParserState(parser.state, parser.context)
        }
        // The fresh entry is then overwritten with the exit state reported for this line.
        states[lineNum+1].assign(res.state!!)

        buildTokens(lineTokens, line, lineNum)
    }


    /**
     * Tokenizes the whole document [text] in place.
     *
     * Only lines from [startLine] (capped at the number of cached lines) to the
     * end are parsed again; earlier lines keep their cached tokens and states.
     */
    fun update(text: String, startLine: Int) {
        var line = startLine
        val before = tokensByLine.size
        if (line < 0) return

        val lines = text.split("\n")
        val after = lines.size

        if (before >= after) {
            // Drop the tokens of lines past the end of the document.
            val keys = LinkedList<Int>()
            for (key in tokensByLine.keys) {
                if (key >= after) keys.add(key)
            }
            for (i in keys.size - 1 downTo  0) {
                tokensByLine.remove(keys[i])
                if ((states as Collection<Any>).contains(keys[i]))
                    states.removeAt(keys[i])
            }
        }

        // Caps the restart at the cached count: with 10 cached lines and startLine 15, parsing
        // restarts at line 10.
        if (line > before) line = before
        if (line > after) return

        var i = line
        while (i < after) {
            // The opening state of line i is states[i].
            parseLine(lines[i], i, states[i])
            i++
        }
    }


    private fun buildTokens(tokenList: LinkedList<Int>, line: String, lineNum: Int) {
        val lineTokens: LinkedList<Token> = LinkedList()
        var pos: Int = 0
        for (i in  0 until tokenList.size) {
            val packed = tokenList[i]
            // Low 8 bits hold the type and the rest the length: packed 0x0503 gives type 3, length
            // 5.
            val tmpToken: TokenSpan = TokenSpan(packed and 0xff, packed shr 8)
            var tokenValue  = ""
            if (pos < line.length) tokenValue = line.substring(pos, pos + tmpToken.length)
            lineTokens.add(Token(i, tmpToken.type, lineNum, pos, tmpToken.length, tokenValue))
            pos += tmpToken.length
        }
        tokensByLine[lineNum] = lineTokens
    }

    /**
     * Token span decoded from one packed int token of [TokenParser].
     * Packing: type in the low 8 bits, length in the remaining bits.
     * */
    inner class TokenSpan(val type: Int, val length: Int)

    fun collectFirstLine() {
        val forbidStr = listOf(" ", "\t", "\n", "\r", "")
        val tokenList = tokensByLine[0]
        val length = tokenList?.size ?: 0

        if (tokenList!= null && length > 0) {
            for (i in 0 until length) {
                val token = tokenList[i]
                val value : String = token.value.trim()
                // forbidStr lists "", so an empty trimmed value is rejected before value[0] is
                // read; tokens starting with % are skipped too.
                if (!forbidStr.contains(value) && "%" != value[0].toString()) {
                    tokenType.add(token.type)
                    // Stores the untrimmed value; each call appends again.
                    tokenValue.add(token.value)
                }
            }
        }
    }

    /**
     * Null for a line with no tokens or only empty values; negative lines are never keys.
     */
    private fun lastNonEmptyToken(line: Int): Token? {
        val tokens = tokensByLine[line]
        var aux: Token? = null
        if (tokens != null && tokens.size > 0) {
            for (i in 0..tokens.size - 1) {
                val token = tokens[i]
                if ("" != token.value) aux = token
            }
        }
        return aux
    }

    /**
     * Checks only the first token; an empty value there gives null even if later tokens are not.
     */
    fun firstNonEmptyToken(token: Int): Token? {
        val thisLineTokens = tokensByLine[token]

        var primeToken: Token? = null
        if (thisLineTokens != null && thisLineTokens.size > 0) {
            val token = thisLineTokens[0]
            if ("" != token.value)
                primeToken = token
        }
        return primeToken
    }

    /*
        From given Token, return the next Token. If the next is having empty string, return null
     */
    fun nextToken(token: Token) : Token? {
        val position = Position(token.line, token.column)
        val thisLineTokens = tokensByLine[position.line]
        var nextToken: Token? = null
        // Never crosses into the next line: past the last token the result is null.
        var index = token.index + 1

        if (thisLineTokens != null && index < thisLineTokens.size && thisLineTokens[index] != null) {
            val value = thisLineTokens[index].value
            if ("" != value)
                nextToken = thisLineTokens[index]
        }
        return nextToken
    }

    /**
     * Returns the token before [token] on its line. For a null [token], or the
     * first token of a line, returns the last non-empty token of the nearest
     * earlier line (before [line], or before the token's line).
     */
    fun previousToken(token: Token?, line: Int) : Token?  {
        var position: Position? = null
        var previousToken: Token? = null
        if (token != null) position = Position(token.line, token.column)

        if (token == null) {
            var prebLine = line - 1
            previousToken = lastNonEmptyToken(prebLine)
            // Stops at line -1, which has no tokens, so null means no earlier line has a non-empty
            // token.
            while (previousToken == null && prebLine >= 0) {
                prebLine -= 1
                previousToken = lastNonEmptyToken(prebLine)
            }
            return  previousToken
        }

        val thisLineTokens = tokensByLine[position!!.line]

        // Within a line the previous token is returned even when its value is empty.
        if (token.index != 0 && thisLineTokens != null && thisLineTokens[token.index - 1] != null) {
            return thisLineTokens[token.index - 1]
        }

        var prebLine = position.line - 1
        previousToken = lastNonEmptyToken(prebLine)
        while (previousToken == null && prebLine >= 0) {
            prebLine -= 1
            previousToken = lastNonEmptyToken(prebLine)
        }
        return previousToken
    }

}
