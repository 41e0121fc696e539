/*
 * Holds process-wide state and does the startup work. onCreate migrates two preference stores to
 * their current versions and tidies the cache folders. It then records a session row, builds the
 * shared components and registers a network-lost callback. The activity lifecycle callbacks count
 * started activities, skipping ShareActivity and configuration changes, to find when the app
 * enters the foreground or background. The foreground edge registers an InternetStateCallback, and
 * the background edge unregisters it, resets the compute session state and persists the session. A
 * separate process-level observer toggles reportAppState, location tracking and the foreground
 * broadcast. The companion accessors read lateinit fields, so they throw if used before onCreate
 * assigns them.
 */
package com.mathworks.matlabmobile

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.ViewModelProvider
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.AsyncTask
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.mathworks.matlabmobile.database.Session

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.DaoManager

import app.ui.Analytics
import app.ui.CameraController
import app.ui.ConnectionManager
import app.ui.CrashReportHandler
import app.ui.FigureProvider
import app.ui.FileService
import app.ui.FileUtils
import app.ui.LocationTracker
import app.ui.MobileSessionManager
import app.ui.NavigationHelper
import app.ui.PathCacheViewModel
import app.ui.ProcessorScope
import app.ui.RecentFiles
import app.ui.RemoteFileService
import app.ui.ResetTimeoutRunnable
import app.ui.CleanupRunnable
import app.ui.SessionStore
import app.ui.UsageReporter
import app.ui.WorkspaceBrowser
import app.ui.WorkspaceViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import java.io.File
import java.sql.SQLException

/**
 * Class representing the global application state.
 */
class MatlabApplication : Application(), Application.ActivityLifecycleCallbacks {

    /**
     * Static state shared across the process. appContext and application are lateinit, so any
     * member here that reads them fails if it is called before onCreate has run.
     */
    companion object {
        /**
         * Application context, available once the application has been created.
         */
        @JvmStatic
        lateinit var appContext: Context
            private set

        /**
         * Assigned only in onCreate. It is true when at least one network present at startup
         * reports cellular transport, and nothing later updates it.
         */
        var hasNetwork = false
            private set
        /**
         * Cache for fetchVersionName. It stays null after a failed lookup, so the next call tries
         * again.
         */
        private var versionName: String? = null
        /**
         * isForeground is set in onActivityStarted and cleared by the process observer's onStop.
         * pendingStateChange limits location activation to once per started period.
         */
        private var isForeground = false
        private var pendingStateChange = false
        /**
         * False while the process lifecycle is started, true once it has stopped; only
         * AppLifecycleListener changes it.
         */
        @JvmStatic
        var reportAppState = true
            private set
        /**
         * Action strings for local broadcasts; receivers must register with the same values to get
         * these intents.
         */
        var appForegroundStateAction = "APP_FOREGROUND_STATE_ACTION"
            private set
        @JvmField
        var internetStateAction = "INTERNET_STATE_ACTION"

        private lateinit var application: MatlabApplication

        /**
         * Returns the instance stored by onCreate and throws if read earlier.
         */
        @JvmStatic
        fun getInstance(): MatlabApplication = application

        /** The session key of the signed-in account's connection (SessionStore). */
        @JvmStatic
        fun sessionKey(): String? = SessionStore.getSessionKey()

        /** Sign-out: drops the compute session's connection and the state of its commands. */
        @JvmStatic
        fun clearSession() {
            // The connection is released first, then the static command state is reset.
            MobileSessionManager.getInstance(application).releaseConnection()
            MobileSessionManager.resetState()
        }

        /**
         * True when the installed package is debuggable.
         */
        @JvmStatic
        val debugBuild: Boolean
            get() = (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

        /**
         * The intent carries no extras and goes through LocalBroadcastManager, so only receivers
         * in this process see it. Receivers learn the new state from the companion fields.
         */
        private fun broadcastForegroundState() {
            val intent = Intent(appForegroundStateAction)
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent)
        }

        /**
         * Built for InternetStateCallback. Receivers read the boolean extra "noConnectivity",
         * where true means the default network was lost.
         */
        @JvmStatic
        fun createInternetStateIntent(noConnectivity: Boolean): Intent {
            val intent = Intent()
            intent.action = internetStateAction
            intent.putExtra("noConnectivity", noConnectivity)
            return intent
        }

        /**
         * Reached from NetworkLostCallback.onLost. It reads components, which onCreate assigns
         * before it registers that callback.
         */
        @JvmStatic
        fun onNetworkLost(application: MatlabApplication) {
            val components = (application).components
            components.workspaceViewModel.refresh()
        }

        /**
         * Clear old cached files from the PreviewFiles and CapturedImages folders within the
         * application's cache folder.
         */
        fun clearCacheFiles() {
            // Clear old cached files from PreviewFiles and CapturedImages folder if it exists
            CoroutineScope(Dispatchers.IO).launch {
                // Each folder is deleted in its own try, so a failure on PreviewFiles does not
                // skip CapturedImages. The work runs on the IO dispatcher, and the caller returns
                // without waiting.
                try {
                    val fileUtils = FileUtils
                    val file = File(appContext.cacheDir, "PreviewFiles")
                    fileUtils.delete(file)
                } catch (e: Throwable) {
                    // Delete should not throw
                }
                try {
                    val fileUtils2 = FileUtils
                    val file2 = File(appContext.cacheDir, "CapturedImages")
                    fileUtils2.delete(file2)
                } catch (e2: Throwable) {
                    // Delete should not throw
                }
            }
        }

        internal fun clearCacheFilesInternal() {
            clearCacheFiles()
        }

        /**
         * Get the version name for this application package as provided within the
         * manifest.
         *
         * It will attempt to get the name only if one has not been already
         * retrieved.
         *
         * @return The version name of this application if found.
         */
        @JvmStatic
        fun fetchVersionName(): String? {
            // Only a successful lookup is kept. On NameNotFoundException the method returns null
            // and retries on the next call.
            if (versionName == null) {
                try {
                    val packageManager = appContext.packageManager
                    val packageInfo = packageManager.getPackageInfo(appContext.applicationInfo.packageName, PackageManager.GET_CONFIGURATIONS)
                    versionName = packageInfo.versionName
                } catch (_: PackageManager.NameNotFoundException) {
                }
            }
            return versionName
        }
    }

    /**
     * Groups the objects built around one MobileSessionManager. They share a scope backed by a
     * SupervisorJob, so one failing child coroutine does not cancel the others.
     */
    class ApplicationComponents(internal val sessionManager: MobileSessionManager) {
        private val scope = CoroutineScope(SupervisorJob())
        val processorScope = ProcessorScope(scope, FigureProvider.getDatabase(), Dispatchers.IO)
        val workspaceBrowser = WorkspaceBrowser(sessionManager)
        val workspaceViewModel = WorkspaceViewModel(scope, sessionManager, Dispatchers.IO)
        internal val fileService: FileService = RemoteFileService(sessionManager)

        /**
         * Both objects are added to the session manager's connectionListeners, so connection
         * changes reach them through that list.
         */
        init {
            sessionManager.connectionListeners.add(workspaceBrowser)
            sessionManager.connectionListeners.add(workspaceViewModel)
        }
    }

    /**
     * Assigned near the end of onCreate; onNetworkLost and onActivityStopped read it.
     */
    lateinit var components: ApplicationComponents

    /**
     * Count of started activities, not counting ShareActivity. For example, when one activity
     * rotates, its stop sets changingConfigurations without a decrement. The restart then skips
     * the increment and clears the flag, so the count stays at 1.
     */
    private var startedActivityCount: Int = 0
    private var changingConfigurations: Boolean = false

    /**
     * Kept while in the foreground so the same instance can be unregistered later. It is set back
     * to null after unregistering.
     */
    private var internetCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Starts true so that the first resumed activity counts as a return to the foreground.
     */
    private var inBackground = true
    private val lifecycleListener = AppLifecycleListener()

    override fun onCreate() {
        super.onCreate()

        // Installed before the rest of startup, so exceptions thrown later in onCreate reach it
        // too.
        Thread.setDefaultUncaughtExceptionHandler(CrashReportHandler(this))
        // Both must be set before any code below uses appContext or the companion accessors.
        appContext = applicationContext
        application = this

        // Migrates APPLICATION_PREFS by PreferencesVersion, which reads as 0 when missing. All
        // edits collect in one editor and are applied at most once.
        val preferences = getSharedPreferences("APPLICATION_PREFS", MODE_PRIVATE)
        val oldVersion = preferences.getInt("PreferencesVersion", 0)
        val editor = preferences.edit()
        var commitChange = false
        // Only stores still at version 0 drop the old examples indicator.
        if (oldVersion <= 0 && preferences.contains("ShowExamplesNewIndicator")) {
            editor.remove("ShowExamplesNewIndicator")
            commitChange = true
        }
        if (oldVersion < 2 && preferences.contains("ShowExamplesBubbleTimes")) {
            // A stored count below 3 turns off the three bubbles, while 3 or more only removes the
            // counter. For example, a version 1 store with a count of 2 ends at version 2 with all
            // three bubble flags false.
            if (preferences.getInt("ShowExamplesBubbleTimes", 3) < 3) {
                editor.putBoolean("ShowHamburgerBubble", false)
                editor.putBoolean("ShowNewScriptBubble", false)
                editor.putBoolean("ShowSensorsBubble", false)
            }
            editor.remove("ShowExamplesBubbleTimes")
            commitChange = true
        }
        // Stores below version 2 are always written so that the version bump is saved even when
        // nothing else changed. At version 2 or above, the editor is applied only if an edit was
        // made.
        if (oldVersion < 2) {
            editor.putInt("PreferencesVersion", 2)
            editor.apply()
        } else if (commitChange) {
            editor.apply()
        }

        // Same scheme for SETTINGS, migrated up to PREFERENCES_VERSION 3.
        val settings = getSharedPreferences("SETTINGS", MODE_PRIVATE)
        val version = settings.getInt("PREFERENCES_VERSION", 0)
        val settingsEditor = settings.edit()
        var commitSettings = false
        if (version <= 0) {
            if (settings.contains("MAXSNAPSHOTS")) {
                settingsEditor.remove("MAXSNAPSHOTS")
                commitSettings = true
            }
            if (settings.contains("uploadPromptCount")) {
                settingsEditor.remove("uploadPromptCount")
                commitSettings = true
            }

            if (settings.contains("COMMAND_INPUT_METHOD")) {
                settingsEditor.remove("COMMAND_INPUT_METHOD")
                commitSettings = true
            }
        }
        // This edit does not set commitSettings. It is still saved because every version below 2
        // is also below 3, and those stores are always applied.
        if (version < 2 && settings.contains("ALLOW_SENSOR_REMOTE_CONTROL")) {
            settingsEditor.putBoolean("ALLOW_SENSOR_REMOTE_CONTROL", false)
        }
        // A saved size outside 8 to 20 is reset to 14. For example, 24.0 becomes 14.0, while 12.0
        // is kept.
        if (version < 3 && settings.contains("TEXT_SIZE")) {
            val size = settings.getFloat("TEXT_SIZE", 14.0f)
            if (size < 8.0f || size > 20.0f) {
                settingsEditor.putFloat("TEXT_SIZE", 14.0f)
                commitSettings = true
            }
        }

        if (version < 3) {
            settingsEditor.putInt("PREFERENCES_VERSION", 3)
            settingsEditor.apply()
        } else if (commitSettings) {
            settingsEditor.apply()
        }

        // Initialized here, before the lifecycle callbacks that read the profile id and persist
        // the session can run.
        SessionStore.initialize(this)

        deleteFile("Cookies.txt")

        // Move the old PreviewImages folder to PreviewFiles, or delete it if it cannot be moved
        val previewImageDir = File(cacheDir, "PreviewImages")
        val previewFilesDir = File(cacheDir, "PreviewFiles")

        // If the rename returns false or throws, the old folder is deleted recursively. A failure
        // of that delete is ignored.
        if (previewImageDir.exists() && previewImageDir.isDirectory) {
            val renamed = try {
                previewImageDir.renameTo(previewFilesDir)
            } catch (e: Exception) {
                false
            }
            if (!renamed) {
                try {
                    previewImageDir.deleteRecursively()
                } catch (e: Exception) {
                    // Delete should not throw
                }
            }
        }

        // Called after the rename. Its asynchronous delete also clears PreviewFiles, including
        // anything just moved into it.
        clearCacheFiles()

        // The process observer drives reportAppState and location tracking. The activity callbacks
        // drive inBackground and the started count.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleListener)
        registerActivityLifecycleCallbacks(this)

        // check whether a cellular network is present
        val connectivityManager = appContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connectivityManager != null) {
            // A network whose capabilities are null counts as not cellular.
            hasNetwork = connectivityManager.allNetworks.any { network ->
                connectivityManager.getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
            }
        }

        Analytics.start(appContext)
        UsageReporter.setOrientation(resources.configuration.orientation)

        val database = FigureProvider.getDatabase()

        // Store the current session in the database
        var dao: Dao<Session, Long>? = null
        // The DAO is created once and cached on the database object. An SQLException leaves dao
        // null, and the insert below is then skipped.
        try {
            if (database.sessionDao == null) {
                database.sessionDao = DaoManager.createDao(database.connectionSource, Session::class.java)
            }
            dao = database.sessionDao
        } catch (_: SQLException) {
        }

        val session = Session.getSessionInstance()
        try {
            // Insert failures are ignored, so startup goes on without the session row.
            dao?.create(session)
        } catch (_: SQLException) {
        }

        if (session != null) {
            // The current session id is handed to CleanupRunnable on a separate thread, so
            // onCreate does not wait for it.
            val id = session.id
            Thread(CleanupRunnable(database, id)).start()
        }

        // components must exist before the network-lost callback is registered below, because its
        // onLost path reads components.
        val sessionManager = MobileSessionManager.getInstance(this)
        components = ApplicationComponents(sessionManager)

        // React to losing the network.
        (appContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?)?.registerDefaultNetworkCallback(NetworkLostCallback(application = this))

        CameraController.prepare()
        CameraController.connect()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Keeps the reported orientation current; onCreate set the initial value.
        UsageReporter.setOrientation(newConfig.orientation)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Only AppCompatActivity instances are observed. The observer is bound to the activity's
        // lifecycle, and only entries named "error" open the deprecation screen with the entry's
        // values.
        if (activity is AppCompatActivity) {
            ViewModelProvider(activity)[PathCacheViewModel::class.java].cache.observe(activity) { entry ->
                if (entry.name == "error") {
                    NavigationHelper.showDeprecation(activity, entry.values)
                }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
        // ShareActivity is ignored when tracking app visibility
        if (activity is ShareActivity) {
            return
        }

        // A start after a configuration-change stop is the same activity returning, so it is not
        // counted again. The flag is cleared either way.
        isForeground = true
        if (!changingConfigurations) {
            startedActivityCount++
        }
        changingConfigurations = false
    }

    /**
     * Tracks the app returning to the foreground and multi-window usage.
     *
     * @param activity The Activity which has been resumed.
     */
    override fun onActivityResumed(activity: Activity) {

        // ShareActivity is ignored when tracking app visibility
        if (activity !is ShareActivity && inBackground) {
            // App returning to foreground
            inBackground = false
            // Mark recent files for reload
            RecentFiles.setReloadRequired(true)

            // Logs the background screen as disappearing when the app returns to the foreground.
            UsageReporter.logScreen(UsageReporter.AppScreen.BACKGROUND, UsageReporter.VisibilityState.DISAPPEAR)

            val connectivityManager = appContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (connectivityManager != null) {
                // Created once and reused. It is registered only on the background-to-foreground
                // edge, and the background edge unregisters it.
                val callback = internetCallback ?: InternetStateCallback(this).also { internetCallback = it }
                connectivityManager.registerDefaultNetworkCallback(callback)
            }
        }

        // track multi-window usage
        if (activity.isInMultiWindowMode && !UsageReporter.multiWindow) {
            UsageReporter.multiWindow = true
            Analytics.logEvent(Analytics.EventCategory.MULTI_WINDOW_MODE, UsageReporter.commandResult(null, null, "ON", null))
        } else if (!activity.isInMultiWindowMode && UsageReporter.multiWindow) {
            UsageReporter.multiWindow = false
            Analytics.logEvent(Analytics.EventCategory.MULTI_WINDOW_MODE, UsageReporter.commandResult(null, null, "OFF", null))
        }
    }

    /**
     * On Activity Stop...
     *
     * @param activity The Activity which has been stopped.
     */
    override fun onActivityStopped(activity: Activity) {

        // ShareActivity is ignored when tracking app visibility
        if (activity is ShareActivity) {
            return
        }

        // Remembered so that the matching onActivityStarted skips its increment.
        changingConfigurations = activity.isChangingConfigurations
        if (!changingConfigurations) {
            // Reaching zero marks the move to the background. inBackground keeps this block from
            // running twice before the next foreground return.
            startedActivityCount--
            if (startedActivityCount == 0 && !inBackground) {
                // App going to background
                inBackground = true

                // Undoes the registration made in onActivityResumed. The field is cleared only
                // when the manager was available.
                internetCallback?.let { callback ->
                    (appContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?)?.let { manager ->
                        manager.unregisterNetworkCallback(callback)
                        internetCallback = null
                    }
                }

                val sessionMgr = components.sessionManager

                // The static state is reset on every background move. The timeout task runs only
                // while connected, and it runs in order on the shared serial executor.
                MobileSessionManager.resetState()
                if (ConnectionManager.connected) {
                    AsyncTask.SERIAL_EXECUTOR.execute(ResetTimeoutRunnable(sessionMgr))
                }

                MatlabActivity.onApplicationBackground()

                RecentFiles.saveState()

                UsageReporter.logScreen(UsageReporter.AppScreen.BACKGROUND, UsageReporter.VisibilityState.APPEAR)

                // The session is persisted under the current profile id, and only while connected.
                if (ConnectionManager.connected) {
                    SessionStore.persist(appContext, SessionStore.getProfileId())
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    /**
     * Observes the whole process through ProcessLifecycleOwner, which reports onStop with a delay
     * after the last activity stops. Its callbacks toggle reportAppState and location and
     * broadcast the foreground state.
     */
    inner class AppLifecycleListener : DefaultLifecycleObserver {

        override fun onStart(owner: LifecycleOwner) {
            reportAppState = false
            // Location is activated only if an activity start has already set isForeground.
            // pendingStateChange blocks further activations until onStop clears it.
            if (isForeground && !pendingStateChange) {
                pendingStateChange = true
                LocationTracker.instance.activate()
            }

            val playerId = SessionStore.getProfileId()
            // An empty profile id logs nothing.
            if (playerId.isNotEmpty()) {
                Analytics.logEvent(Analytics.EventCategory.PROFILE_ID, UsageReporter.exportResult(null, playerId, null, null))
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            reportAppState = true
            // Location is deactivated only if it may have been activated. Both flags are then
            // cleared before the broadcast, so receivers read the updated state.
            if (isForeground) {
                LocationTracker.instance.deactivate()
            }
            isForeground = false
            pendingStateChange = false
            broadcastForegroundState()
        }
    }
}
