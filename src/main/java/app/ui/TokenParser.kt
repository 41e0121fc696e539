package app.ui

import java.util.LinkedList

/**
 * Scans one line of server-language source into tokens. Each token is packed into an int: its
 * type from [MatlabTokenTable] in the low 8 bits and its length in the bits above, so the tokens
 * of a line cover it from column 0 in order. [state] and [context] hold what the scanner carries
 * to the next line (see [ParserState]).
 */
class TokenParser {
    var state: Int = NORMAL
    var context: Int = 0

    /** [ok] is false when the line holds a bad character or an unterminated string. */
    class Result(val ok: Boolean, val state: ParserState?)

    companion object {
        const val NORMAL = 0
        const val BLOCK_COMMENT = 1
        const val CONTINUATION = 2
        const val IN_BRACKETS = 3

        private fun id(name: String): Int = MatlabTokenTable.tokenIds[name]!!

        private val keywords: Map<String, Int> = listOf("function", "if", "switch", "try", "while", "for", "end",
            "else", "elseif", "break", "return", "parfor", "global", "persistent", "catch", "continue", "case",
            "otherwise", "classdef", "spmd").associateWith { id(it.uppercase()) }

        // Words that are keywords only where a statement starts (inside classdef and function files)
        private val statementKeywords: Map<String, Int> = mapOf("properties" to id("PROPERTIES"),
            "methods" to id("METHODS"), "events" to id("EVENTS"), "enumeration" to id("ENUMERATION"),
            "arguments" to id("ARGUMENTS_BLOCK"))

        // Keywords after which a new statement may follow on the same line
        private val statementEnders = setOf("else", "try", "end", "otherwise", "break", "continue", "return")

        private val twoCharOperators: Map<String, Int> = mapOf(".*" to id("DOTMUL"), "./" to id("DOTDIV"),
            ".\\" to id("DOTLDIV"), ".^" to id("DOTEXP"), ".'" to id("DOTTRANS"), "&&" to id("ANDAND"),
            "||" to id("OROR"), "<=" to id("LE"), ">=" to id("GE"), "==" to id("EQ"), "~=" to id("NE"))

        private val oneCharOperators: Map<Char, Int> = mapOf(';' to id("SEMI"), ',' to id("COMMA"),
            '~' to id("NOT"), '@' to id("AT"), '$' to id("DOLLAR"), '`' to id("BACKQUOTE"), '#' to id("SHARP"),
            '+' to id("PLUS"), '-' to id("MINUS"), '*' to id("MUL"), '/' to id("DIV"), '\\' to id("LDIV"),
            '^' to id("EXP"), ':' to id("COLON"), '.' to id("DOT"), '&' to id("AND"), '|' to id("OR"),
            '<' to id("LT"), '>' to id("GT"), '=' to id("EQUALS"), '?' to id("QUEST"))

        // Tokens after which a quote is the transpose operator rather than the start of a string
        private val transposable = setOf(id("ID"), id("EEND"), id("INT"), id("FLOAT"), id("HEX"), id("BINARY"),
            id("RP"), id("RB"), id("RC"), id("TRANS"), id("DOTTRANS"), id("STRING"), id("STRING_LITERAL"))
    }

    /**
     * Scans [line] (its first [length] characters), starting in [start], adds the packed tokens
     * to [tokens] and returns the state at the start of the next line. [capacity] is the most
     * tokens the line can give.
     */
    @Suppress("UNUSED_PARAMETER")
    fun parse(tokens: LinkedList<Int>, capacity: Int, start: ParserState, line: String, length: Int): Result {
        fun emit(type: Int, len: Int) {
            tokens.add(type or (len shl 8))
        }

        var ok = true
        val trimmed = line.substring(0, length).trim()
        val indent = line.indexOfFirst { it != ' ' && it != '\t' }.let { if (it < 0 || it > length) length else it }

        // Block comments: "%{" and "%}" each alone on their line, nesting allowed
        var commentDepth = if (start.state == BLOCK_COMMENT) start.context else 0
        if (commentDepth > 0 || (trimmed == "%{" && start.state != CONTINUATION && start.state != IN_BRACKETS)) {
            if (indent > 0) emit(id("WHITE"), indent)
            val rest = length - indent
            when {
                trimmed == "%{" -> {
                    commentDepth++
                    emit(id("BLKSTART"), rest)
                }
                trimmed == "%}" -> {
                    commentDepth--
                    emit(id("BLKEND"), rest)
                }
                rest > 0 -> emit(id("BLKCOM"), rest)
            }
            emit(id("EOL"), 0)
            state = if (commentDepth > 0) BLOCK_COMMENT else NORMAL
            context = commentDepth
            return Result(true, ParserState(state, context))
        }

        var depth = start.context
        var statementStart = start.state == NORMAL
        var continued = false
        var previous = -1
        var afterWhite = false
        var i = 0
        while (i < length) {
            val c = line[i]
            val begin = i
            if (c == ' ' || c == '\t') {
                while (i < length && (line[i] == ' ' || line[i] == '\t')) i++
                emit(id("WHITE"), i - begin)
                afterWhite = true
                continue
            }
            var type: Int
            var nextStatement = false
            when {
                c == '%' -> {
                    type = if (statementStart && line.startsWith("%%", i) && (i + 2 == length || line[i + 2] == ' ' || line[i + 2] == '\t'))
                        id("SECTION_TITLE") else id("COMMENT")
                    i = length
                }
                line.startsWith("...", i) -> {
                    emit(id("DOTDOTDOT"), 3)
                    if (i + 3 < length) emit(id("COMMENT"), length - i - 3)
                    continued = true
                    i = length
                    break
                }
                c.isLetter() -> {
                    while (i < length && (line[i].isLetterOrDigit() || line[i] == '_')) i++
                    val word = line.substring(begin, i)
                    val keyword = if (previous == id("DOT")) null else keywords[word]
                        ?: if (statementStart) statementKeywords[word] else null
                    if (keyword != null) {
                        type = if (word == "end" && depth > 0) id("EEND") else keyword
                        nextStatement = word in statementEnders
                    } else {
                        type = id("ID")
                        val argsEnd = if (statementStart && depth == 0) commandArguments(line, i, length) else -1
                        if (argsEnd > 0) {
                            // command syntax: "hold on", "format long"
                            emit(type, i - begin)
                            var k = i
                            while (line[k] == ' ' || line[k] == '\t') k++
                            emit(id("WHITE"), k - i)
                            emit(id("DUAL"), argsEnd - k)
                            i = argsEnd
                            previous = id("DUAL")
                            afterWhite = false
                            statementStart = false
                            continue
                        }
                    }
                }
                c.isDigit() || (c == '.' && i + 1 < length && line[i + 1].isDigit()) -> {
                    type = number(line, i, length).let { (t, end) -> i = end; t }
                }
                c == '\'' && previous in transposable && !(afterWhite && depth > 0) -> {
                    type = id("TRANS")
                    i++
                }
                c == '\'' || c == '"' -> {
                    i++
                    var closed = false
                    while (i < length) {
                        if (line[i] == c) {
                            if (i + 1 < length && line[i + 1] == c) {
                                i += 2
                                continue
                            }
                            i++
                            closed = true
                            break
                        }
                        i++
                    }
                    type = if (c == '\'') {
                        if (closed) id("STRING") else id("UNTERM")
                    } else {
                        if (closed) id("STRING_LITERAL") else id("UNTERM_STRING_LITERAL")
                    }
                    if (!closed) ok = false
                }
                c == '!' && statementStart -> {
                    type = id("BANG")
                    i = length
                }
                c == '(' || c == '[' || c == '{' -> {
                    type = when (c) { '(' -> id("LP"); '[' -> id("LB"); else -> id("LC") }
                    depth++
                    i++
                }
                c == ')' || c == ']' || c == '}' -> {
                    type = when (c) { ')' -> id("RP"); ']' -> id("RB"); else -> id("RC") }
                    if (depth > 0) depth--
                    i++
                }
                i + 1 < length && twoCharOperators.containsKey(line.substring(i, i + 2)) -> {
                    type = twoCharOperators[line.substring(i, i + 2)]!!
                    i += 2
                }
                oneCharOperators.containsKey(c) -> {
                    type = oneCharOperators[c]!!
                    nextStatement = (c == ';' || c == ',') && depth == 0
                    i++
                }
                else -> {
                    type = id("BADCHAR")
                    ok = false
                    i++
                }
            }
            emit(type, i - begin)
            previous = type
            afterWhite = false
            statementStart = nextStatement
        }
        emit(if (continued) id("CEOL") else id("EOL"), 0)

        state = when {
            continued -> CONTINUATION
            depth > 0 -> IN_BRACKETS
            else -> NORMAL
        }
        context = depth
        return Result(ok, ParserState(state, context))
    }

    /** Reads a number at [from]; gives its type and the index after it. */
    private fun number(line: String, from: Int, length: Int): Pair<Int, Int> {
        var i = from
        if (line[i] == '0' && i + 1 < length && (line[i + 1] == 'x' || line[i + 1] == 'X' || line[i + 1] == 'b' || line[i + 1] == 'B')) {
            val hex = line[i + 1] == 'x' || line[i + 1] == 'X'
            i += 2
            while (i < length && (if (hex) line[i].isLetterOrDigit() && line[i].lowercaseChar() in "0123456789abcdef" else line[i] == '0' || line[i] == '1')) i++
            return Pair(if (hex) id("HEX") else id("BINARY"), i)
        }
        var float = false
        while (i < length && line[i].isDigit()) i++
        // a dot starts the fraction unless it begins an element-wise operator such as ".*"
        if (i < length && line[i] == '.' && !(i + 1 < length && line[i + 1] in "*/\\^'")) {
            float = true
            i++
            while (i < length && line[i].isDigit()) i++
        }
        if (i < length && line[i] in "eEdD") {
            var k = i + 1
            if (k < length && (line[k] == '+' || line[k] == '-')) k++
            if (k < length && line[k].isDigit()) {
                float = true
                i = k
                while (i < length && line[i].isDigit()) i++
            }
        }
        if (i < length && line[i] in "ij" && !(i + 1 < length && (line[i + 1].isLetterOrDigit() || line[i + 1] == '_'))) i++
        return Pair(if (float) id("FLOAT") else id("INT"), i)
    }

    /**
     * When the word that ends at [from] is a command with arguments ("hold on"), gives where the
     * arguments end (before ";", "," or a comment); otherwise -1. An assignment, an indexing, or
     * an operator with a space on both sides ("a - b") keeps the line an expression.
     */
    private fun commandArguments(line: String, from: Int, length: Int): Int {
        var k = from
        while (k < length && (line[k] == ' ' || line[k] == '\t')) k++
        if (k == from || k >= length) return -1
        val c = line[k]
        val next = if (k + 1 < length) line[k + 1] else ' '
        if (c == '=' || c == '(' || c == ';' || c == ',' || c == '%') return -1
        if (!(c.isLetterOrDigit() || c == '_' || c == '-' || c == '\'' || c == '/' || c == '.' || c == '*')) return -1
        if ((c == '-' || c == '/' || c == '*' || c == '.') && (next == ' ' || next == '\t' || next == '=')) return -1
        if (c.isLetter() || c == '_') {
            // "a b = 1" and "x y(2)" read better as expressions than as commands
            var w = k
            while (w < length && (line[w].isLetterOrDigit() || line[w] == '_')) w++
            var v = w
            while (v < length && (line[v] == ' ' || line[v] == '\t')) v++
            if (v < length && line[v] == '=' && !(v + 1 < length && line[v + 1] == '=')) return -1
        }
        var i = k
        var quoted = false
        while (i < length) {
            val ch = line[i]
            if (ch == '\'') quoted = !quoted
            else if (!quoted && (ch == ';' || ch == ',' || ch == '%')) break
            i++
        }
        // trailing blanks before ";" stay outside the arguments
        while (i > k && (line[i - 1] == ' ' || line[i - 1] == '\t')) i--
        return i
    }
}
