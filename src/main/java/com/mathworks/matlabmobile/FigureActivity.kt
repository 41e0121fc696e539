/*
 * Shows the live figures stored in the FIGURE table as pages of a ViewPager, with a thumbnail
 * gallery strip kept in step with it, and lets the user zoom, switch to fullscreen, show data
 * tips, and close, save or share the current figure. A single cursor over the live figures,
 * ordered by _id, feeds both the pager adapter and the gallery adapter, so a page position, a
 * gallery position and a cursor row are the same index. Selecting a page looks up that row's _id
 * through FigureRegistry to set currentFigure, then starts a FigureTask on the shared session
 * manager to ask for a render sized to the screen. Session callbacks for execution state, parse
 * results and app commands requery the cursor and notify both adapters. When no live figures
 * remain, the pager switches to a one-page placeholder adapter.
 */
package com.mathworks.matlabmobile

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CursorAdapter
import android.widget.Gallery
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.j256.ormlite.dao.DaoManager
import com.mathworks.matlabmobile.database.Command
import com.mathworks.matlabmobile.database.Figure
import com.squareup.picasso.Picasso
import app.ui.Analytics
import app.ui.AxesImageView
import app.ui.MessageDialogFragment2
import core.CloseFigureRequest
import app.ui.AppCommand
import app.ui.ConnectionManager
import app.ui.FigureProvider
import app.ui.DialogHelper
import app.ui.DialogTags
import app.ui.ExecutionService
import com.mathworks.matlabmobile.view.FigureGallery
import app.ui.DialogTask
import app.ui.DisplayUtils
import app.ui.FigureRegistry
import app.ui.LoadState
import app.ui.FigureTask
import app.ui.GetDataTipTask
import app.ui.ImageUtils
import app.ui.SessionStore
import app.ui.LinearItemBinding
import app.ui.MemoryLayoutListener
import app.ui.MessageDialogFragment
import app.ui.MobileSessionManager
import app.ui.NavigationHelper
import app.ui.NetworkUtils
import app.ui.ParsedFileSource
import app.ui.RefreshFiguresCommand
import core.ResizeFigureRequest
import app.ui.ResizeTransformation
import app.ui.ResponseListProvider
import app.ui.UsageReporter
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import java.sql.SQLException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * While in front, the activity serves the session manager as its activity, response list provider,
 * parsed file source and memory layout listener, and it listens to each page's AxesImageView for
 * scale changes and single taps. The gesture flags below coordinate selections coming from the
 * gallery and from the pager. A figure is selected, and a render requested, only after a gesture
 * has settled or a refresh has happened.
 */
class FigureActivity : MatlabFragmentActivity(), ResponseListProvider, ParsedFileSource,
    MemoryLayoutListener, AxesImageView.ScaleChangeListener, AxesImageView.SingleTapListener,
    MessageDialogFragment2.DialogActionListener {
    /**
     * Request to replay after reconnecting from the connection-error dialog. It is carried across
     * configuration changes in RetainedState and is dropped in onResume once a connection is up.
     */
    private var pendingRequest: DialogTask<*, *, *>? = null
    /**
     * True when the activity was recreated from retained state. It is passed as keepState to the
     * first selectFigure so that the figure is re-requested even when its fitted size is
     * unchanged, and it is cleared right after.
     */
    private var hasInitialFigure = false
    private var clearItem: MenuItem? = null
    private var galleryAdapter: GalleryAdapter? = null
    private var currentFigure: Figure? = null
    /**
     * Set when the gallery reports a selection. If the finger is lifted afterwards, the gallery's
     * ACTION_UP handler performs the selection itself.
     */
    private var pendingSelection = false
    /**
     * Set on ACTION_UP over the pager, so that the next page change counts as a user swipe and
     * selects the figure.
     */
    private var pagerTouched = false
    private var dataTipItem: MenuItem? = null
    private var saveItem: MenuItem? = null
    private var saveTask: SaveImageTask? = null
    private var pagerAdapter: FigurePagerAdapter? = null
    private var shareItem: MenuItem? = null
    /**
     * Holds the (command_id, _id) rows of live figures in ascending _id order, and a row index
     * equals a pager page and a gallery position. It is requeried in place on every refresh and
     * closed in onDestroy. Reads are synchronized on it because moveToPosition changes cursor
     * state that both adapters share.
     */
    private var figureCursor: Cursor? = null
    private var dataTipShown = false
    private var placeholderAdapter: PlaceholderAdapter? = null
    /**
     * touchingSpinner and spinnerReleased track one gallery gesture from ACTION_DOWN to ACTION_UP.
     * onPageSelected treats a gallery-driven page change as a selection only when both flags are
     * set and the gallery is not flinging.
     */
    private var touchingSpinner = false
    private var spinner: FigureGallery? = null
    private var fullscreen = false
    /**
     * Holds the selected page plus the last requested render size and the figure's stored size.
     * onScaleChanged compares these to decide whether a zoom needs a new render.
     */
    private var viewState: ViewState? = null
    private var titleView: TextView? = null
    private var pager: ViewPager? = null
    private var spinnerReleased = false
    /**
     * Starts true so that the first onPageSelected after creation selects a figure.
     * onFigureChanged sets it again, so the first page selection after a refresh also selects
     * without a user gesture.
     */
    private var pendingRefresh = true
    /**
     * Contains only this activity and is returned as the parsed file sources.
     */
    private val listeners: MutableList<ParsedFileSource> = ArrayList()
    /**
     * Registered in onResume and unregistered in onPause. The "noConnectivity" extra, read as
     * false when absent, goes to updateStatusText, and the options menu is rebuilt so that the
     * enabled states of its items follow the network.
     */
    private val connectivityReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val nc = intent.getBooleanExtra("noConnectivity", false)
            updateStatusText(nc)
            invalidateOptionsMenu()
        }
    }

    // While in fullscreen, back leaves fullscreen instead of closing the activity
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // Each page view is tagged with its position, so the view tagged with currentItem is
            // the visible AxesImageView. Its tooltip is cleared before fullscreen is left.
            val v = pager!!.findViewWithTag<View>(pager!!.currentItem)
            if (v != null)
                (v as AxesImageView).setToolTipText(null)
            // Since this callback is enabled only in fullscreen, onSingleTap here always switches
            // back to windowed mode and requests a render for the smaller area.
            onSingleTap()
        }
    }

    /**
     * Builds the pager and gallery over one live-figure cursor, picks the start page, wires the
     * touch and selection listeners of both widgets, and then attaches to the host. The start page
     * comes from the saved bundle if there is one, otherwise from the "FigureId" intent extra,
     * otherwise it is the last row.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listeners.add(this)
        sessionManager = MobileSessionManager.getInstance(this)
        sessionManager.activity = this
        sessionManager.responseListProvider = this
        hasInitialFigure = false
        // This is non-null only across a configuration change. The save task is pointed at this
        // new instance so that its toast or error dialog is shown here.
        val retainedState = lastCustomNonConfigurationInstance as RetainedState?
        if (retainedState != null) {
            hasInitialFigure = true
            saveTask = retainedState.saveTask
            saveTask?.activity = this
            pendingRequest = retainedState.pendingRequest
        }
        val figureId: Long
        if (savedInstanceState != null) {
            // onSaveInstanceState writes the id only when a figure was current, and Bundle.getLong
            // returns 0 when the key is absent.
            figureId = savedInstanceState.getLong(BUNDLE_FIGURE_ID)
            fullscreen = savedInstanceState.getBoolean(BUNDLE_FULLSCREEN)
        } else
            figureId = intent.getLongExtra("FigureId", -1)
        val db = FigureProvider.getDatabase().readableDatabase
        figureCursor = db.rawQuery("select command_id, _id from FIGURE where isLive = 1 order by _id asc",
            arrayOf<String>())
        // With no requested id, the pager starts on the last row, which has the highest _id; for
        // example, 5 live figures give position 4. An empty cursor gives -1, but in that case the
        // placeholder is shown and no page is set.
        val position = if (figureId == -1L && figureCursor != null)
            figureCursor!!.count - 1
        else {
            // Otherwise the page is the number of live figures with a smaller _id, which is the
            // requested figure's row index in the ascending cursor. For example, live ids 3, 7 and
            // 9 with id 9 requested give a count of 2, so page 2.
            val ct =
                db.rawQuery("select count(_id) from FIGURE where isLive and _id < " + figureId.toString(),
                    arrayOf<String>())
            ct.moveToFirst()
            val result = ct.getInt(0)
            ct.close()
            result
        }
        viewState = ViewState(position)
        setContentView(R.layout.pager)
        supportActionBar?.setTitle(R.string.figures_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        spinner = findViewById(R.id.spinner)
        titleView = findViewById(R.id.title)
        pager = findViewById(R.id.pager)
        // Applied before the adapters are set, so a restored fullscreen state hides the gallery,
        // title and action bar immediately.
        updateFullscreen(fullscreen)
        galleryAdapter = GalleryAdapter(this)
        spinner!!.adapter = galleryAdapter
        // With this off, the Gallery reports a selection only after a fling has settled, not for
        // every item it passes.
        spinner!!.setCallbackDuringFling(false)
        spinner!!.setSpacing(this.resources.getDimensionPixelSize(R.dimen.gallery_spacing))
        touchingSpinner = false
        spinnerReleased = false
        pendingSelection = false
        // A selection made while the finger is still down is deferred: onItemSelected marks it
        // pending, and ACTION_UP then selects the figure at the gallery's current position.
        // Returning false lets the gallery handle the touch as usual.
        spinner!!.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                touchingSpinner = true
                pendingSelection = false
            } else if (event.action == MotionEvent.ACTION_UP) {
                spinnerReleased = true
                if (pendingSelection) {
                    selectFigure(spinner!!.selectedItemPosition, hasInitialFigure)
                    hasInitialFigure = false
                    touchingSpinner = false
                    spinnerReleased = false
                    pendingSelection = false
                }
            }
            false
        }
        pagerAdapter = FigurePagerAdapter(supportFragmentManager)
        placeholderAdapter = PlaceholderAdapter(this)
        // An empty cursor shows the placeholder page instead of the figure adapter.
        if (figureCursor!!.count == 0)
            showEmptyState()
        else
            pager!!.adapter = pagerAdapter
        pagerTouched = false
        pager!!.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP)
                pagerTouched = true
            false
        }
        val pagerListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                arg0: Int,
                arg1: Float,
                arg2: Int,
            ) {
            }

            // Moves the gallery to the new page without animation, then decides whether this page
            // change counts as a selection.
            override fun onPageSelected(position: Int) {
                if (spinner!!.selectedItemPosition != position)
                    spinner!!.setSelection(position, false)
                // Since && binds tighter than ||, a selection happens after a refresh, after a
                // finished gallery drag that is not flinging, or after a pager swipe. A page
                // change that onItemSelected makes while the finger is still on the gallery is
                // left to the gallery's ACTION_UP handler. All gesture flags are reset together so
                // that one gesture selects at most once.
                if (pendingRefresh || touchingSpinner && spinnerReleased && !spinner!!.flinging || pagerTouched) {
                    selectFigure(position, hasInitialFigure)
                    hasInitialFigure = false
                    touchingSpinner = false
                    spinnerReleased = false
                    pendingSelection = false
                    pagerTouched = false
                }
                if (pendingRefresh)
                    pendingRefresh = false
            }

            override fun onPageScrollStateChanged(arg0: Int) {
            }
        }
        pager!!.addOnPageChangeListener(pagerListener)
        spinner!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                v: View?,
                index: Int,
                id: Long,
            ) {
                // A reported selection means any fling has ended. The pager follows without
                // animation, and the figure itself is selected later, by onPageSelected or by the
                // ACTION_UP handler.
                spinner!!.flinging = false
                pendingSelection = true
                if (pager!!.currentItem != index)
                    pager!!.setCurrentItem(index, false)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // ViewPager.setCurrentItem does not call onPageSelected when the page is already current,
        // such as start page 0 on a fresh pager. In that case the listener is called directly so
        // the first figure still gets selected.
        if (figureCursor!!.count > 0) {
            val previous = pager!!.currentItem
            pager!!.setCurrentItem(position, false)
            if (position == previous) {
                pagerListener.onPageSelected(position)
            }
        }
        initHost()
        onHostAttached()
        // The callback's enabled state was already set by the updateFullscreen call above, so a
        // restored fullscreen state handles back from the start.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * Takes back the session manager's activity and response-list slots every time the activity
     * resumes. A request kept for replay is discarded if the connection is already up.
     */
    public override fun onResume() {
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(connectivityReceiver, IntentFilter(MatlabApplication.internetStateAction))
        super.onResume()
        sessionManager.activity = this
        sessionManager.responseListProvider = this
        if (ConnectionManager.connected)
            pendingRequest = null
    }

    public override fun onStart() {
        super.onStart()
        UsageReporter.setScreen(UsageReporter.AppScreen.FIGURE)
    }

    public override fun onStop() {
        super.onStop()

        // A configuration change keeps the screen reported; only a real stop clears it.
        if (!this.isChangingConfigurations) {
            UsageReporter.clearScreen(UsageReporter.AppScreen.FIGURE)
        }
    }

    public override fun onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectivityReceiver)
        super.onPause()
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val figure = currentFigure
        if (figure != null)
            outState.putLong(BUNDLE_FIGURE_ID, figure.id)
        outState.putBoolean(BUNDLE_FULLSCREEN, fullscreen)
    }

    /**
     * Hands an unfinished save task and the pending request to the next instance, while a finished
     * save task is dropped. Running figure and data-tip tasks are cancelled, and the current task
     * is detached from the manager through setManager(null).
     */
    override fun onRetainCustomNonConfigurationInstance(): Any {
        val task =
            if (if (saveTask == null) false else saveTask!!.status != AsyncTask.Status.FINISHED) saveTask else null
        if (sessionManager.currentTask is FigureTask)
            (sessionManager.currentTask as FigureTask).cancelTask()
        if (sessionManager.currentTask is GetDataTipTask)
            (sessionManager.currentTask as GetDataTipTask).cancelTask()

        sessionManager.currentTask?.setManager(null)
        return RetainedState(task, pendingRequest)
    }

    public override fun onDestroy() {
        super.onDestroy()
        if (figureCursor != null) {
            figureCursor!!.close()
        }
        figureCursor = null
    }

    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        sessionManager.activity = this
        sessionManager.responseListProvider = this
    }

    /**
     * Makes the row at position the current figure. It hides any data tip, resets the zoom to 1
     * when the position changed, looks up the row's _id in FigureRegistry and, if the figure is
     * found, updates the title and requests a render fitted to the screen. keepState forces that
     * request even when the size has not changed.
     */
    private fun selectFigure(position: Int, keepState: Boolean) {
        synchronized(this) {
            hideDataTip()

            if (viewState == null || viewState!!.position != position) {
                viewState = ViewState(position)
                val v = pager?.findViewWithTag<View>(pager!!.currentItem)
                val view = v as? AxesImageView
                view?.zoomTo(1f)
            }
            // The cursor is shared with both adapters, so moving it and reading _id happen
            // together under its lock.
            val id = synchronized(figureCursor!!) {
                figureCursor!!.moveToPosition(position)
                figureCursor!!.getLong(figureCursor!!.getColumnIndex("_id"))
            }
            currentFigure = FigureRegistry.findById(id)
            if (currentFigure != null) {
                updateFigureTitle()
                updateFullscreenLayout(keepState)
            }
        }
    }

    private fun updateFullscreenLayout(keepState: Boolean) {
        // A render is requested only while execution is READY and the last figure load has
        // finished successfully.
        if (ExecutionService.getState() == ExecutionService.ExecutionState.READY && currentFigure != null && !LoadState.isPending() && LoadState.isSucceeded()) {
            val sz = DisplayUtils.getDisplaySize(this)
            val w = sz.width
            var h = sz.height
            // In windowed mode the available height excludes the gallery, the header and the
            // navigation bar.
            if (!fullscreen)
                h = windowedSize().height
            val fit = ImageUtils.computeFitSize(w, h)
            val fw = fit.first!!.toInt()
            val fh = fit.second!!.toInt()
            // No request is made when the fitted size already equals the figure's stored size,
            // unless keepState asks for a fresh render anyway.
            if (!keepState && fw == currentFigure!!.width && fh == currentFigure!!.height)
                return
            // The figure's stored size is recorded before the request, so that onScaleChanged can
            // compare later zooms against it.
            viewState!!.figureSize.width = currentFigure!!.width
            viewState!!.figureSize.height = currentFigure!!.height
            requestFigure(currentFigure!!.figureId, fw, fh)
        }
    }

    // Screen area left for the figure when the gallery, header and navigation bar are shown
    private fun windowedSize(): DisplayUtils.Size2 {
        val displaySize = DisplayUtils.getDisplaySize(this)
        var h = displaySize.height
        h -= this.resources.getDimensionPixelSize(R.dimen.gallery_height)
        h -= this.resources.getDimensionPixelSize(R.dimen.frame_header_height)
        // A missing root inset counts as 0. For example, a 1920-pixel display with a 200-pixel
        // gallery, a 100-pixel header and a 120-pixel navigation bar leaves 1500 pixels.
        h -= ViewCompat.getRootWindowInsets(window.decorView)
            ?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
        return DisplayUtils.Size2(displaySize.width, h)
    }

    /**
     * Records w by h as the last requested size, then, when connected and ready, replaces any
     * running resize with a new FigureTask carrying a ResizeFigureRequest. viewState keeps the
     * unfitted w and h, while the request carries the fitted size. Without an active network, the
     * no-network dialog is shown instead.
     */
    private fun requestFigure(figureId: String, w: Int, h: Int) {
        if (!ExecutionService.isReady())
            return
        viewState!!.size.width = w
        viewState!!.size.height = h
        val fit = ImageUtils.computeFitSize(w, h)
        val fw = fit.first!!.toInt()
        val fh = fit.second!!.toInt()
        if (ConnectionManager.connected) {
            val manager = sessionManager
            if (ExecutionService.isReady()) {
                // Only a running resize task is cancelled; any other task is simply replaced as
                // currentTask.
                if ((manager.currentTask as? FigureTask)?.runs(ResizeFigureRequest::class.java) == true)
                    (manager.currentTask as FigureTask).cancel(true)
                if (NetworkUtils.isConnected(NetworkUtils.activeNetwork())) {
                    val task = FigureTask(manager, true, manager.activity.resources.getString(R.string.resizing_figure_text),
                        ResizeFigureRequest(figureId, fw, fh))
                    manager.currentTask = task
                    task.start()
                    return
                }
                DialogHelper.showNoNetwork(manager.activity)
            }
        }
    }


    /**
     * Only the disconnected-with-reconnect dialog triggers a reconnect. It uses the stored
     * connection info and replays pendingRequest when one is set. With no stored info, nothing
     * happens.
     */
    override fun onDialogAction(dialog: MessageDialogFragment2) {
        if (DialogTags.DISCONNECTED_WITH_RECONNECT_DIALOG_TAG.toString() == dialog.tag) {
            val info = SessionStore.connection()
            if (info != null) {
                if (pendingRequest != null) {
                    sessionManager.connect(info, true, pendingRequest, null, null, null)
                    return
                }
                sessionManager.connect(info, true, null, null, null, null)
            }
        }
    }

    override fun getParsedFileSources(): List<ParsedFileSource> {
        return listeners
    }

    /**
     * Returns a new one-element list on every call.
     */
    override fun getMemoryLayoutListeners(): List<MemoryLayoutListener> {
        val list = ArrayList<MemoryLayoutListener>()
        list.add(this)
        return list
    }

    // Figures are not parsed from files here.
    override fun parse(mvmId: String) {
    }

    // A figure list refresh that ended without a figure list.
    override fun onParseFinished() {
        onFigureChanged(LoadState.isSucceeded(), null)
    }

    /**
     * Handles the end of a figure-list refresh: it reports connection failures, then requeries the
     * cursor and rebinds the adapters. It falls back to the placeholder when no live figures
     * remain.
     */
    private fun onFigureChanged(success: Boolean, request: DialogTask<*, *, *>?) {
        refreshStatus()
        hideDataTip()
        dataTipItem?.isVisible = false
        val error = ConnectionManager.errorMessage
        // Authorization errors send the user to the login screen and skip the refresh. Other
        // errors show a dialog only while the activity is resumed: licensed sessions get the retry
        // dialog, with request kept for the reconnect, and others get a plain message dialog.
        if (!success && error != null && !error.isEmpty()) {
            if ("SecurityService.UserNotAuthorized" == error ||
                "SecurityService.UserNotEntitled" == error
            ) {
                NavigationHelper.startLogin(this)
                return
            }
            if (isResumed) {
                if (SessionStore.isLicensed()) {
                    pendingRequest = request
                    DialogHelper.showConnectionError(this)
                } else {
                    val message = ConnectionManager.errorMessage
                    MessageDialogFragment.newInstance(message ?: this.resources.getString(R.string.connection_error_lost_tag), null, false)
                        .show(fragmentManager, DialogTags.DISCONNECTED_DIALOG_TAG.toString())
                }
            }
        }
        // The adapter notifications below can trigger onPageSelected, and this flag makes that
        // call select the figure without a user gesture.
        pendingRefresh = true
        if (figureCursor != null) {
            figureCursor!!.requery()
            if (figureCursor!!.count == 0) {
                showEmptyState()
                return
            }
            // When coming back from the placeholder, the figure adapter is put back and the
            // gallery is shown again.
            if (pager!!.adapter != pagerAdapter) {
                spinner!!.visibility = View.VISIBLE
                pager!!.adapter = pagerAdapter
            }
            galleryAdapter!!.notifyDataSetChanged()
            pagerAdapter!!.notifyDataSetChanged()
            // The visible page is rebound to its own figure so that it redraws after the requery.
            val v = pager!!.findViewWithTag<View>(pager!!.currentItem)
            if (v != null) {
                val view = v as AxesImageView
                view.setFigure(view.figure, false)
            }
        }
    }

    /**
     * If there are no live figures, the placeholder stays visible while parsing runs.
     */
    override fun onParseStarted() {
        if (figureCursor != null && figureCursor!!.count == 0) showEmptyState()
    }

    override fun onMemoryLayoutChanged() {
        if (figureCursor != null && figureCursor!!.count == 0) showEmptyState()
    }

    /**
     * Puts the activity into its no-figure state. It clears currentFigure, leaves fullscreen,
     * hides the data tip and rebuilds the menu, whose items are disabled while no figure is
     * current. It then shows the one-page placeholder and hides the gallery, which still takes up
     * its space because it is INVISIBLE.
     */
    private fun showEmptyState() {
        currentFigure = null
        updateFullscreen(false)
        hideDataTip()
        invalidateOptionsMenu()
        pager?.adapter = placeholderAdapter
        placeholderAdapter?.notifyDataSetChanged()
        updateFigureTitle()
        spinner?.visibility = View.INVISIBLE
    }

    /**
     * Every app command refreshes the current page. Close and refresh commands also request a new
     * render.
     */
    override fun onAppCommand(request: AppCommand) {
        synchronized(this) {
            updateFigureAt(request, false)
        }
    }

    /**
     * Requeries and rebinds after the figure list has changed, then looks up the figure again at
     * the pager's current page. A new render is requested when switchFigure is set, when the
     * activity comes back from the placeholder, or for close and refresh commands. The
     * neighbouring pages are rebound as not current.
     */
    private fun updateFigureAt(request: AppCommand?, switchFigure: Boolean) {
        var resize = switchFigure
        if (figureCursor == null)
            return
        figureCursor!!.requery()
        if (figureCursor!!.count == 0) {
            showEmptyState()
            return
        }
        if (pager!!.adapter != pagerAdapter) {
            spinner!!.visibility = View.VISIBLE
            pager!!.adapter = pagerAdapter
            // Restores the previously selected page after the placeholder was shown.
            pager!!.setCurrentItem(viewState!!.position, false)
            resize = true
        }
        galleryAdapter!!.notifyDataSetChanged()
        pagerAdapter!!.notifyDataSetChanged()
        // After the notifications, viewState takes its position from the pager's current page, not
        // the other way round.
        viewState!!.position = pager!!.currentItem
        val id = synchronized(figureCursor!!) {
            figureCursor!!.moveToPosition(viewState!!.position)
            figureCursor!!.getLong(figureCursor!!.getColumnIndex("_id"))
        }
        currentFigure = FigureRegistry.findById(id)
        if (currentFigure != null) {
            viewState!!.figureSize.width = currentFigure!!.width
            viewState!!.figureSize.height = currentFigure!!.height
            updateHeader(pager!!.currentItem)
            updateFigureTitle()
            updateMenuState()
            if (resize || request is CloseFigureRequest || request is RefreshFiguresCommand)
                updateFullscreenLayout(false)
        }
        updateHeader(pager!!.currentItem - 1)
        updateHeader(pager!!.currentItem + 1)
    }

    /**
     * Shows the figure name, with ": " and the command text appended when the figure's command can
     * be loaded. For example, the name "Figure 1" with the command "surf(z)" gives "Figure 1:
     * surf(z)". The command DAO is created on first use. The title is hidden in fullscreen and
     * when there is no figure.
     */
    private fun updateFigureTitle() {
        val figure = currentFigure
        val visibility = if (fullscreen) View.GONE else View.VISIBLE
        if (figure != null) {
            var title = figure.name
            if (figure.command != null) {
                try {
                    val db = FigureProvider.getDatabase()
                    if (db.commandDao == null)
                        db.commandDao = DaoManager.createDao(db.connectionSource, Command::class.java)
                    // The ORMLite refresh call reloads the command row from the database, filling
                    // in its text.
                    db.commandDao!!.refresh(currentFigure!!.command)
                    val command = currentFigure!!.command.command
                    if (command != null && !command.isEmpty())
                        title = "$title: $command"
                } catch (e: SQLException) {
                    // the title is shown without the command text
                }

            }
            titleView!!.text = title
            titleView!!.visibility = visibility
        } else {
            titleView!!.text = ""
            titleView!!.visibility = View.GONE
        }
    }

    /**
     * The data tip item is visible whenever a figure is current, but it is enabled only when
     * execution is ready and a network is active. Its title follows dataTipShown.
     */
    private fun updateMenuState() {
        dataTipItem?.isVisible = currentFigure != null
        updateDataTipMenu(dataTipShown)
        if (dataTipItem != null)
            dataTipItem!!.isEnabled =
                currentFigure != null && ExecutionService.isReady() && NetworkUtils.isConnected(NetworkUtils.activeNetwork())
    }

    /**
     * Closing a figure needs a current figure, a ready session and an active network.
     */
    private fun updateCloseMenuItem() {
        if (clearItem != null)
            clearItem!!.isEnabled =
                currentFigure != null && ExecutionService.isReady() && NetworkUtils.isConnected(NetworkUtils.activeNetwork())
    }

    /**
     * Rebinds the page view tagged with position and tells it whether it is the current page.
     * Positions that have no view, such as -1 or one past the last page, are ignored.
     */
    private fun updateHeader(position: Int) {
        val v = pager!!.findViewWithTag<View>(position)
        if (v != null) {
            val view = v as AxesImageView
            view.setFigure(view.figure, pager!!.currentItem == position)
        }
    }

    /**
     * Shows text as the tooltip of the visible figure view.
     */
    override fun setText(text: String) {
        val view = pager!!.findViewWithTag<View>(pager!!.currentItem) as AxesImageView
        view.setToolTipText(text)
    }

    /**
     * Toggles fullscreen and, if a figure is current, asks the view for a request size from the
     * old and new heights; a null result skips the request. After entering fullscreen the heights
     * are swapped so that old is the windowed height. For example, a 1920 display and a 1500
     * windowed height give (1500, 1920) when entering fullscreen and (1920, 1500) when leaving it.
     */
    override fun onSingleTap() {
        updateFullscreen(!fullscreen)
        if (currentFigure != null) {
            val view = pager!!.findViewWithTag<View>(pager!!.currentItem) as AxesImageView
            var oldHeight = DisplayUtils.getDisplaySize(this).height
            var newHeight = windowedSize().height
            if (fullscreen) {
                val swap = newHeight
                newHeight = oldHeight
                oldHeight = swap
            }
            val size = view.computeRequestSize(oldHeight, newHeight) ?: return
            requestFigure(currentFigure!!.figureId, size.width, size.height)
        }
    }

    /**
     * Fullscreen hides the gallery, the title and the action bar, and it enables the back callback
     * so that back leaves fullscreen.
     */
    private fun updateFullscreen(fullscreen: Boolean) {
        this.fullscreen = fullscreen
        val visibility = if (fullscreen) View.GONE else View.VISIBLE
        spinner?.visibility = visibility
        titleView?.visibility = visibility
        if (!fullscreen)
            supportActionBar?.show()
        else
            supportActionBar?.hide()
        backPressedCallback.isEnabled = fullscreen
    }

    /**
     * Decides whether a pinch zoom needs a sharper render. A request is made when the view is
     * enlarged past the pager, meaning either the scaled size or the last request exceeds the
     * pager in both dimensions, and when either the scaled size is below the last request or the
     * last request did not exceed the stored figure size. For example, a 1000×800 pager at scale
     * 1.5 with a last request and figure size of 1000×800 requests 1500×1200. Otherwise only a
     * shown data cursor is redrawn.
     */
    override fun onScaleChanged(scale: Float) {
        if (currentFigure == null)
            return
        val densityDpi = resources.displayMetrics.densityDpi
        val density = resources.displayMetrics.density
        val pagerView: View = pager!!
        val fragmentSize = DisplayUtils.Size2(pagerView.width,
            pagerView.height)
        val scaledSize = DisplayUtils.Size2((fragmentSize.width * scale).toInt(),
            (fragmentSize.height * scale).toInt())
        if ((fragmentSize.width < scaledSize.width && fragmentSize.height < scaledSize.height ||
                fragmentSize.width < viewState!!.size.width && fragmentSize.height < viewState!!.size.height) &&
            (scaledSize.width < viewState!!.size.width && scaledSize.height < viewState!!.size.height ||
                viewState!!.size.width <= viewState!!.figureSize.width && viewState!!.size.height <= viewState!!.figureSize.height))
            requestFigure(currentFigure!!.figureId, scaledSize.width, scaledSize.height)
        else {
            val view = pager!!.findViewWithTag<View>(pager!!.currentItem) as AxesImageView
            if (view.showDataCursor)
                view.setFigure(currentFigure, true)
        }
    }

    /**
     * Turns off the data cursor on the visible page, if that page exists, and resets the data tip
     * menu title and flag.
     */
    private fun hideDataTip() {
        val v = pager!!.findViewWithTag<View>(pager!!.currentItem)
        if (v != null)
            (v as AxesImageView).showDataCursor = false
        updateDataTipMenu(false)
        dataTipShown = false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_menu, menu)
        dataTipItem = menu.findItem(R.id.data_tip)
        shareItem = menu.findItem(R.id.share_image)
        saveItem = menu.findItem(R.id.save_image)
        clearItem = menu.findItem(R.id.delete_figure)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Sharing and saving need only a current figure. Closing and data tips also need a ready
     * session and an active network.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        updateMenuState()
        if (shareItem != null)
            shareItem!!.isEnabled = currentFigure != null
        if (saveItem != null)
            saveItem!!.isEnabled = currentFigure != null
        updateCloseMenuItem()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }

            // Closing needs a ready session and an active network. The close analytics event is
            // reported even when no request was sent.
            R.id.delete_figure -> {
                hideDataTip()
                if (currentFigure != null) {
                    val manager = sessionManager
                    val id = currentFigure!!.figureId
                    if (ExecutionService.isReady())
                        if (NetworkUtils.isConnected(NetworkUtils.activeNetwork())) {
                            val task = FigureTask(manager, true, manager.activity.getString(R.string.deleting_text),
                                CloseFigureRequest(id))
                            manager.currentTask = task
                            task.start()
                        } else
                            DialogHelper.showNoNetwork(manager.activity)

                }
                Analytics.report(Analytics.EventCategory.FIGURE_OPERATION, UsageReporter.commandResult(null, null, "close", null))
            }

            R.id.data_tip -> {
                // The data tip menu item toggles: a second press hides the tip and returns
                // immediately.
                if (dataTipShown) {
                    Analytics.report(Analytics.EventCategory.FIGURE_CURSOR, UsageReporter.commandResult("Success", "Data tip hidden", null, null))
                    hideDataTip()
                    return true
                }
                Analytics.report(Analytics.EventCategory.FIGURE_CURSOR, UsageReporter.commandResult("Success", "Data tip shown", null, null))
                (pager!!.findViewWithTag<View>(pager!!.currentItem) as AxesImageView).showDataCursor = true
                updateDataTipMenu(true)
                dataTipShown = true
            }

            // Saving needs mounted, writable external storage. Read-only or missing media shows a
            // dialog, and no save starts. The task is kept in saveTask so that a rotation can hand
            // it to the new instance.
            R.id.save_image -> {
                if (currentFigure != null) {
                    val extstorage = Environment.getExternalStorageState()
                    val available: Boolean
                    val writable: Boolean
                    if (Environment.MEDIA_MOUNTED == extstorage) {
                        available = true
                        writable = true
                    } else if (Environment.MEDIA_MOUNTED_READ_ONLY == extstorage) {
                        MessageDialogFragment.newInstance(R.string.save_image_media_readonly_text)
                            .show(fragmentManager, DialogTags.SAVE_IMAGE_MEDIA_READONLY_DIALOG_TAG.toString())
                        available = true
                        writable = false
                    } else {
                        MessageDialogFragment.newInstance(R.string.save_image_media_unavailable_text)
                            .show(fragmentManager, DialogTags.SAVE_IMAGE_MEDIA_UNAVAILABLE_DIALOG_TAG.toString())
                        available = false
                        writable = false
                    }
                    if (available && writable) {
                        saveTask = SaveImageTask(this)
                        saveTask!!.execute(currentFigure)
                    }
                }
                Analytics.report(Analytics.EventCategory.FIGURE_OPERATION, UsageReporter.commandResult(null, null, "saveToLocal", null))
            }

            R.id.share_image -> {
                if (currentFigure != null) {
                    // Shares the figure as a PNG through a content Uri from FigureProvider. The
                    // read-permission flag lets the receiving app open that Uri.
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    val uri = FigureProvider.figureUri(currentFigure!!.id)
                    shareIntent.type = "image/png"
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    startActivity(Intent.createChooser(shareIntent, null))
                }
                Analytics.report(Analytics.EventCategory.FIGURE_OPERATION, UsageReporter.commandResult(null, null, "share", null))
            }

            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun updateDataTipMenu(add: Boolean) {
        if (dataTipItem != null) {
            if (add)
                dataTipItem!!.setTitle(R.string.remove_datatip_text)
            else
                dataTipItem!!.setTitle(R.string.plot_datatip)
        }
    }

    /**
     * Chooses the status banner. An explicit disconnect, or an inactive network when disconnected
     * is null, shows the no-network text. Otherwise the reconnecting text appears only while
     * connected or connecting and execution is RECONNECTING. In every other case the banner is
     * hidden. The frame is always made non-clickable.
     */
    override fun updateStatusText(disconnected: Boolean?) {
        val view = getStatusText()
            ?: return
        val f = getDataFrame()
            ?: return
        if (disconnected != null && disconnected || disconnected == null && !NetworkUtils.isConnected(NetworkUtils.activeNetwork())) {
            f.visibility = View.VISIBLE
            view.text = this.getString(R.string.no_network_loading_figure_text)
        } else
            if (!ConnectionManager.connected && !ConnectionManager.connecting
                || ExecutionService.getState() != ExecutionService.ExecutionState.RECONNECTING
            ) {
                view.text = ""
                f.visibility = View.GONE
            } else {
                f.visibility = View.VISIBLE
                view.text = this.getString(R.string.reconnecting_text)
            }
        f.isClickable = false
    }

    /**
     * On each execution state change, this refreshes the status and the menu items. On READY: a
     * successful load rebinds the pages with a forced render; otherwise, with a network available,
     * a RefreshFiguresCommand starts and the placeholder shows while it loads; without a network,
     * the no-network dialog is shown.
     */
    protected override fun isEvaluating(state: ExecutionService.ExecutionState): Boolean {
        refreshStatus()
        updateCloseMenuItem()
        updateMenuState()
        if (state == ExecutionService.ExecutionState.READY) {
            if (!LoadState.isPending() && LoadState.isSucceeded()) {
                updateFigureAt(null, true)
            } else if (NetworkUtils.isConnected(NetworkUtils.activeNetwork())) {
                FigureTask(sessionManager, false, this.getString(R.string.loading_text),
                    RefreshFiguresCommand()).start()
                showEmptyState()
            } else
                DialogHelper.showNoNetwork(this)
        }
        return super.isEvaluating(state)
    }


    /**
     * Writes the figure's image bytes to the media store in the background, then shows the result
     * on the activity held in activity. The next instance replaces that activity after a rotation,
     * and it is cleared once the result has been reported.
     */
    private class SaveImageTask(var activity: FigureActivity?) :
        AsyncTask<Figure?, Void?, Boolean>() {

        override fun doInBackground(vararg params: Figure?): Boolean {
            return saveFigure(*params)
        }

        override fun onPostExecute(success: Boolean) {
            super.onPostExecute(success)
            if (success)
                Toast.makeText(activity!!,
                    R.string.image_saved, Toast.LENGTH_SHORT).show()
            else {
                val dialog = MessageDialogFragment.newInstance(
                    R.string.save_image_media_error_saving_text)
                dialog.show(activity!!.fragmentManager,
                    DialogTags.SAVE_IMAGE_MEDIA_ERROR_SAVING_DIALOG_TAG.toString())
            }
            activity = null
        }

        /**
         * Only the first figure is saved. The timestamp falls back to epoch milliseconds if date
         * formatting throws.
         */
        private fun saveFigure(vararg params: Figure?): Boolean {
            val figure = params[0]
            val timeStamp: String = try {
                val format = DateFormat.getDateTimeInstance() as SimpleDateFormat
                format.applyLocalizedPattern("yyyy-MM-dd HH_mm_ss")
                format.format(Date())
            } catch (e: Exception) {
                System.currentTimeMillis().toString()
            }

            val imageTitle = "Figure $timeStamp.png"
            return ImageUtils.saveToMediaStore(activity, figure?.imageBytes, imageTitle)
        }
    }

    companion object {
        private const val BUNDLE_FIGURE_ID = "FigureID"
        private const val BUNDLE_FULLSCREEN = "Fullscreen"
    }

    /**
     * Carries an unfinished save task and the pending request from one activity instance to the
     * next.
     */
    private class RetainedState(val saveTask: SaveImageTask?, val pendingRequest: DialogTask<*, *, *>?)

    /**
     * size holds the last requested render size before fitting, and figureSize holds the stored
     * size of the current figure. Both start at 0×0.
     */
    private class ViewState(var position: Int) {
        val size: DisplayUtils.Size2 = DisplayUtils.Size2(0, 0)
        val figureSize: DisplayUtils.Size2 = DisplayUtils.Size2(0, 0)
    }

    inner class FigurePagerAdapter(fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager) {

        /**
         * Keeps a page only if its row still holds the same figure id. Otherwise POSITION_NONE
         * makes the pager recreate the page, for example after a figure at a lower position is
         * closed. Positions outside the cursor compare against -1.
         */
        override fun getItemPosition(item: Any): Int {
            val frag = item as FigureFragment
            val position = frag.position
            val figureId = synchronized(figureCursor!!) {
                if (position >= 0 && position < figureCursor!!.count) {
                    figureCursor!!.moveToPosition(position)
                    figureCursor!!.getLong(figureCursor!!.getColumnIndex("_id"))
                } else
                    -1L
            }

            return if (figureId == frag.figureId) POSITION_UNCHANGED else POSITION_NONE
        }

        override fun getCount(): Int {
            return if (figureCursor == null) 0 else figureCursor!!.count
        }

        /**
         * Every page fragment is created from the row at its position and carries that row's _id.
         */
        override fun getItem(position: Int): Fragment {
            val figureId = synchronized(figureCursor!!) {
                figureCursor!!.moveToPosition(position)
                figureCursor!!.getLong(figureCursor!!.getColumnIndex("_id"))
            }
            return FigureFragment.create(position, figureId)
        }

    }

    /**
     * Shows one figure in an AxesImageView tagged with its page position, which is how the
     * activity finds the visible page. Position and id are read from the arguments, so they
     * survive fragment recreation.
     */
    class FigureFragment : Fragment() {
        private var axesView: AxesImageView? = null
        private var binding: LinearItemBinding? = null
        var figureId: Long = 0
        var position: Int = 0

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val bundle = arguments
            // If there are no arguments, the field defaults are kept.
            position = bundle?.getInt(ARG_POSITION) ?: position
            val bundle1 = arguments
            figureId = bundle1?.getLong(ARG_FIGURE_ID) ?: figureId
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View {
            val view = inflater.inflate(R.layout.linear_item, container, false)
            binding = LinearItemBinding.bind(view)
            val image = binding!!.image
            image.tag = position
            image.setRequestHelper((activity as FigureActivity).sessionManager)
            axesView = image
            val figure = FigureRegistry.findById(figureId)
            // The scale and tap listeners are attached only when the figure is found in the
            // registry.
            if (figure != null) {
                image.setFigure(figure, false)
                image.scaleType = ImageView.ScaleType.MATRIX
                image.setOnScaleChangedListener(activity as FigureActivity)
                image.setOnSingleTapListener(activity as FigureActivity)
            }
            return binding!!.root
        }

        override fun onDestroyView() {
            super.onDestroyView()
            binding = null
        }

        /**
         * Detaches the listeners, the request helper and the figure, so the view keeps no
         * reference to the activity or the session after the fragment is destroyed.
         */
        override fun onDestroy() {
            super.onDestroy()
            val view = axesView
            if (view != null) {
                view.setOnScaleChangedListener(null)
                view.setOnSingleTapListener(null)
                view.setRequestHelper(null)
                view.figure = null
            }
        }

        companion object {
            private const val ARG_POSITION = "position"
            private const val ARG_FIGURE_ID = "figureId"

            fun create(position: Int, figureId: Long): FigureFragment {
                val f = FigureFragment()
                val bundle = Bundle()
                bundle.putInt(ARG_POSITION, position)
                bundle.putLong(ARG_FIGURE_ID, figureId)
                f.arguments = bundle
                return f
            }
        }
    }

    /**
     * Shows thumbnails over the same cursor as the pager. Item and id are both the position, so a
     * gallery selection index is a pager page.
     */
    inner class GalleryAdapter(context: Context) :
        CursorAdapter(context, figureCursor) {

        override fun getItem(position: Int): Any {
            return position
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Each thumbnail is a fixed-size ImageView that holds its ThumbnailHolder in its tag, so
         * bindView can reuse it.
         */
        override fun newView(context: Context, cursor: Cursor, parent: ViewGroup): View {
            val holder = ThumbnailHolder()
            holder.width = context.resources.getDimensionPixelSize(R.dimen.thumbnail_width)
            holder.height = context.resources.getDimensionPixelSize(R.dimen.thumbnail_height)
            val face = ImageView(context)
            face.scaleType = ImageView.ScaleType.FIT_XY
            face.layoutParams = Gallery.LayoutParams(holder.width, holder.height)
            holder.image = face
            face.tag = holder
            return face
        }

        /**
         * Loads the figure image through Picasso from its FigureProvider Uri, resized to the
         * thumbnail size stored in the holder.
         */
        override fun bindView(view: View, context: Context, cursor: Cursor) {
            val holder = view.tag as ThumbnailHolder
            val id = cursor.getLong(cursor.getColumnIndex("_id"))
            if (holder.image != null) {
                holder.image!!.contentDescription = getString(R.string.figure_text)
            }
            FigureProvider.figureUri(id)
            Picasso.with(this@FigureActivity)
                .load(FigureProvider.figureUri(id))
                .transform(ResizeTransformation(holder.width, holder.height))
                .into(holder.image)
        }
    }

    private inner class ThumbnailHolder {
        var image: ImageView? = null
        var width: Int = 0
        var height: Int = 0
    }

    /**
     * Shows a single message page. While a load is pending, it shows the loading text and a
     * progress bar. Otherwise it shows the no-figure message after a failed load, or an empty-list
     * message that depends on whether the connection targets the cloud.
     */
    private inner class PlaceholderAdapter(private val context: Context) : PagerAdapter() {

        override fun getCount(): Int {
            return 1
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(context).inflate(R.layout.no_figure_message,
                container, false)
            container.addView(view)
            val ctx = context
            // The progress bar and message are looked up from the activity after the page view has
            // been added, so the views just inflated can be found.
            val progress = this@FigureActivity.findViewById<View>(R.id.progress) as ProgressBar
            val text = this@FigureActivity.findViewById<View>(R.id.message) as TextView
            if (LoadState.isPending()) {
                text.text = this@FigureActivity.resources.getString(R.string.loading_text)
                progress.visibility = View.VISIBLE
            } else {
                text.text =
                    if (LoadState.isFailed()) this@FigureActivity.resources.getString(R.string.no_figure_message) else if (ConnectionManager.connectionTarget == ConnectionManager.ConnectionTarget.CLOUD) ctx.resources.getString(
                        R.string.empty_cloud_message) else ctx.resources.getString(
                        R.string.empty_user_message)

                progress.visibility = View.INVISIBLE
            }
            return view
        }

    }

}
