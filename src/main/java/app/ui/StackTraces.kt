package app.ui

class StackTraces {

    /**
     * A formatter for compound exceptions, i.e. exceptions with nested causes.
     */
    companion object Formatter2 {
        /**
         * Generates a formatted string containing details on a Throwable and
         * each cause in the stack.
         *
         * @param ex the exception to format.
         * @param traceCapacity the maximum number of frames in the 1st stack trace to print.
         * @param traceCause the maximum number of frames in the 2nd stack trace to print.
         * @return formatted string representation of the exception.
         */
        fun formatStackTrace(
            ex: Throwable,
            traceCapacity: Int,
            traceCause: Int
        ): String {
            try {
                val trace = ex.stackTrace

                // Print the exception and its first frames
                var stackTraceStr = ex.toString() + "${Constants.LINE_SEPARATOR}"
                // Caps the frames printed. A capacity of 10 with 3 frames prints 3, and zero or a
                // negative capacity prints none.
                for (i in 0 until trace.size.coerceAtMost(traceCapacity)) {
                    stackTraceStr += "${trace[i]}${Constants.LINE_SEPARATOR}"
                }

                stackTraceStr += "Cause:${Constants.LINE_SEPARATOR}"
                // Print secondary causal trace
                val secondaryEx = ex.cause
                // Only the direct cause is printed, and deeper causes are dropped. With no cause
                // the text reads "Cause:" then "null".
                stackTraceStr += secondaryEx?.let { cause ->
                    var causeStr = cause.toString()
                    val causeTrace = cause.stackTrace
                    for (i in 0 until causeTrace.size.coerceAtMost(traceCause)) {
                        // The separator goes before each cause frame, so this part has no trailing
                        // separator.
                        causeStr += "${Constants.LINE_SEPARATOR}${causeTrace[i]}"
                    }
                    causeStr
                } ?: "null"
                return stackTraceStr
            } catch (e: Exception) {
                // A failure while formatting returns a fixed message and never throws.
                return "Error creating stack trace"
            }
        }
    }
}
