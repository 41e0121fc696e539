package app.ui

/**
 * Run once when the sensor upload manager starts: uploads that were under way when the app last
 * stopped (rows matching selection) wait again for a usable network (state 8).
 */
class StateQueryTask(private val selection: String) : Runnable {
    override fun run() {
        SensorUploadManager.updateState(8, -1, selection, null)
    }
}
