/*
 * Shows a full-screen camera preview by hosting a CameraFragment that gets the launch intent's
 * extras, and turns pinch gestures into zoom calls on the shared CameraController's camera
 * handler. A local broadcast with the close-preview action finishes the activity. The receiver for
 * it is registered in onCreate and unregistered in onDestroy. The current zoom is saved across
 * recreation, and onDestroy counts down the controller's latch.
 */
package com.mathworks.matlabmobile.view.sensing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.CameraController
import app.ui.CameraFragment
import app.ui.CameraSettings
import com.mathworks.matlabmobile.R
import kotlin.math.max
import kotlin.math.min

class CameraViewActivity : AppCompatActivity() {
    private var scaleDetector: ScaleGestureDetector? = null
    val cameraFragmentTag = "CameraPreviewFragment"

    /**
     * Matches only the action that handleCloseAction checks for.
     */
    private class CloseActionFilter: IntentFilter() {
        init {
            addAction("CLOSE_PREVIEW_ACTION")
        }
    }

    /**
     * Hands each matching broadcast to the companion, which decides whether to finish.
     */
    private val closeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            handleCloseAction(this@CameraViewActivity, intent)
        }
    }

    private var pinchZoomListener = PinchZoomListener()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView: Int = R.layout.app_activity_sensing_cameraview
        setContentView(contentView)

        // Hide the status bar
        val newUiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
        window.decorView.systemUiVisibility = newUiOptions
        actionBar?.hide()

        val intent = intent
        val localContext = this
        LocalBroadcastManager.getInstance(localContext).registerReceiver(closeReceiver, CloseActionFilter())

        // Back does not close the activity: this enabled callback consumes it and only marks the
        // tagged fragment visible, if it exists and is a CameraFragment.
        onBackPressedDispatcher.addCallback(this) {
            supportFragmentManager.findFragmentByTag(cameraFragmentTag)?.let {
                if (it is CameraFragment) {
                    it.markVisible()
                }
            }
        }

        // Only a fresh start adds the fragment; on recreation the fragment manager restores it
        // under the same tag, so only the zoom is read back.
        if (savedInstanceState == null) {
            val cameraFragment = CameraFragment()
            cameraFragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().apply {
                disallowAddToBackStack()
                add(R.id.sensing_main_content_fragment_container, cameraFragment, cameraFragmentTag)
                commit()
            }
        } else {
            // getDouble returns 0.0 for a missing key, so a missing or non-positive saved zoom
            // becomes 1.0.
            pinchZoomListener.zoom = savedInstanceState.getDouble(zoomKey).takeIf { it > 0 } ?: 1.0
        }

        scaleDetector = ScaleGestureDetector(localContext, pinchZoomListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putDouble(zoomKey, pinchZoomListener.zoom)
        super.onSaveInstanceState(outState)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Pinch gestures feed the detector, yet the event still goes on to default handling.
        scaleDetector?.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver)
        super.onDestroy()

        // Signal the camera controller's latch that the preview is closing
        CameraController.instance.latch()?.countDown()
        CameraController.instance.latch()?.count
    }

    private class PinchZoomListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        private var lastZoom = 1.0
        /**
         * Starts from the handler's zoom setting when it is a Double, else 1.0.
         */
        var zoom = CameraController.instance.cameraHandler()?.settings?.get(CameraSettings.zoom) as? Double ?: 1.0
        private var baseZoom = 1.0

        private var minZoom = 1.0
        private var maxZoom = 1.0

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // Limits are re-read at each gesture start from zoomRange (index 0 minimum, 1
            // maximum); without a DoubleArray both become 1.0, which pins zoom at 1.0.
            minZoom = (CameraController.instance.cameraHandler()?.settings?.get(CameraSettings.zoomRange) as? DoubleArray)?.get(0) ?: 1.0
            maxZoom = (CameraController.instance.cameraHandler()?.settings?.get(CameraSettings.zoomRange) as? DoubleArray)?.get(1) ?: 1.0
            baseZoom = zoom
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val factor = detector.scaleFactor.toDouble()

            // The scale factor is measured from the start of the gesture, so when the
            // gesture crosses back over the current zoom, rebase on the current zoom.
            if (baseZoom * factor > zoom && lastZoom < zoom || baseZoom * factor < zoom && lastZoom > zoom) {
                baseZoom = zoom
            }
            // Example: baseZoom 2.0 and factor 1.5 give 3.0; with range 1.0 to 2.5, zoom clamps to
            // 2.5 and lastZoom keeps 2.5, not 3.0.
            lastZoom = baseZoom * factor
            zoom = max(minZoom, min(maxZoom, lastZoom))
            lastZoom = zoom
            CameraController.instance.cameraHandler()?.applyZoom(zoom, true)
            return super.onScale(detector)
        }
    }

    companion object CameraViewCompanion {
        private const val zoomKey = "CAM_ZOOM"

        /**
         * Any other action is ignored.
         */
        fun handleCloseAction(activity: CameraViewActivity, intent: Intent) {
            if ("CLOSE_PREVIEW_ACTION" == intent.action) {
                activity.finishAndRemoveTask()
            }
        }
    }
}
