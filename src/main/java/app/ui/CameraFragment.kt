/*
 * Shows a live camera preview on a TextureView, gives its surface to CameraController and keeps
 * the capture button and status line in step with the view model and ExecutionService. onResume
 * either opens the camera at once, if the texture already exists, or installs textureListener.
 * When the texture becomes available, textureListener chooses a buffer size, sets the display
 * transform and then opens the camera. previewSize is the state they share: configurePreview must
 * set it before updateTransform or createPreviewSurface can do anything useful. View-model
 * observers set in onCreate resize the preview, show or hide the capture button and stop capture
 * when recording or evaluation ends.
 */
package app.ui

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.Display
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.ui.ExecutionService.ExecutionState
import com.mathworks.matlabmobile.MatlabApplication
import com.mathworks.matlabmobile.R

class CameraFragment : BaseFragment() {
    /**
     * Assigned in onCreate; the listeners, observers and onResume all read it, so none of them may
     * run before onCreate.
     */
    lateinit var sensingViewModel: SensingViewModel

    private var displayManager: DisplayManager? = null

    /**
     * Buffer size picked by configurePreview; stays null until a camera id, its characteristics
     * and a stream map are all found, and while null no surface or transform matrix is made.
     */
    private var previewSize: Size? = null
    private var captureButton : ImageButton? = null

    /**
     * Last size received from the view model, used as the requested size when the texture appears;
     * before any arrives, the view's own size is used.
     */
    private var surfaceSize: Size? = null
    /** The surface handed to the camera, which holds it only weakly: kept here while the preview shows. */
    private var previewSurface: Surface? = null
    private var previewView: AspectTextureView? = null
    private var evaluatingView: View? = null
    private var statusText: TextView? = null

    /**
     * Only a change to the display that shows the preview matters; it recomputes the transform for
     * the view's current size.
     */
    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {}
        override fun onDisplayRemoved(displayId: Int) {}
        override fun onDisplayChanged(displayId: Int) {
            val display = previewView?.display
            if (display != null) {
                if (displayId == display.displayId && previewView != null) {
                    updateTransform(
                        previewView!!.width,
                        previewView!!.height)
                }
            }
        }

    }

    private val textureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable (surface: SurfaceTexture, width: Int, height: Int) {
            // Paired with the unregister in onSurfaceTextureDestroyed, so display changes are
            // followed only while the texture exists.
            displayManager?.registerDisplayListener(displayListener, null)
            configurePreview(
                width,
                height,
                surfaceSize ?: Size(
                    previewView?.width ?: -1,
                    previewView?.height ?: -1
                )
            )
            // Order matters: configurePreview sets previewSize, which updateTransform and
            // createPreviewSurface both read.
            updateTransform(width, height)
            CameraController.open(sensingViewModel.cameraName.value,
                sensingViewModel.currentCameraState(),
                createPreviewSurface())
        }

        override fun onSurfaceTextureSizeChanged(p0: SurfaceTexture, width: Int, height: Int) {
            updateTransform(width, height)
        }

        override fun onSurfaceTextureDestroyed(p0: SurfaceTexture): Boolean {
            displayManager?.unregisterDisplayListener(displayListener)
            // Returning true lets the TextureView release the SurfaceTexture itself once this
            // returns.
            return true
        }

        override fun onSurfaceTextureUpdated(p0: SurfaceTexture) {}
    }

    companion object {
        private const val DEFAULT_SENSOR_ORIENTATION = 90
        private const val MAX_PREVIEW_WIDTH = 1920
        private const val MAX_PREVIEW_HEIGHT = 1080

        /**
         * Maps the display rotation to the opposite turn in degrees, for example ROTATION_90 to
         * 270, and gives 0 for a null display or any other value; updateTransform rotates by this
         * to undo the display turn.
         */
        fun getDisplayRotation(display: Display?): Int {
            val rotation = display?.rotation
            return when (rotation) {
                Surface.ROTATION_90 -> 270
                Surface.ROTATION_180 -> 180
                Surface.ROTATION_270 -> 90
                Surface.ROTATION_0 -> 0
                else -> 0
            }
        }
    }

    /**
     * Returns without change if there is no camera id, characteristics or stream map. Example:
     * portrait ROTATION_0 with a sensor at 90 swaps sizes, so a 1080x2340 view asks for 2340x1080,
     * and a 1080x2340 screen limit becomes 2340x1080, then is clamped to 1920x1080.
     */
    private fun configurePreview(width: Int, height: Int, size: Size) {
        val cameraId = sensingViewModel.cameraId.value ?: return
        val characteristics = CameraHelper.getCharacteristics(cameraId) ?: return
        with(characteristics) {
            val map = this.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            if (map != null) {
                val screen = NetworkUtils.getScreenSize()
                // Zero or negative sizes, such as the -1 fallback from textureListener, fall back
                // to the screen size.
                var rotatedPreviewWidth = if (width > 0) width else screen.x
                var rotatedPreviewHeight = if (height > 0) height else screen.y
                var maxPreviewWidth = screen.x
                var maxPreviewHeight = screen.y
                val sensorOrientation =
                    get(CameraCharacteristics.SENSOR_ORIENTATION) ?: DEFAULT_SENSOR_ORIENTATION
                @Suppress("DEPRECATION")
                val display =
                    (MatlabApplication.appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                val baseRotation = display.rotation

                // Width and height are swapped when the sensor is turned against the display
                var swappedDimensions = false
                // A sensor turned a quarter against the display means the sensor's width runs
                // along the display's height.
                when (baseRotation) {
                    Surface.ROTATION_0, Surface.ROTATION_180 ->
                        if (sensorOrientation == 90 || sensorOrientation == 270) {
                            swappedDimensions = true
                        }
                    Surface.ROTATION_90, Surface.ROTATION_270 ->
                        if (sensorOrientation == 0 || sensorOrientation == 180) {
                            swappedDimensions = true
                        }
                }
                if (swappedDimensions) {
                    val swap = rotatedPreviewWidth
                    rotatedPreviewWidth = rotatedPreviewHeight
                    rotatedPreviewHeight = swap

                    val swapSize = maxPreviewWidth
                    maxPreviewWidth = maxPreviewHeight
                    maxPreviewHeight = swapSize
                }

                // The limit is applied after any swap, so it always caps the sensor-oriented
                // width.
                if (maxPreviewWidth > MAX_PREVIEW_WIDTH) {
                    maxPreviewWidth = MAX_PREVIEW_WIDTH
                }

                if (maxPreviewHeight > MAX_PREVIEW_HEIGHT) {
                    maxPreviewHeight = MAX_PREVIEW_HEIGHT
                }

                // chooseOptimalSize comes from CameraHelper, which with brings into scope; the
                // candidates are the sizes the camera can stream into a SurfaceTexture.
                previewSize = with(CameraHelper) {
                    map.getOutputSizes(SurfaceTexture::class.java).chooseOptimalSize(
                        rotatedPreviewWidth, rotatedPreviewHeight, maxPreviewWidth, maxPreviewHeight, size
                    )
                }

                // Only real view sizes set the aspect ratio, never the screen-size fallback.
                previewView?.let { view ->
                    if (width > 0 && height > 0) {
                        view.setAspectRatio(width, height)
                    }
                }
            }
        }
    }

    /**
     * While previewSize is null the matrix stays null. Example in landscape: view 2340x1080,
     * buffer 1920x1080, rotation 270. bufferRect is 1080x1920 centred on (1170, 540). scaleFactor
     * is max(1080/1080, 2340/1920) = 1.21875, then a 270 degree turn about the centre. In portrait
     * only the rotation is applied.
     */
    private fun updateTransform(viewWidth: Int, viewHeight: Int) {
        previewView?.let { view ->
            //retrieve display rotation
            val deviceRotation = getDisplayRotation(view.display)

            val matrix = previewSize?.let { buffer ->
                Matrix().apply {

                    val centerX = viewWidth.toFloat() / 2
                    val centerY = viewHeight.toFloat() / 2

                    // Rotate the matrix if the display is in landscape
                    if (deviceRotation == 90 || deviceRotation == 270) {
                        // Rotate buffer to portrait to use the same math in both orientations.
                        val viewRect = RectF(0F, 0F, viewWidth.toFloat(), viewHeight.toFloat())
                        // Width and height are swapped so the buffer is treated as portrait in
                        // both orientations.
                        val bufferRect = RectF(0F, 0F, buffer.height.toFloat(), buffer.width.toFloat())
                        bufferRect.offset(viewRect.centerX() - bufferRect.centerX(), viewRect.centerY() - bufferRect.centerY())
                        setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)

                        // Scale to fill the view's rect by the ratio between the shorter buffer dimension
                        // and the shorter view dimension.
                        val scaleFactor = Math.max(
                            viewHeight.toFloat() / buffer.height,
                            viewWidth.toFloat() / buffer.width)

                        postScale(scaleFactor, scaleFactor, centerX, centerY)
                    }

                    // Rotate device orientation.
                    postRotate(deviceRotation.toFloat(), centerX, centerY)
                }
            }

            val currentViewWidth = previewView!!.width
            val currentViewHeight = previewView!!.height
            @Suppress("DEPRECATION")
            val screenRotation =
                (MatlabApplication.appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
            view.setTransform(matrix)
        }
    }

    /**
     * Capture stops only when leaving EVALUATING for NOT_CONNECTED or READY; every other change is
     * ignored.
     */
    private fun onEvalStateChanged(eval : EvalStateData) {
        if (eval.oldState == ExecutionState.EVALUATING) {
            if (eval.state == ExecutionState.NOT_CONNECTED ||
                eval.state == ExecutionState.READY) {
                CameraController.stopCapture()
            }
        }
    }

    private fun isCameraLocked() : Boolean {
        return false
    }

    /**
     * The button stays disabled until onViewCreated runs again and re-enables it.
     */
    private fun disableCapture() {
        CameraController.onFragmentDetached()
        captureButton?.isEnabled = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        displayManager = context?.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        sensingViewModel = ViewModelProvider(this).get(SensingViewModel::class.java)
        // Observers use the fragment as lifecycle owner, so they stop when it is destroyed.
        sensingViewModel.previewSize.observe(this) { size ->
            surfaceSize = size
            configurePreview(size.width, size.height, size)
        }
        // Outside manual mode the capture button is hidden; in manual mode it is shown.
        sensingViewModel.cameraState.observe(this){ syncMode ->
            if (syncMode?.value != SyncMode.manual) {
                isCameraLocked()
                captureButton?.visibility = View.GONE
            } else if (!isCameraLocked()) {
                captureButton?.visibility = View.VISIBLE
            }
        }
        sensingViewModel.recording.observe(this){ req ->
            val event = req?.let {
                // Marking the event consumed means a value delivered again to this observer is not
                // acted on twice.
                if (!req.consumed) {
                    req.consumed = true
                    req.value
                } else {
                    null
                }
            }
            if (event != null) {
                // A visible capture button means manual mode, the only case where a recording
                // request stops capture.
                if (captureButton?.visibility == View.VISIBLE) {
                    CameraController.stopCapture()
                }
            }
        }

        sensingViewModel.evalState.observe(this){ stateData->
            val event = stateData?.let {
                // Same consume-once rule as the recording observer above.
                if (!stateData.consumed) {
                    stateData.consumed = true
                    stateData.value
                } else {
                    null
                }
            }
            if (event != null) {
                onEvalStateChanged(event!!)
            }
        }

        // Prepare engine for first use
        synchronized(CameraController) {
            // Written while holding CameraController's monitor; Unit keeps the block's value out
            // of the method.
            CameraController.initialized = true
            Unit
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_camera, container, false)
    }

    /**
     * The evaluating indicator and status text start from ExecutionService's state at this moment;
     * tapping the status text closes the camera.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        statusText = view.findViewById(R.id.statusText)
        statusText?.setOnClickListener { closeCamera() }
        evaluatingView = view.findViewById<View>(R.id.evaluating)?.apply {
            if (ExecutionService.getState() != ExecutionState.EVALUATING) {
                visibility = View.GONE
                statusText?.let {
                    it.text = getString(R.string.ready)
                }
            } else {
                visibility = View.VISIBLE
                statusText?.let {
                    it.text = getString(R.string.executing)
                }
            }
        }
        previewView = view.findViewById(R.id.texture)
        captureButton = view.findViewById<ImageButton>(R.id.capture_button)
        captureButton?.let {
            it.isEnabled = true
            it.setOnClickListener { disableCapture() }
        }
    }


    override fun onResume() {

        super.onResume()
        previewView?.let {
            // An existing texture gets no textureListener call, so the camera opens here with the
            // previewSize already chosen.
            if (it.isAvailable) {
                CameraController.open(sensingViewModel.cameraName.value,
                    sensingViewModel.currentCameraState(),
                    createPreviewSurface())
            } else {
                previewView!!.surfaceTextureListener = textureListener
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Undone by onResume, which opens the camera again.
        CameraController.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Returns null when previewSize is null or surface creation throws. The buffer is set to
     * previewSize so camera frames arrive at the chosen size, and the result is also kept in
     * previewSurface.
     */
    private fun createPreviewSurface() : Surface? {
        var surface : Surface? = null
        previewSize?.let{ size ->
            val texture = previewView?.surfaceTexture
            texture?.setDefaultBufferSize(size.width, size.height)
            try {
                surface = Surface(texture)
            } catch (outOfResources: Surface.OutOfResourcesException) {
                Log.e("CameraFragment", "Preview surface could not be created", outOfResources)
                surface = null
            } catch (arg: IllegalArgumentException) {
                Log.e("CameraFragment", "Preview surface could not be created", arg)
                surface = null
            }
        }
        previewSurface = surface
        return surface
    }

    /** Back on the preview: the status line shows again. */
    fun markVisible() {
        statusText?.visibility = View.VISIBLE
    }

    /**
     * Capture stops first; the CameraClosedByUser error is reported only in manual mode, when the
     * capture button is visible, and then the mobile session is stopped.
     */
    fun closeCamera() {
        CameraController.stopCapture()
        captureButton?.let {
            if (it.visibility == View.VISIBLE) {
                CameraController.setError(CameraError.CameraClosedByUser)
            }
        }
        MobileSessionManager.getInstance(context)
            .stopSession()
    }
}
