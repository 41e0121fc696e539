package app.ui

import java.util.SortedMap
import kotlin.math.abs

/**
 * The parts of MatlabCompleter's ranking: the token ids that a prediction scores highest, the
 * names they stand for, and the order of identifiers and reserved words by their scores.
 * [tokenCount] is the number of token ids (MatlabTokenNames).
 */
class TokenSuggester(private val tokenCount: Int) {
    /** Token ids from here on each stand for one function name. */
    val threshold = 140

    /**
     * The text that token id [index] stands for after the window: a keyword or function name, or
     * for an identifier (40) the identifier of the text used most, other than the one being
     * typed; null when it stands for none or that one is already in [suggestions].
     */
    fun suggestAt(index: Int, windowTexts: List<String>, keywordTreeMap: SortedMap<String, List<Int>>,
                  suggestions: List<String>): String? {
        if (index >= tokenCount) return null
        val text = if (index == 40) {
            keywordTreeMap.entries.filter { it.key != windowTexts.last() && it.key !in suggestions }
                .maxByOrNull { it.value.size }?.key
        } else {
            nameOf(index)
        }
        return text?.takeIf { it !in suggestions }
    }

    companion object {
        private const val MAX_SUGGESTIONS = 6
        private val word = Regex("[A-Za-z]\\w*")

        /** What a new text most often starts with. */
        val defaultSuggestions: List<String> = listOf("function", "clear", "clc", "close", "if", "for")

        /** The keyword (ids up to 36) or function name (ids above 139) of a token id, else null. */
        private fun nameOf(id: Int): String? =
            MatlabTokenNames.tokenNames[id]?.takeIf { (id in 1..36 || id > 139) && word.matches(it) }

        /** The indices of [scores], the highest score first. */
        fun topIndices(scores: FloatArray): List<Int> = scores.indices.sortedByDescending { scores[it] }

        /** How near the end of a text of [lineCount] lines the nearest of [lines] is: lower is nearer. */
        fun score(lines: List<Int>, lineCount: Int): Int = lines.minOfOrNull { abs(lineCount - it) } ?: Int.MAX_VALUE

        /** [keys] in the order of their [scores]: lowest first when [ascending], else highest first. */
        fun selectTop(keys: List<String>, scores: List<Int>, ascending: Boolean): List<String> {
            val order = keys.indices.sortedBy { scores[it] }
            return (if (ascending) order else order.reversed()).map { keys[it] }
        }

        /**
         * The suggestions without repeats, filled up with the names of the ranked token ids from
         * [next] on, at most six.
         */
        fun collectSuggestions(ranked: List<Int>, next: Int, suggestions: List<String>): List<String> =
            (suggestions + ranked.drop(next).mapNotNull { nameOf(it) }).distinct().take(MAX_SUGGESTIONS)
    }
}
