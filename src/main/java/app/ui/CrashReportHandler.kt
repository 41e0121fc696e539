/*
 * On an uncaught exception, queues a WorkManager job for DduxCrashWorker that needs a network and
 * carries the stack trace, app version and crash time. It then hands the exception to whichever
 * default handler existed when this object was created.
 */
package app.ui

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.mathworks.matlabmobile.dataservice.DduxCrashWorker

class CrashReportHandler(private val context: Context) : Thread.UncaughtExceptionHandler {
  private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
  private val maxFrames = 20
  private val maxCauses = 20

  override fun uncaughtException(thread: Thread, e: Throwable) {
    // Formatting keeps at most 20 frames and 20 causes, and the text is then cut to its first
    // 10240 characters.
    val stackTrace = StackTraces.formatStackTrace(e, maxFrames, maxCauses).take(10240)
    val appVersion = try {
      // Any failure looking up the version gives an empty version string.
      context.packageManager.getPackageInfo(context.applicationInfo.packageName, 16384).versionName
    } catch (e: Exception) {
      ""
    }

    val inputData = Data.Builder()
      .put("eventDate", System.currentTimeMillis())
      .put("STACK_TRACE", stackTrace)
      .put("APP_VERSION", appVersion)
      .build()

    val constraints = Constraints.Builder()
      .setRequiredNetworkType(NetworkType.CONNECTED)
      .build()
    val request = OneTimeWorkRequest.Builder(DduxCrashWorker::class.java)
      .setInputData(inputData)
      .setConstraints(constraints)
      .build()
    WorkManager.getInstance(context).enqueue(listOf(request))

    previousHandler?.uncaughtException(thread, e)
  }
}
