/*
 * Provides a reporting tag and two WorkSpecTracker extensions that ask whether tracking is
 * constrained for a Failure or a Retry outcome.
 */
package app.ui

object ConstraintTrackingTags {
    private val TAG = Reporting.tagFor("ConstraintTrkngWrkr")

    @JvmStatic
    val tag: String get() = TAG

    @JvmStatic
    fun WorkSpecTracker.isFailureConstrained(): Boolean = isConstrained(BaseWorker.Outcome.Failure())

    @JvmStatic
    fun WorkSpecTracker.isRetryConstrained(): Boolean = isConstrained(BaseWorker.Outcome.Retry())
}
