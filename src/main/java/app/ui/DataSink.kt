package app.ui

abstract class DataSink (val handler: MessageHandler?) {
    // region Data
    var state: Outcome =
        Outcome.Failed()
        private set
    // endregion
    // region Properties
    private var name: String = ""

    /**
     * Notifies the handler on every call with old and new outcome, even when unchanged.
     */
    fun setOutcome(new: Outcome) {
        val old = state
        state = new

        handler?.onStateChanged(old, new, this)
    }

    /**
     * Falls back to the class's simple name while name is empty.
     */
    val displayName: String
        get() {
            return if (name.isEmpty()) {
                javaClass.simpleName
            } else {
                name
            }
        }
    fun setName(new: String) { name = new }
    // endregion
    // region Control
    abstract fun sendTo(id: Int, payload: Any)

    abstract fun send(message: Message2)

    abstract fun close()
    // endregion
}

/** The sessions CommunicationService handles are the DataSink clients. */
typealias SensingSession = DataSink
