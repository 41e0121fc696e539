/*
 * Merges three progress sources (general, live script and clone) into one ProgressState stream.
 * Each setter writes to a private holder. The mediator built in init recomputes currentState
 * whenever any holder changes and pushes the result into progressStates. Clone progress outranks
 * live script progress, which in turn outranks general progress.
 */
package app.ui

import androidx.lifecycle.LiveData

object ProgressStateHolder  {
    private val generalProgress = LiveDataHolder<Boolean>()
    private val liveScriptInProgress = LiveDataHolder<Boolean>()
    private val liveScriptMessage = LiveDataHolder<String>()
    private val cloneInProgress = LiveDataHolder<Boolean>()
    private val cloneMessage = LiveDataHolder<String>()
    private var generalProgressCount = 0
    val progressStates: LiveDataHolder<ProgressState>

    init {
        val mediator = LiveDataHolder<ProgressState>()
        mediator.addSource(generalProgress) {
            mediator.update(currentState())
        }
        mediator.addSource(liveScriptInProgress) {
            mediator.update(currentState())
        }
        mediator.addSource(liveScriptMessage) {
            mediator.update(currentState())
        }
        mediator.addSource(cloneInProgress) {
            mediator.update(currentState())
        }
        mediator.addSource(cloneMessage) {
            mediator.update(currentState())
        }
        progressStates = mediator
    }

    fun progressStateLiveData(): LiveData<ProgressState> {
        return progressStates
    }

    /**
     * Counts nested start/stop pairs. For example, true, true, false leaves the count at 1 and
     * publishes nothing, and the next false brings it to 0 and publishes false. Extra false calls
     * clamp the count to 0 and publish false again.
     */
    fun setGeneralProgress(z: Boolean) {
        if (z) {
            generalProgressCount++
        } else {
            generalProgressCount--
            val i = generalProgressCount
            if (i > 0) {
                return
            }
            if (i < 0) {
                generalProgressCount = 0
            }
        }
        generalProgress.update(z)
    }

    fun resetLiveScriptProgress() {
        liveScriptInProgress.update(false)
        liveScriptMessage.update("")
    }

    fun setLiveScriptProgress(z: Boolean, str: String) {
        liveScriptInProgress.update(z)
        liveScriptMessage.update(str)
    }

    /**
     * Progress of a file being opened or created, shown with its message; false ends it. It is
     * reported as LIVE_SCRIPT progress, whose cancel stops the pending open.
     */
    @JvmStatic
    fun setInProgress(inProgress: Boolean, message: String) {
        // Unlike setLiveScriptProgress(false, msg), ending progress here also clears the message.
        if (inProgress) setLiveScriptProgress(true, message) else resetLiveScriptProgress()
    }

    /** Progress of a file operation without a message (counted like setGeneralProgress). */
    fun setInProgress(inProgress: Boolean) = setGeneralProgress(inProgress)

    fun resetCloneProgress() {
        cloneInProgress.update(false)
        cloneMessage.update("")
    }

    /**
     * Calls are not counted, so one resetCloneProgress ends clone progress however many times this
     * was called.
     */
    fun setCloneProgress(str: String) {
        cloneInProgress.update(true)
        cloneMessage.update(str)
    }

    /**
     * Holders that were never set read as null and count as not in progress. For example, if clone
     * and live script are both true, the result is CLONE_GITHUB with the clone message, which may
     * be null if it was never set.
     */
    fun currentState(): ProgressState {
        if (cloneInProgress.current() == true) {
            return ProgressState(true, cloneMessage.current(), RequestType.CLONE_GITHUB)
        } else if (liveScriptInProgress.current() == true) {
            return ProgressState(true, liveScriptMessage.current(), RequestType.LIVE_SCRIPT)
        } else {
            val result = generalProgress.current()
            if (result == true) {
                return ProgressState(true, "", RequestType.UNSPECIFIED)
            }
            return ProgressState(false, "", RequestType.UNSPECIFIED)
        }
    }

    enum class RequestType {
        UNSPECIFIED, CLONE_GITHUB, LIVE_SCRIPT
    }

    data class ProgressState(val inProgress: Boolean, val message: String?, val requestType: RequestType)
}
