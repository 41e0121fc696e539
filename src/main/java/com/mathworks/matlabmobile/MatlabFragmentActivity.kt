package com.mathworks.matlabmobile

import androidx.lifecycle.ViewModelProvider
import android.app.Fragment
import android.app.FragmentTransaction
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.os.AsyncTask
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import java.lang.reflect.InvocationTargetException
import app.ui.Analytics
import app.ui.ConnectionManager
import app.ui.DialogTags
import app.ui.DialogTask
import app.ui.ExecutionService
import app.ui.InputViewModel
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.MatlabFragmentClickListener
import app.ui.MatlabFragmentTapListener
import app.ui.MessageDialogFragment
import app.ui.MobileSessionManager
import app.ui.NetworkUtils
import app.ui.ResultDialogFragment
import app.ui.TargetInfoView
import app.ui.UsageReporter

/**
 * Deprecation warnings are silenced for the platform android.app.Fragment, fragmentManager and
 * AsyncTask APIs used below.
 */
@Suppress("DEPRECATION")
abstract class MatlabFragmentActivity : AppCompatActivity() {
    /**
     * True only between onPostResume and the next onPause. JvmField exposes it as a plain field to
     * Java callers.
     */
    @JvmField
    var isResumed: Boolean = false
    private var dataFrame: View? = null
    var targetInfoView: TargetInfoView? = null
    var floatingButton: ExtendedFloatingActionButton? = null
    private var statusText: TextView? = null
    lateinit var sessionManager: MobileSessionManager
    lateinit var dialogTask: DialogTask<*, *, *>
    var scrollView1: HorizontalScrollView? = null
    var scrollView2: HorizontalScrollView? = null
    var scrollView3: HorizontalScrollView? = null
    var scrollView4: HorizontalScrollView? = null
    var scrollView5: HorizontalScrollView? = null
    var scrollView6: HorizontalScrollView? = null
    var layoutContainer: LinearLayout? = null
    /** The sensors' info bubble, looked up when it is dismissed. */
    @JvmField
    var sensorsBubbleView: TargetInfoView? = null
    /** Set while sensors log with the sensing pane out of sight; the pane clears it when shown. */
    var sensingActive: Boolean = false

    companion object {
        @JvmStatic
        fun refreshDataFrame(activity: MatlabFragmentActivity) {
            activity.setDataFrame()
        }
        /**
         * Runs in this order: reset, record the cancel, clear the task's shared data, then
         * restart. The restart comes last so the new session never sees the old shared data.
         */
        /** The floating button: cancels the running command. */
        @JvmStatic
        fun onFragmentClick(activity: MatlabFragmentActivity) {
            cancelExecution(activity)
        }

        /** The disconnected status line: connects again. */
        @JvmStatic
        fun onFragmentTap(activity: MatlabFragmentActivity) {
            activity.sessionManager.reconnect()
        }

        @JvmStatic
        fun cancelExecution(activity: MatlabFragmentActivity) {
            activity.sessionManager.apply {
                resetSession()
                // The millisecond clock is narrowed to Int, keeping only its low 32 bits.
                Analytics.recordEvent(
                    arrayOf<Any>(Analytics.EventCategory.COMMAND_CANCEL),
                    964376453,
                    -964376452,
                    System.currentTimeMillis().toInt()
                )
                clearSharedData()
                // startSession runs on AsyncTask's shared pool, so the caller returns without
                // waiting for it.
                AsyncTask.THREAD_POOL_EXECUTOR.execute { startSession() }
            }
        }
    }

    protected open fun getSharedData() {}

    /** A stopped sensor log waits to be named and saved. */
    fun getHasUnsavedData(): Boolean = app.ui.LocationTracker.logWriter() != null

    protected open fun setDataFrame() {}

    protected fun setDataFrameView(view: View?) {
        dataFrame = view
    }

    protected fun getDataFrame(): View? = dataFrame

    protected fun getStatusText(): TextView? = statusText

    protected fun setStatusText(statusText: TextView?) {
        this.statusText = statusText
    }

    /**
     * Subclasses that are asked to set shared data must override this; the base version always
     * throws.
     */
    open fun setSharedData() {
        throw UnsupportedOperationException()
    }

    open fun setType() {}

    open fun hasDataFrame() {}

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    open fun onWarning(warningId: Int) {}

    /**
     * A null figureId starts FigureActivity with no "FigureId" extra.
     */
    fun openFigure(figureId: Long?) {
        val figureIntent = Intent(this, FigureActivity::class.java)
        figureId?.let {
            figureIntent.putExtra("FigureId", it)
        }
        startActivity(figureIntent)
    }

    fun showEditorDialog(dialogMsg: String) {
        // Showing a dialog after state is saved would commit a transaction after
        // onSaveInstanceState, so the dialog is dropped instead.
        if (!fragmentManager.isStateSaved) {
            val dialog = MessageDialogFragment.newInstance(dialogMsg, null, false)
            dialog.isCancelable = false
            dialog.show(fragmentManager, DialogTags.EDITOR_DIALOG_TAG.toString())
        }
    }

    fun showErrorDialog(titleText: String, dialogMessage: String?, autoDismissable: Boolean) {
        // Display the error dialog only while the fragment manager state is not saved
        if (!fragmentManager.isStateSaved) {
            // Both dialog kinds share one tag, so removeFragment or findFragmentByTag with that
            // tag reaches whichever one is shown.
            val dialog = if (autoDismissable) {
                ResultDialogFragment.newInstance(titleText, dialogMessage)
            } else {
                MessageDialogFragment.newInstance(titleText, dialogMessage, false)
            }
            dialog.show(fragmentManager, DialogTags.FILE_API_ERROR_DIALOG_TAG.toString())
        }
    }

    /** How many characters fit on one line of the command window's output. */
    open fun setCharsPerLine(chars: Int) {
        // intentionally empty
    }

    open fun onSizeChanged(layout: String, rows: Int, columns: Int) {
        // intentionally empty
    }

    override fun onPause() {
        // Cleared before super so that pause callbacks already see the activity as not resumed.
        isResumed = false
        super.onPause()
    }

    override fun onPostResume() {
        super.onPostResume()
        // Set after super.onPostResume, once attached fragments have also been resumed.
        isResumed = true
    }

    open fun onFileSelected(path: String) {
        // intentionally empty
    }

    open fun onTimeout(functionId: String?, timeout: Long) {
        // intentionally empty
    }

    open fun onFlagChanged(flag: String?, value: Boolean) {
        // intentionally empty
    }

    open fun onCommandDone(value: String) {
        // intentionally empty
    }

    open fun onMessageReceived(text: String?) {
        // intentionally empty
    }

    open fun onPermissionsChanged(value: String, id: Array<String>) {
        // intentionally empty
    }

    open fun onConnectionChanged(connectionState: Boolean) {
        // intentionally empty
    }

    /** A short message about the file browser's files (upload, open). */
    fun showUploadMessage(message: String) {
        android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_LONG).show()
    }

    /** A drive file of a type that the app neither edits nor shows: the user is told so. */
    open fun openExternalFile(name: String, size: Long) {
        showUploadMessage(getString(R.string.file_cannot_open_here, name))
    }

    open fun showSnackbar(resId: Int, text: String, actionText: String, actionListener: View.OnClickListener) {
        // intentionally empty
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        // The reporting flag tracks the last reported mode, so repeating the same mode reports
        // nothing.
        if (isInMultiWindowMode && !UsageReporter.multiWindow) {
            UsageReporter.multiWindow = true
            Analytics.report(
                Analytics.EventCategory.MULTI_WINDOW_MODE,
                UsageReporter.commandResult(null, null, "ON", null)
            )
        } else if (!isInMultiWindowMode && UsageReporter.multiWindow) {
            UsageReporter.multiWindow = false
            Analytics.report(
                Analytics.EventCategory.MULTI_WINDOW_MODE,
                UsageReporter.commandResult(null, null, "OFF", null)
            )
        }
    }

    /**
     * Removes the fragment with the given tag from both the platform and the support FragmentManager.
     * @param tag - Fragment tag used to find the Fragment
     */
    fun removeFragment(tag: String?) {
        // The tag may belong to either manager, so both are searched and each match is removed in
        // its own transaction.
        val activeFragment: Fragment? = fragmentManager.findFragmentByTag(tag)

        if (null != activeFragment) {
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
            transaction.remove(activeFragment)
            transaction.setReorderingAllowed(true)
            // commit is asynchronous; the fragment is still findable until the transaction runs.
            transaction.commit()
        }

        val supportFragment = supportFragmentManager.findFragmentByTag(tag)

        if (null != supportFragment) {
            val supportTransaction = supportFragmentManager.beginTransaction()
            supportTransaction.remove(supportFragment)
            supportTransaction.setReorderingAllowed(true)
            supportTransaction.commit()
        }
    }

    /** Screen-specific set-up, run by initHost before the shared parts are wired. */
    open fun prepareActivity() {}

    /**
     * Wires the parts every session screen shares: the screen's own set-up, then the floating
     * button that cancels a running command and the button's visibility, which follows the
     * execution state.
     */
    protected fun initHost() {
        prepareActivity()
        initFloatingButton()
        observeExecutionState()
    }

    /** The screen is attached to the session: shows its connection status. */
    protected fun onHostAttached() {
        setDataFrameView(findViewById<View>(R.id.statusFrame))
        setStatusText(findViewById<TextView>(R.id.statusText))
        refreshStatus()
    }

    protected fun initFloatingButton() {
        // Looks up the floating button and sets its click listener
        floatingButton = findViewById(R.id.floatingButton)
        floatingButton?.setOnClickListener(MatlabFragmentClickListener(this))
    }

    protected open fun isEvaluating(evaluationState: ExecutionService.ExecutionState): Boolean {
        // Compared by identity, which works for enum constants.
        return evaluationState === ExecutionService.ExecutionState.EVALUATING
    }

    protected fun observeExecutionState() {
        // Observed with this activity as lifecycle owner, so updates stop when it is destroyed.
        // The button shows only while evaluating.
        ViewModelProvider(this).get(InputViewModel::class.java).state.observe(this) { evaluationState: ExecutionService.ExecutionState ->
            setFloatingButtonVisible(isEvaluating(evaluationState))
        }
    }

    protected fun setFloatingButtonVisible(isVisible: Boolean) {
        floatingButton?.apply {
            // GONE frees the button's layout space; INVISIBLE would keep it.
            visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                val buttonIcon = icon
                if (buttonIcon is AnimationDrawable) {
                    // Animated icons are started explicitly once the button is laid out
                    post { buttonIcon.start() }
                }
            }
        }
    }

    /** Shows or hides the screen's general progress indicator (ProgressStateHolder). */
    fun setLoading(loading: Boolean) {
        app.ui.ProgressStateHolder.setGeneralProgress(loading)
    }

    fun refreshStatus() {
        // null means the offline decision comes from the live network check.
        updateStatusText(null) // Fetch the current network status
    }

    protected open fun updateStatusText(inMultiWindow: Boolean?) {
        // Both the status text and the data frame are required; without either, nothing is
        // updated.
        val statusView = statusText ?: return
        val frame = dataFrame ?: return
        // Show the offline status when forced or when no network is available
        if (inMultiWindow == true || inMultiWindow == null && !NetworkUtils.isConnected(NetworkUtils.activeNetwork())) {
            frame.visibility = View.VISIBLE
            statusView.apply {
                text = this@MatlabFragmentActivity.getString(R.string.label_offline_status)
                setOnClickListener(null)
            }
            return
        }
        // Connecting counts as online unless the execution state is RECONNECTING, which keeps the
        // frame visible.
        if ((ConnectionManager.connected || ConnectionManager.connecting) && ExecutionService.getState() !== ExecutionService.ExecutionState.RECONNECTING) {
            statusView.apply {
                text = ""
                setOnClickListener(null)
                isClickable = false
            }
            frame.visibility = View.GONE
        } else {
            frame.visibility = View.VISIBLE
            if (ExecutionService.getState() === ExecutionService.ExecutionState.RECONNECTING) {
                statusView.text = getString(R.string.label_reconnecting)
            } else {
                statusView.text = getString(R.string.label_disconnected)
                // The tap listener is attached only when disconnected; the offline and connected
                // branches clear it.
                statusView.setOnClickListener(MatlabFragmentTapListener(this))
            }
        }
    }

    protected fun showTutorialOverlay(title: String, content: String, targetX: Int, targetY: Int,
                                      actionListener: View.OnClickListener) {
        // Every call uses ?. so nothing happens when the layout has no target_info_view.
        targetInfoView = findViewById(R.id.target_info_view)
        targetInfoView?.setText(title, content)
        targetInfoView?.setTargetLocation(targetX, targetY)
        targetInfoView?.setOnClickListener(actionListener)
        targetInfoView?.visibility = View.VISIBLE
    }

    /**
     * Request the system to hide all system bars
     */
    open fun hideSystemBars() {
        // Without a window there is nothing to hide, and the call is a no-op.
        window?.apply {
            val insetsController : WindowInsetsControllerCompat = WindowCompat.getInsetsController(this, decorView)
            insetsController.apply {
                hide(WindowInsetsCompat.Type.systemBars())
                setSystemBarsBehavior(2)
            }
        }
    }

    /**
     *  Shows all system bars
     */
    open fun showSystemBars() {
        window?.apply {
            val insetsController : WindowInsetsControllerCompat = WindowCompat.getInsetsController(this, decorView)
            insetsController.apply {
                show(WindowInsetsCompat.Type.systemBars())
                setSystemBarsBehavior(0)
            }
        }
    }
}
