package app.ui

data class Token(
    @JvmField val index: Int,    // index in the tokens list of its line
    @JvmField val type: Int,     // Token type, defined in MatlabTokenTable
    @JvmField val line: Int,     // Line, starts from 0
    @JvmField val column: Int,   // Token's column index, starts from 0
    @JvmField val length: Int,   // Length of token
    @JvmField val value: String) { // Token value

    /**
     * Equal only when every field matches, so the same text at another line or column is a
     * different token.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Token
        return index == other.index && type == other.type && line == other.line &&
            column == other.column && length == other.length && value == other.value
    }

    /**
     * Mixes exactly the fields equals compares, so equal tokens get equal hashes.
     */
    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + index
        result = 31 * result + type
        result = 31 * result + line
        result = 31 * result + column
        result = 31 * result + length
        result = 31 * result + value.hashCode()
        return result
    }
}
