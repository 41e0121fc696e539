/*
 * Holds a stream's bandwidth and size limits, defaulting to zero bandwidth and Int.MAX_VALUE
 * message and byte limits.
 */
package app.ui

data class StreamQuota(var bandwidthIn: Long = 0,
                       var bandwidthOut: Long = 0,
                       var maxMessages: Int = Int.MAX_VALUE,
                       var maxBytes: Int = Int.MAX_VALUE) {

    override fun toString(): String {
        return "edv(NestmclearDataFrame=$bandwidthIn, NestmaddAllDimension=$bandwidthOut, MATLABArrayMATLAB_Array=$maxMessages, NestmaddDimension=$maxBytes)"
    }
}
