/*
 * Computes up to about six completion suggestions for the text before the cursor by blending a
 * token-prediction model with prefix matches. The text's tail is tokenized, cleaned up, padded to
 * at least 50 tokens, and the last 50 token types are fed to the model. When an identifier is
 * being typed, those predictions are merged with prefix matches from the caller's identifier map
 * and from ReservedWords.USAGE_COUNTS. The init block fills keywordIds and tries to load the
 * model; if loading fails, every prediction falls back to an empty array.
 */
package app.ui

import java.io.IOException
import java.util.Collections
import java.util.Locale
import java.util.SortedMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The whole body of complete runs on dispatcher, which defaults to the IO pool.
 */
class MatlabCompleter(val dispatcher: CoroutineDispatcher = Dispatchers.IO) {
    /**
     * Prepended when fewer than 51 tokens remain, so a 50-token model window always exists;
     * defaultTxtBuffer keeps the text list aligned with it.
     */
    private val defaultTokenBuffer: List<Int> = Collections.nCopies(50, 0)
    private val defaultTxtBuffer: List<String> = Collections.nCopies(50, "<unk>")
    private val suggester: TokenSuggester = TokenSuggester(MatlabTokenNames.tokenNames.size)
    /**
     * Reverse of MatlabTokenNames.tokenNames (name to id); if two ids share a name, the one
     * iterated last wins.
     */
    val keywordIds: MutableMap<String?, Int?> = HashMap<String?, Int?>()
    /**
     * Each round of the scan loop widens the scanned tail of the text by this many characters.
     */
    private val maxLen = 500
    private var predictionModel: PredictionModel? = null

    init {
        // the model is optional; completion still works without it
        try {
            // On IOException the field stays null, and each predict call then yields
            // arrayOf(FloatArray(0)).
            predictionModel = PredictionModel()
        } catch (e: IOException) {
        }
        for ((id, name) in MatlabTokenNames.tokenNames) keywordIds.put(name, id)
    }

    /**
     * Computes suggestions for the given text, using the prediction model,
     * the identifiers in [keywordTreeMap] and the reserved words.
     */
    suspend fun complete(
        text: String, keywordTreeMap: SortedMap<String, List<Int>>
    ): SuggestionResults = withContext(dispatcher) {
        // Stays null for empty text, which rules out the identifier-prefix branch below; so does a
        // trailing whitespace character.
        val lastChar: Char?
        if (!text.isEmpty()) lastChar = text.get(text.length - 1)
        else lastChar = null

        // scan ever longer tails of the text until at least 50 tokens are found
        var pos = text.length
        var s: TokenScanner = TokenScanner()
        // Rescans with a fresh scanner over a growing tail until 50 tokens are found or the whole
        // text is covered. For a 1200-character text: 700 to end, then 200 to end, then pos is
        // -300, so the full text is scanned and the loop stops.
        while (s.tokenTypes.size < 50) {
            pos -= maxLen
            s = TokenScanner()
            if (pos <= 0) {
                s.scan(text, 0, s.stateStack[0])
                s.finish()
                break
            }
            s.scan(text.substring(pos), 0, s.stateStack[0])
            s.finish()
        }

        var tokenTypes: MutableList<Int> = ArrayList<Int>()
        var tokenTexts: MutableList<String> = ArrayList<String>()
        for (i in s.tokenTypes.indices) {
            val tt: Int = s.tokenTypes.get(i)
            val tx: String = s.tokenTexts.get(i)
            // 40: identifier tokens, which may turn out to be reserved words
            if (tt == 40) {
                if (ReservedWords.USAGE_COUNTS.containsKey(tx)) {
                    if (MatlabTokenNames.tokenNames.containsValue(tx)) {
                        keywordIds.get(tx)?.let { tokenTypes.add(it) }
                    } else {
                        tokenTypes.add(139)
                    }
                } else {
                    tokenTypes.add(tt)
                }
                tokenTexts.add(tx)
            } else if (!dropTypes.contains(tt)) {
                tokenTypes.add(tt)
                tokenTexts.add(tx)
            }
        }

        // The preprocessed lists replace the originals; they must be mutable because padding below
        // inserts into them.
        val preprocessed: PreprocessedData = PreprocessedData(tokenTypes, tokenTexts)
        tokenTypes = preprocessed.tokenType
        tokenTexts = preprocessed.tokenValue

        // With misaligned lists no suggestions are made; only the trailing-token flag is reported.
        if (tokenTypes.size != tokenTexts.size) {
            return@withContext SuggestionResults(
                emptyList(),
                tokenTypes.last() == 121 || tokenTypes.last() == 130
            )
        }

        // Padding whenever there are fewer than 51 tokens means len exceeds 50 unless there were
        // no tokens at all. For example, 12 tokens become 62, and the window holds 38 zeros
        // followed by the 12 real tokens.
        if (tokenTypes.size < 51) {
            // pad hard-coded default tokens to the front for context expansion
            tokenTypes.addAll(0, defaultTokenBuffer)
            tokenTexts.addAll(0, defaultTxtBuffer)
        }

        val len = tokenTypes.size
        // the last 50 tokens are the model input
        val window = tokenTypes.subList(len - 50, len)
        // These are subList views over the padded lists, not copies.
        val windowTexts = tokenTexts.subList(len - 50, len)
        val windowInput = window.map { it.toFloat() }.toFloatArray()
        val currentRaw: Array<FloatArray> = predictionModel?.predict(windowInput) ?: arrayOf(FloatArray(0))

        // while an identifier is being typed, also predict from the state before it
        var previousRaw: Array<FloatArray> = arrayOf(FloatArray(0))
        // The second window is shifted back by one token, so it ends just before the identifier
        // being typed.
        if (window.last() == 40 && len > 50) {
            val previousInput = tokenTypes.subList(len - 51, len - 1).map { it.toFloat() }.toFloatArray()
            previousRaw = predictionModel?.predict(previousInput) ?: arrayOf(FloatArray(0))
        }

        // Passed to TokenSuggester.score along with each identifier's occurrence list.
        val lineCount = text.count { it == '\n' }

        // Only row 0 of each model output is used; without a model, or without a previous window,
        // these are empty arrays.
        val fineStates = currentRaw[0]
        val coarseStates = previousRaw[0]

        val suggestions: MutableList<String> = ArrayList<String>()
        var ci = 0
        val fineIdx = TokenSuggester.topIndices(fineStates)
        val fineCount = fineIdx.size

        // An empty text leaves 50 padding zeros, so the sum is 0 and the fixed default suggestions
        // are used.
        if (window.sum() == 0) {
            suggestions.addAll(0, TokenSuggester.defaultSuggestions)
        } else if (lastChar != null && !lastChar.isWhitespace() && window.last() == 40) {
            val match = windowTexts.last()

            val dynamicVariables = ArrayList<String>()
            val dynamicScores = ArrayList<Int>()
            val upperMatch = match.uppercase(Locale.US)
            val occurrences: SortedMap<String, List<Int>> =
                keywordTreeMap.subMap(upperMatch, upperMatch + Character.MAX_VALUE)
            for ((key, value) in occurrences) {
                if (key == match) continue

                // Keeps at most six identifiers, where a lower score is better. With scores
                // [5,9,3,7,2,8] and a new score of 4, the 9 is removed and the 4 is appended.
                if (dynamicVariables.size >= 6) {
                    val si = dynamicScores.indexOf(Collections.max(dynamicScores))
                    val varScore = TokenSuggester.score(value, lineCount)
                    val existingScore: Int = dynamicScores.get(si)
                    if (varScore < existingScore) {
                        dynamicVariables.removeAt(si)
                        dynamicVariables.add(key)
                        dynamicScores.removeAt(si)
                        dynamicScores.add(varScore)
                    }
                } else {
                    dynamicVariables.add(key)
                    dynamicScores.add(TokenSuggester.score(value, lineCount))
                }
            }
            val variablePairs = TokenSuggester.selectTop(dynamicVariables, dynamicScores, true)

            val upperReserved = match.uppercase(Locale.US)
            val reservedMatches: SortedMap<String, Int> =
                ReservedWords.USAGE_COUNTS.subMap(upperReserved, upperReserved + Character.MAX_VALUE)
            val reservedKeys = ArrayList<String>()
            val reservedScores = ArrayList<Int>()
            for ((key, value) in reservedMatches) {
                if (key == match) continue
                // Unlike identifiers, reserved words compete on usage count, so a higher count is
                // better; the lowest of the six is the one replaced.
                if (reservedKeys.size >= 6) {
                    val smallestIndex = reservedScores.indexOf(Collections.min(reservedScores))
                    if (value > reservedScores.get(smallestIndex)) {
                        reservedKeys.removeAt(smallestIndex)
                        reservedScores.removeAt(smallestIndex)
                        reservedKeys.add(key)
                        reservedScores.add(value)
                    }
                } else {
                    reservedKeys.add(key)
                    reservedScores.add(value)
                }
            }
            val matchPairs = TokenSuggester.selectTop(reservedKeys, reservedScores, false)

            val coarseIdx = TokenSuggester.topIndices(coarseStates)
            if (!fineIdx.isEmpty() && !coarseIdx.isEmpty()) {
                val topCoarse = coarseIdx.get(0)
                // The coarse prediction decides how many model suggestions come first. At or above
                // threshold, up to two fine indices are tried, and count rises even when suggestAt
                // returns null.
                if (topCoarse >= suggester.threshold) {
                    // up to 2 model suggestions
                    var count = 0
                    while (count < 2 && ci < fineCount) {
                        val sug = suggester.suggestAt(fineIdx.get(ci++), windowTexts, keywordTreeMap, suggestions)
                        if (sug != null) suggestions.add(sug)
                        count++
                    }
                } else if (topCoarse == 40 || topCoarse == 139) {
                    // 1 model suggestion
                    if (fineCount > 0) {
                        val sug = suggester.suggestAt(fineIdx.get(0), windowTexts, keywordTreeMap, suggestions)
                        if (sug != null) suggestions.add(sug)
                        // ci records how many fine indices have been consumed, so the fill loop
                        // below continues after them.
                        ci = 1
                    }
                }
            }
            // Whole lists are appended, so the total may exceed six; identifiers come before
            // reserved words.
            if (suggestions.size < 6 && !variablePairs.isEmpty()) {
                suggestions.addAll(variablePairs)
            }
            if (suggestions.size < 6 && !matchPairs.isEmpty()) {
                suggestions.addAll(matchPairs)
            }
        }
        // Every branch, including the default one, is topped up from the remaining fine indices
        // until six suggestions exist or the indices run out.
        if (!fineIdx.isEmpty()) {
            while (suggestions.size < 6 && ci < fineCount) {
                val lastSuggestion =
                    suggester.suggestAt(fineIdx.get(ci++), windowTexts, keywordTreeMap, suggestions)
                if (lastSuggestion != null) suggestions.add(lastSuggestion)
            }
        }
        // The flag is read from the last token after padding, so with no tokens it sees a padding
        // 0.
        SuggestionResults(
            TokenSuggester.collectSuggestions(fineIdx, ci, suggestions),
            tokenTypes.last() == 121 || tokenTypes.last() == 130
        )
    }

    companion object {
        /**
         * Token types filtered out before prediction; identifiers (40) are handled separately and
         * never dropped.
         */
        private val dropTypes: List<Int> = listOf(100, 101, 102, 103, 116)

        /**
         * Keyword list
         * These are the tokens for the Matlab language
         */
        val keywordList: List<String>
            get() = KW_LIST

        /**
         * Operator Binary list
         * These are operators for the Matlab language
         */
        val operatorList: List<String>
            get() = OP_BIN_LIST

        /**
         * Exposed read-only through keywordList; OP_BIN_LIST backs operatorList the same way.
         */
        private val KW_LIST: List<String> = listOf(
            ";",
            "if",
            "elseif",
            "while",
            "for",
            "parfor",
            "function",
            "return",
            "switch",
            "case",
            "catch",
            "global",
            "persistent",
            "classdef",
            "properties",
            "methods",
            "events",
            "clear",
            "hold"
        )
        private val OP_BIN_LIST: List<String> = listOf("=", "==", "<=", ">=", "~=", "<", ">")
    }
}
