/*
 * Downloads a drive file into the app cache through DownloadViewModel and previews it, rendering
 * pdfs page by page into a RecyclerView and loading any other type into an ImageView with Glide.
 * The activity observes the download result, and updateViews switches which views are visible for
 * each state. The result is kept in the ViewModel, so a recreated activity reuses it instead of
 * downloading again. A single PdfRenderer is opened on the UI thread and shared with the adapter,
 * which renders pages on one background executor; onDestroy queues the renderer's close on that
 * same executor.
 */
package com.mathworks.matlabmobile

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfRenderer
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ArrayMetadataListener
import app.ui.ArrayParser
import app.ui.DimensionPairListener
import app.ui.DownloadViewModel
import app.ui.FileCommandListener
import app.ui.FileEventListener
import app.ui.LoadResult
import app.ui.LoadResult.TaskState
import app.ui.ParsedFileSource
import app.ui.MemoryLayoutListener
import app.ui.MobileSessionManager
import app.ui.ResponseListProvider
import app.ui.SharedDataListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.roundToInt

/**
 * For some pdf and image file types, display a preview in-app
 */
class PreviewActivity : MatlabFragmentActivity(), ResponseListProvider {

    /**
     * Obtained through ViewModelProvider, so downloadResult and downloadUrl outlive configuration
     * changes and let onCreate tell a first launch from a recreation.
     */
    private lateinit var viewModel: DownloadViewModel // performs download and stores content
    /**
     * A single thread runs tasks one at a time in submission order. This keeps page renders from
     * overlapping, since PdfRenderer allows only one open page at a time, and makes the close
     * queued in onDestroy run after every render already queued.
     */
    private lateinit var executor: ExecutorService // provides background thread for pdf rendering
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var imageView: ImageView? = null
    private var messageView: TextView? = null
    /**
     * Only "pdf", in any letter case, selects the pdf path; every other value is treated as an
     * image.
     */
    private var fileType: String? = null
    /**
     * Assigned at most once, by showPdf. It stays null until a pdf opens successfully, and while
     * it is null the adapter reports zero pages.
     */
    private var pdfRenderer: PdfRenderer? = null
    private val imageOptions: RequestOptions = imageOptions()

    companion object {
        private val TAG = PreviewActivity::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(DownloadViewModel::class.java)
        executor = Executors.newSingleThreadExecutor()

        // read properties from intent
        val props = intent.extras
        // All three extras are required; without them there is nothing to preview, so the activity
        // closes before any view is set up.
        if (props == null) {
            finish()
            return
        }
        val dir = props.getString("drive_location_dir", null)
        val name = props.getString("drive_file_name", null)
        val type = props.getString("drive_file_type", null)
        if (dir == null || name == null || type == null) {
            finish()
            return
        }
        this.fileType = type
        setContentView(R.layout.activity_preview_file)
        imageView = findViewById(R.id.previewImageView)
        recyclerView = findViewById(R.id.pdf_recycler_view)
        messageView = findViewById(R.id.previewMessage)
        progressBar = findViewById(R.id.previewProgressBar)

        supportActionBar?.apply {
            show()
            setDisplayHomeAsUpEnabled(true)
        }

        initHost()
        // Registers this activity with the shared session manager as the current activity and as
        // the provider of the empty listener lists below.
        sessionManager = MobileSessionManager.getInstance(this)
        sessionManager.activity = this
        sessionManager.responseListProvider = this

        onHostAttached()
        val result = viewModel.downloadResult
        // A null result means no download has started for this ViewModel. A non-null one means the
        // activity was recreated, so the current state is applied at once and later changes are
        // observed, with no second download.
        if (result == null) {
            // files are saved to <cache dir>/PreviewFiles/<downloaded file>
            val fileDir: File = File(cacheDir, "PreviewFiles")
            // The two strings are joined with no separator added, so a dir of "/docs/" and a name
            // of "a.pdf" give "/docs/a.pdf". This value is what the copy option puts on the
            // clipboard.
            viewModel.downloadUrl = dir + name // save filepath in ViewModel for later reference
            val download = viewModel.download(dir, name, fileDir)
            viewModel.downloadResult = download
            download.observe(this, Observer { updateViews(it) })
        } else {
            updateViews(result.value) // set appropriate view visibilities
            result.observe(this, Observer { updateViews(it) })
        }
    }

    /**
     * Update appearance of views based on state of download
     */
    private fun updateViews(it: LoadResult?) {
        // A null value counts as still loading, so the progress bar and downloading message show
        // until a real state arrives.
        if (it == null || it.state == TaskState.DOWNLOADING || it.state == TaskState.NOT_STARTED) {
            // show progress bar while file is loading
            imageView?.visibility = GONE
            recyclerView?.visibility = GONE
            messageView?.visibility = VISIBLE
            progressBar?.visibility = VISIBLE
            messageView?.setText(R.string.downloading_file_message)
        } else if (it.state == TaskState.SUCCEEDED) {
            when {
                fileType.equals("pdf", ignoreCase = true) -> {
                    // show pdf in recyclerview
                    imageView?.visibility = GONE
                    recyclerView?.visibility = VISIBLE
                    showPdf(it)
                }
                else -> {
                    // show image in ImageView
                    imageView?.visibility = VISIBLE
                    // The progress bar and message stay visible until one of the Glide callbacks
                    // below hides them.
                    imageView?.let { view ->
                        Glide.with(this).load(it.message).apply(imageOptions)
                            .listener(object: RequestListener<Drawable> {
                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // hide progress bar when download succeeds
                                    progressBar?.visibility = GONE
                                    messageView?.visibility = GONE
                                    // Returning false lets Glide go on to place the drawable into
                                    // the view itself.
                                    return false
                                }

                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // update text to indicate failure when opening image
                                    imageView?.visibility = GONE
                                    progressBar?.visibility = GONE
                                    messageView?.visibility = VISIBLE
                                    messageView?.setText(R.string.file_open_failure_message)
                                    // Returning false leaves the rest of the failure handling to
                                    // Glide.
                                    return false
                                }
                            }).into(view)
                    }
                    recyclerView?.visibility = GONE
                }
            }
        } else if (it.state == TaskState.FAILED) {
            // update text to indicate failure when opening file
            imageView?.visibility = GONE
            recyclerView?.visibility = GONE
            messageView?.visibility = VISIBLE
            progressBar?.visibility = GONE
            messageView?.setText(R.string.file_open_failure_message)
            // For error code 9, the menu is rebuilt so that onPrepareOptionsMenu can hide the copy
            // option.
            if (it.error?.code == 9)
                invalidateOptionsMenu()
        }
    }

    /**
     * Render pdf in a RecyclerView
     */
    private fun showPdf(it: LoadResult) {
        // The same state can be applied more than once; the pdf is opened only the first time.
        if (pdfRenderer != null) return
        try {
            val pdf = File(it.message)
            val mode = ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY)
            // If the renderer cannot be built, the descriptor is closed here before the exception
            // is rethrown to the outer catch. A failure leaves pdfRenderer null, so a later update
            // will try to open the file again.
            pdfRenderer = try {
                PdfRenderer(mode)
            } catch (e: Exception) {
                mode.close()
                throw e
            }

            // view holder will render each page
            recyclerView?.layoutManager = LinearLayoutManager(this)
            // The adapter reads its page count from pdfRenderer, so it is attached only after the
            // renderer has been assigned.
            recyclerView?.adapter = PreviewAdapter(Glide.with(this))
            // hide progress bar when download succeeds
            progressBar?.visibility = GONE
            messageView?.visibility = GONE
        } catch (e: Exception) {
            // update text to indicate failure when opening pdf
            recyclerView?.visibility = GONE
            progressBar?.visibility = GONE
            messageView?.visibility = VISIBLE
            messageView?.setText(R.string.pdf_open_failure_message)
        }
    }

    // inflate the options menu.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_preview_activity, menu)
        return super.onCreateOptionsMenu(menu)
    }

    // Before options menu is shown, hide the copy option if the download ended with status code 9.
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val copyItem = menu.findItem(R.id.preview_clipboard_option)
        val res = viewModel.downloadResult

        // The copy option is hidden only when a result exists and its current value carries error
        // code 9; otherwise visibility is left as inflated.
        if (res != null && copyItem != null && res.value?.error?.code == 9)
            copyItem.isVisible = false

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.preview_clipboard_option -> {
                // copy full path of file to clipboard
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
                clipboard?.let {
                    val clipLabel = resources.getString(R.string.clipLabel_send_path)
                    // Copies the remote dir + name path saved in onCreate, not the local cache
                    // path of the downloaded file.
                    val clip = ClipData.newPlainText(clipLabel, viewModel.downloadUrl)
                    it.setPrimaryClip(clip)
                    Toast.makeText(this, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
                }
                return super.onOptionsItemSelected(item)
            }
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Each provider method returns a new empty list, so this screen hands the session manager no
     * listeners or parsers of any kind.
     */
    override fun getFileEventListeners(): List<FileEventListener> {
        return ArrayList()
    }

    override fun getMemoryLayoutListeners(): List<MemoryLayoutListener> {
        return ArrayList()
    }

    override fun getFileCommandListeners(): List<FileCommandListener> {
        return ArrayList()
    }

    override fun getArrayMetadataListeners(): List<ArrayMetadataListener> {
        return ArrayList()
    }

    override fun getArrayParsers(): List<ArrayParser> {
        return ArrayList()
    }

    override fun getSharedDataListeners(): List<SharedDataListener> {
        return ArrayList()
    }

    override fun getParsedFileSources(): List<ParsedFileSource> {
        return ArrayList()
    }

    override fun getDimensionPairListeners(): List<DimensionPairListener> {
        return ArrayList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Captures the current renderer, so the queued task closes this instance even if the field
        // changes later.
        val renderer = pdfRenderer
        // Because the executor is single-threaded, the close waits behind any page renders still
        // queued, so no page is open when the renderer closes. Exceptions from close are swallowed
        // inside the task.
        executor.execute {
            try {
                // Any exception from close is swallowed so that the task always completes.
                renderer?.close()
            } catch (e: Exception) {
            }
        }
        // shutdown lets the queued tasks, the close included, finish, but the executor accepts no
        // new ones afterwards.
        executor.shutdown()
    }

    override fun onConnectionChanged(connectionState: Boolean) {
    }

    /**
     * Provide view holders to RecyclerView, render pdf using thread pool executor
     */
    inner class PreviewAdapter(val requestManager: RequestManager) :
        RecyclerView.Adapter<PreviewAdapter.PageViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.pdf_page_holder, parent, false)
            return PageViewHolder(view)
        }

        override fun getItemCount(): Int {
            // Reports zero pages while no pdf is open, so the list stays empty.
            return pdfRenderer?.pageCount ?: 0
        }

        override fun onBindViewHolder(pageHolder: PageViewHolder, pageIndex: Int) {
            val imageView: ImageView = pageHolder.imageView
            // Clears the bitmap a recycled holder may still show, so the previous page is not seen
            // while the new one renders.
            imageView.setImageBitmap(null)
            // get screen width
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = windowManager.currentWindowMetrics
                loadPage(imageView, pageIndex, windowMetrics.bounds.width())
            } else {
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                loadPage(imageView, pageIndex, metrics.widthPixels)
            }
        }

        // Render a pdf page to a bitmap on the background executor.
        private fun loadPage(imageView: ImageView, pageIndex: Int, width: Int) {
            val activity = this@PreviewActivity
            // The tag records which page this view should now show. A recycled view gets a new
            // index, so the checks below drop renders finished for an earlier page.
            imageView.setTag(R.id.pdf_page_image_view, pageIndex)
            executor.execute {
                try {
                    // use closes the page after rendering, which the renderer requires before
                    // another page can be opened.
                    pdfRenderer?.openPage(pageIndex)?.use {
                        // Keeps the page's aspect ratio at the target width. For example, a
                        // 612×792 page at a width of 1080 gives 792/612×1080 ≈ 1397.6, which
                        // rounds to a height of 1398.
                        val height = ((it.height.toFloat() / it.width) * width).roundToInt()
                        // ARGB_8888 uses 4 bytes per pixel, so a 1080×1398 page takes about 6 MB.
                        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        // With no clip and no transform, the whole page is scaled to fill the
                        // bitmap.
                        it.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        // View changes must run on the UI thread, and by then the view may already
                        // be bound to another page, hence the tag check.
                        activity.runOnUiThread {
                            if (imageView.getTag(R.id.pdf_page_image_view) == pageIndex) {
                                // Sizes the row to the page's scaled height, so each page takes
                                // its own height in the list.
                                imageView.layoutParams.height = height
                                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                                requestManager.load(bitmap).apply(imageOptions).into(imageView)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // When rendering fails, the warning icon is shown centered at its own size
                    // instead of the page, provided the view still belongs to this page.
                    activity.runOnUiThread {
                        if (imageView.getTag(R.id.pdf_page_image_view) == pageIndex) {
                            imageView.scaleType = ImageView.ScaleType.CENTER
                            requestManager.load(R.drawable.ic_warning_image).apply(imageOptions).into(imageView)
                        }
                    }
                    Log.d(TAG, "Error rendering pdf page $pageIndex")
                }
            }
        }

        /**
         * Holds the ImageView that shows one pdf page
         */
        inner class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val imageView: ImageView = itemView.findViewById<ImageView>(R.id.pdf_page_image_view)!!
        }
    }

    /**
     * fitCenter scales an image to fit inside the view while keeping its aspect ratio.
     */
    private fun imageOptions() = RequestOptions().fitCenter();
}
