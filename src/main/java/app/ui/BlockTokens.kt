package app.ui

/**
 * Block keywords of the language as the auto indenter groups them.
 */
object BlockTokens {
    private fun id(name: String): Int? = MatlabTokenTable.tokenIds[name]

    private val openers = listOf("FUNCTION", "IF", "SWITCH", "TRY", "WHILE", "FOR", "PARFOR", "SPMD",
        "CLASSDEF", "PROPERTIES", "METHODS", "EVENTS", "ENUMERATION", "ARGUMENTS_BLOCK").mapNotNull { id(it) }.toSet()
    private val branches = listOf("ELSE", "ELSEIF", "CATCH", "CASE", "OTHERWISE").mapNotNull { id(it) }.toSet()

    /** A keyword that opens a block closed by `end`. */
    @JvmStatic
    fun isOpener(token: Token): Boolean = token.type in openers

    /** A keyword that starts another branch of the enclosing block. */
    @JvmStatic
    fun isBranch(token: Token): Boolean = token.type in branches

    /** A branch keyword: it sits in the middle of a block and takes the block's own indent. */
    @JvmStatic
    fun isMidBlock(token: Token): Boolean = isBranch(token)

    /** An opener or a branch: the lines after it are indented one step further. */
    @JvmStatic
    fun isBlockStart(token: Token): Boolean = isOpener(token) || isBranch(token)
}
