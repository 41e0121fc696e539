// Stand-in for the editor completer's on-device next-token model, whose model file and runtime can't be had here.
package app.ui

import java.io.IOException

/**
 * Would score every token id as the next token after a window of 50 token ids. Its model is not
 * part of this build, so creating it fails with IOException, and MatlabCompleter completes
 * without it.
 */
class PredictionModel {
    init {
        throw IOException("the code prediction model is not part of this build")
    }

    /** The scores of the token ids, one row per window; none without a model. */
    fun predict(window: FloatArray): Array<FloatArray> = arrayOf(FloatArray(0))
}
