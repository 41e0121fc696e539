/*
 * Checks the current process name against the record's process name, falling back to the app's
 * process name when that is null or empty.
 */
package app.ui

import android.content.Context

object ProcessChecker {
    private val TAG = Reporting.tagFor("ProcessUtils")

    @JvmStatic
    fun isMainProcess(context: Context, process: ProcessRecord): Boolean {
        val processName = ProcessNameProvider.processName()
        return if (!process.processName.isNullOrEmpty()) {
            processName == process.processName
        } else {
            processName == context.applicationInfo.processName
        }
    }
}
