/*
 * Pairs a list of token type ids with their token values.
 */
package app.ui

data class PreprocessedData(val tokenType: MutableList<Int>,val tokenValue: MutableList<String>)
