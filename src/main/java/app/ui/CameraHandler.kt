/*
 * Drives one camera through the Camera2 API: it opens the device on its own handler thread, builds
 * a capture session that feeds a preview surface and a one-image JPEG ImageReader, and runs a
 * still-capture sequence. open starts the thread and asks the camera manager for the device;
 * cameraStateCallback then stores the device and calls createSession, whose onConfigured starts
 * the repeating preview and fires the pending callback. A snapshot sends an AF or precapture
 * trigger and sets captureState; captureCallback.process advances that state on each result until
 * captureStill is sent, and resetFocusTrigger returns to preview. Each still arrives through
 * imageAvailableListener, is rotated by its EXIF orientation if needed and is posted to
 * LocationTracker as an ImageFrame. The one-permit cameraLock keeps opening and closing apart:
 * openCamera takes it, and the device state callbacks release it.
 */
package app.ui

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.Image
import android.media.ImageReader
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Size
import android.util.SparseIntArray
import android.view.Surface
import android.view.WindowManager
import androidx.annotation.RequiresPermission
import com.mathworks.matlabmobile.MatlabApplication
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

/*
	Android device camera support based on the Camera2 API.
 */

@Suppress("CAST_NEVER_SUCCEEDS")
class CameraHandler(val settings: CameraSettings) {
	/**
	 * Becomes true only in onOpened and false on close, disconnect or device error; open checks it
	 * to skip reopening and answer the callback at once.
	 */
	var cameraOpen = false
	/**
	 * Read by createSession when the device opens; a cleared reference or an invalid surface ends
	 * session setup with CameraSessionError.
	 */
	internal var surfaceRef: WeakReference<Surface?>? = null
	/**
	 * Set in onConfigured and cleared in closeCamera and before createSession builds a
	 * replacement.
	 */
	private var captureSession: CameraCaptureSession? = null
	/**
	 * Set in onOpened; closeCamera, onDisconnected and onError close it and set it back to null.
	 */
	private var cameraDevice: CameraDevice? = null
	/**
	 * One permit: openCamera takes it and onOpened, onDisconnected or onError gives it back, so
	 * closeCamera waits up to 2500 ms for an open in progress to settle before tearing down.
	 */
	private val cameraLock = Semaphore(1)
	/**
	 * Exists only when PREVIEW_SIZE holds a Size; without it the session has just the preview
	 * output, and captureStill's imageReader!! throws, which its generic handler maps to
	 * CameraSessionError.
	 */
	private var imageReader: ImageReader? = null
	/**
	 * The preview builder from createSession, shared by the preview, the AF and precapture
	 * triggers and the reset; trigger keys set on it stay set until resetFocusTrigger puts them
	 * back to IDLE.
	 */
	private var requestBuilder: CaptureRequest.Builder? = null
	/**
	 * Created fresh by each open and stopped by closeCamera, onDisconnected and onError; camera,
	 * session and image callbacks are all delivered on it.
	 */
	private var backgroundThread: HandlerThread? = null
	private var backgroundHandler: Handler? = null
	/**
	 * Holds the latest non-null callback from open; onOpened hands it to createSession and clears
	 * it, and handleOpenResult calls it with the error when opening fails at once.
	 */
	private var pendingCallback: ((CameraError) -> Unit)? = null
	/**
	 * The last preview request submitted; resetFocusTrigger reinstates it after a still.
	 */
	private var repeatingRequest: CaptureRequest? = null
	/**
	 * With the default range of 1.0 to 1.0, any zoom is clamped to 1.0: a request of 3.0 becomes
	 * min 1.0, then max 1.0.
	 */
	private var zoomRatio: Double = 1.0
	private var zoomRange: DoubleArray = doubleArrayOf(1.0, 1.0)

	/**
	 * Snapshot progress: PREVIEW, then WAITING_LOCK (AF path) or WAITING_PRECAPTURE, then
	 * WAITING_NON_PRECAPTURE, then PICTURE_TAKEN; resetFocusTrigger and session setup set it back
	 * to PREVIEW.
	 */
	private var captureState: Int = STATE_PREVIEW
	/**
	 * Updated by process from each result; a result without the key stores null, which the getters
	 * report as -1.
	 */
	private var lastAfMode: Int? = 0
	private var lastAeMode: Int? = 0

	init {
		// A missing ZOOM_RANGE, or one that is not a DoubleArray, keeps the default range.
		zoomRange = settings.get(CameraSettings.ZOOM_RANGE) as? DoubleArray ?: zoomRange
	}

	/** The camera's settings map as the controller reads it. */
	val info: CameraSettings
		get() = settings

	/** The AE mode of the last capture result, -1 before the first one. */
	val flashModeValue: Int
		get() = lastAeMode ?: -1

	/** The AF mode of the last capture result, -1 before the first one. */
	val afModeValue: Int
		get() = lastAfMode ?: -1

	/**
	 * The setter stores the ratio without clamping or resubmitting; it reaches the camera with the
	 * next preview rebuild or still.
	 */
	var zoomValue: Double
		get() = zoomRatio
		set(value) { zoomRatio = value }

	/** A new preview size takes effect only after the open camera has been closed. */
	val pendingReset: Boolean
		get() = cameraOpen

	/**
	 * Replaces imageHandler; since the reader holds at most one image, a replacement has to close
	 * each image it acquires before the next can be acquired.
	 */
	var imageCallback: ((reader: ImageReader) -> Unit)?
		get() = imageHandler
		set(value) { imageHandler = value }

	/** Takes a snapshot: focus (if the camera has autofocus), precapture metering, then the still. */
	fun checkState(): CameraError = startFocus()

	/** Applies the stored flash and autofocus modes to the preview; complete gets the outcome. */
	fun queueChange(complete: (CameraError?) -> Unit) {
		// Posting onto the camera thread keeps the update in order with capture callbacks; with no
		// thread (before open or after close) it runs on the caller's thread.
		val handler = backgroundHandler
		if (handler != null) handler.post { updatePreview(complete) } else updatePreview(complete)
	}

	fun close() = close(null)

	/**
	 * closeCamera throws RuntimeException if the lock is not obtained within 2500 ms or the wait
	 * is interrupted; then cameraOpen is left unchanged and the callback is not called, otherwise
	 * it always gets NoError.
	 */
	fun close(callback: ((CameraError?) -> Unit)?) {
		closeCamera()
		cameraOpen = false
		callback?.invoke(CameraError.NoError)
	}

	/**
	 * A missing label yields the text "CameraHandler null".
	 */
	private fun logTag(): String {
		// Log prefix identifying this handler by its label.
		val label = settings[CameraSettings.LABEL] as? String
		return "$LOG_TAG $label"
	}

	// This is the primary handler for image data. It is passed into the ImageReader onAvailableImage callback
	// which is dispatched through a dedicated handler thread.
	var imageHandler: ((reader: ImageReader) -> Unit)? = { image -> handleAvailableImage(image) }

	/**
	 * Runs on the camera thread through imageAvailableListener; only single-plane JPEG images are
	 * posted, other formats and plane counts are logged and the method returns, and a null image
	 * is reported as CameraSessionError.
	 */
	internal fun handleAvailableImage(reader: ImageReader) {
		val image: Image? = reader.acquireNextImage()
		PLog.info { "${logTag()} imageAvailable $image ${image?.format} ${image?.width} ${image?.height}" }
		if (image != null) {
			val planes = image.planes
			val format = image.format
			if (format != ImageFormat.JPEG) {
				// This is unexpected since we set the ImageReader's format to JPEG.
				PLog.info { "${logTag()} !!! expected JPEG output format from ImageReader but encountered ${format}" }
				return
			}
			when (planes.size) {
				1 -> {
					// convertImageToJpeg re-encodes the bytes only when the EXIF orientation asks
					// for a rotation.
					val bytes = convertImageToJpeg(image)
					// The encoded JPEG may have been rotated, so its own dimensions are posted.
					val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
					BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
					// The decoded bounds are used when readable, otherwise the Image size; a
					// 4000x3000 frame rotated by 90 is posted as 3000x4000.
					postImage(bytes = bytes,
							width = if (bounds.outWidth > 0) bounds.outWidth else image.width,
							height = if (bounds.outHeight > 0) bounds.outHeight else image.height)
				}

				else -> {
					// This is unexpected since we set the ImageReader's format to JPEG.
					PLog.info { "${logTag()} !!! ??? encounted unexpected image/memory format ${format}" }
					return
				}
			}
			// Closing the image frees the reader's single slot so the next still can be acquired.
			image.close()
		} else {
			CameraController.reportError(CameraError.CameraSessionError)
		}
	}

	/**
	 * The timestamp is milliseconds relative to SampleBuffer's base time: now 1,000,500 with base
	 * 1,000,000 gives 500.
	 */
	private fun postImage(bytes: ByteArray, width: Int, height: Int) {
		PLog.info { "${logTag()} adding image to location feed ${bytes.size} ${width}" }
		val bits = IMAGE_FORMAT_BITS
		val now = System.currentTimeMillis()

		val image = ImageFrame(bytes, width, height, bits, now - SampleBuffer.defaults.baseTime())
		LocationTracker.post(Message2(image))
	}

	// Forwards available images to imageHandler on the background thread.
	private val imageAvailableListener: ImageReader.OnImageAvailableListener =
			ImageReader.OnImageAvailableListener { reader ->
				backgroundHandler?.post {
					// Only the reader is captured; imageHandler acquires the image itself when
					// this posted task runs, and nothing is posted if the handler is already gone.
					imageHandler?.invoke(reader)
				}
			}

	/**
	 * Turns Camera2 integer constants into names for log lines; unknown values, null included,
	 * fall through to an UNKNOWN text carrying the raw value, except captureStateName, which omits
	 * it.
	 */
	object CameraStateNames {
		fun afStateName(value: Int?): String {
			return when (value) {
				CaptureResult.CONTROL_AF_STATE_INACTIVE -> "CONTROL_AF_STATE_INACTIVE"
				CaptureResult.CONTROL_AF_STATE_PASSIVE_SCAN -> "CONTROL_AF_STATE_PASSIVE_SCAN"
				CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED -> "CONTROL_AF_STATE_PASSIVE_FOCUSED"
				CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN -> "CONTROL_AF_STATE_ACTIVE_SCAN"
				CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED -> "CONTROL_AF_STATE_FOCUSED_LOCKED"
				CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED -> "CONTROL_AF_STATE_NOT_FOCUSED_LOCKED"
				CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED -> "CONTROL_AF_STATE_PASSIVE_UNFOCUSED"
				else -> "UNKNOWN_AF_STATE ($value)"
			}
		}

		fun aeStateName(value: Int?): String {
			return when (value) {
				CaptureResult.CONTROL_AE_STATE_INACTIVE -> "CONTROL_AE_STATE_INACTIVE"
				CaptureResult.CONTROL_AE_STATE_SEARCHING -> "CONTROL_AE_STATE_SEARCHING"
				CaptureResult.CONTROL_AE_STATE_CONVERGED -> "CONTROL_AE_STATE_CONVERGED"
				CaptureResult.CONTROL_AE_STATE_LOCKED -> "CONTROL_AE_STATE_LOCKED"
				CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED -> "CONTROL_AE_STATE_FLASH_REQUIRED"
				CaptureResult.CONTROL_AE_STATE_PRECAPTURE -> "CONTROL_AE_STATE_PRECAPTURE"
				else -> "UNKNOWN_AE_STATE ($value)"
			}
		}

		fun afModeName(value: Int?): String {
			return when (value) {
				CaptureResult.CONTROL_AF_MODE_OFF -> "CONTROL_AF_MODE_OFF"
				CaptureResult.CONTROL_AF_MODE_AUTO -> "CONTROL_AF_MODE_AUTO"
				CaptureResult.CONTROL_AF_MODE_MACRO -> "CONTROL_AF_MODE_MACRO"
				CaptureResult.CONTROL_AF_MODE_CONTINUOUS_VIDEO -> "CONTROL_AF_MODE_CONTINUOUS_VIDEO"
				CaptureResult.CONTROL_AF_MODE_CONTINUOUS_PICTURE -> "CONTROL_AF_MODE_CONTINUOUS_PICTURE"
				CaptureResult.CONTROL_AF_MODE_EDOF -> "CONTROL_AF_MODE_EDOF"
				else -> "UNKNOWN_AF_MODE ($value)"
			}
		}

		fun aeModeName(value: Int?): String {
			return when (value) {
				CaptureResult.CONTROL_AE_MODE_OFF -> "CONTROL_AE_MODE_OFF"
				CaptureResult.CONTROL_AE_MODE_ON -> "CONTROL_AE_MODE_ON"
				CaptureResult.CONTROL_AE_MODE_ON_AUTO_FLASH -> "CONTROL_AE_MODE_ON_AUTO_FLASH"
				CaptureResult.CONTROL_AE_MODE_ON_ALWAYS_FLASH -> "CONTROL_AE_MODE_ON_ALWAYS_FLASH"
				CaptureResult.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE -> "CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE"
				CaptureResult.CONTROL_AE_MODE_ON_EXTERNAL_FLASH -> "CONTROL_AE_MODE_ON_EXTERNAL_FLASH"
				else -> "UNKNOWN_AE_MODE ($value)"
			}
		}

		fun captureStateName(value: Int?): String {
			return when (value) {
				STATE_PREVIEW -> "STATE_PREVIEW"
				STATE_WAITING_LOCK -> "STATE_WAITING_LOCK"
				STATE_WAITING_PRECAPTURE -> "STATE_WAITING_PRECAPTURE"
				STATE_WAITING_NON_PRECAPTURE -> "STATE_WAITING_NON_PRECAPTURE"
				STATE_PICTURE_TAKEN -> "STATE_PICTURE_TAKEN"
				else -> "UNKNOWN_CAPTURE_STATE"
			}
		}
	}

	/**
	 * The AF_MODE setting is parsed with FlashMode.fromName; only the result FlashMode.on takes
	 * the AF trigger path, any other result goes straight to precapture metering.
	 */
	fun startFocus(): CameraError {
		// The manual focus is a two step process: first an AF trigger, then a precapture trigger.

		if (captureState != STATE_PREVIEW) {
			// No focus operation is allowed if we are waiting for AF, precapture or capture actions to
			// complete.
			return CameraError.CameraSessionError
		}

		val afMode = settings.get(CameraSettings.AF_MODE) as String?
		val flashMode = FlashMode.fromName(afMode)
		if (flashMode == FlashMode.on) {
			return triggerAutoFocus()
		} else {
			return runPrecapture()
		}


	}

	/**
	 * When the camera is already open this returns at once and the new surface is not stored.
	 */
	internal fun setSurface(surface: Surface?) {
		open(surface, null)
	}

	/*
		This method can be called more than once; if the camera is already open,
		the callback is invoked right away.

	 */
	internal fun open(surface: Surface?, callback: ((CameraError) -> Unit)?) {
		if (cameraOpen) {
			callback?.invoke(CameraError.NoError)
			return
		}

		// A null callback leaves an earlier pending callback in place.
		synchronized(this) {
			if (callback != null) {
				pendingCallback = callback
			}
		}

		// The thread has to exist before openCamera, which passes backgroundHandler to the
		// ImageReader listener and the camera manager.
		startBackgroundThread()
		// Held weakly, so the handler does not keep the surface alive on its own.
		surfaceRef = WeakReference(surface)
		openCamera()
	}

	/**
	 * The callback runs in finally, once per call; with no requestBuilder yet the preview step
	 * returns early and the result is NoError, while a failed setRepeatingRequest arrives as
	 * CameraAccessException and becomes CameraSessionError.
	 */
	private fun updatePreview(callback: ((CameraError) -> Unit)?): CameraError {
		var error: CameraError = CameraError.NoError
		try {
			startRepeatingPreview()
		} catch (e: CameraAccessException) {
			PLog.info { "${logTag()} exception calling updatePreview ${Log.getStackTraceString(e)}" }
			error = CameraError.CameraSessionError
		} finally {
			callback?.invoke(error)
		}
		return error
	}

	/**
	 * FLASH_MODE is kept OFF and the flash is chosen through CONTROL_AE_MODE, mapped from the
	 * FLASH_MODE setting by FlashMode2.
	 */
	private fun applyAeSettings(requestBuilder: CaptureRequest.Builder) {
		requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
		val flashMode = FlashMode2.fromName(settings.get(CameraSettings.FLASH_MODE) as String?)
		requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, flashMode.captureValue())

	}

	/**
	 * The AF_MODE setting maps to CONTROL_AF_MODE through FlashMode.captureValue, the same mapping
	 * captureStill uses.
	 */
	private fun applyAfSettings(requestBuilder: CaptureRequest.Builder) {
		val focusMode = FlashMode.fromName(settings.get(CameraSettings.AF_MODE) as String?)
		requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, focusMode.captureValue())
	}

	@RequiresPermission(Manifest.permission.CAMERA)
	private fun openCamera() {
		if (cameraDevice != null) {
			// already open, nothing to do
			return
		}

		PLog.info { "openCamera" }

		// The reader is made before the device is requested so createSession can add its surface
		// as a session output.
		try {
			// Set up the image reader.
			val previewSize = settings[CameraSettings.PREVIEW_SIZE] as? Size
			if (previewSize != null) {
				val width = previewSize.width
				val height = previewSize.height
				val label = settings[CameraSettings.LABEL] as? String
				PLog.info { "${logTag()} created imageReader $label $width $height" }
				imageReader = ImageReader.newInstance(
						width, height,
						ImageFormat.JPEG,
						1 // at most one image is held at a time
				)
				// Bound to backgroundHandler, so startBackgroundThread must already have run.
				imageReader!!.setOnImageAvailableListener(imageAvailableListener, backgroundHandler);
			}
		}
		catch (e: CameraAccessException) {
			PLog.info { "${settings[CameraSettings.LABEL]} failed to create ImageReader ${Log.getStackTraceString(e)}" }
		} catch (e: NullPointerException) {
			PLog.info { "${settings[CameraSettings.LABEL]} failed to create ImageReader ${Log.getStackTraceString(e)}" }
		}

		var cerr: CameraError = CameraError.NoError

		// Tracks whether this call still owns the permit, so finally releases it only if
		// openCamera never took over.
		var locked = false
		try {
			// A timed-out wait surfaces as CameraAccessException and ends as CameraAccessDenied.
			if (!cameraLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
				throw CameraAccessException(CameraAccessException.CAMERA_ERROR, "Time out waiting to lock camera opening.")
			}
			locked = true

			var cameraMgr = CameraHelper.getCameraManager()
			// CAMERA_ID must be a String; otherwise !! throws NullPointerException, which no
			// handler here catches, so it propagates after finally releases the permit.
			cameraMgr.openCamera((settings[CameraSettings.CAMERA_ID] as? String)!!, cameraStateCallback, backgroundHandler)
			// From here the permit is released by cameraStateCallback.
			locked = false
		} catch (e: CameraAccessException) {
			// Failures map as: access or timeout to CameraAccessDenied, a missing permission to
			// NoCameraPermission, a bad id to CameraSessionError, an interrupted wait to
			// CameraAccessDenied.
			cerr = CameraError.CameraAccessDenied
		} catch (e: SecurityException) {
			cerr = CameraError.NoCameraPermission
		} catch (e: IllegalArgumentException) {
			cerr = CameraError.CameraSessionError
		} catch (e: InterruptedException) {
			cerr = CameraError.CameraAccessDenied
		} finally {
			if (locked) cameraLock.release()
			// On success this does nothing; completion is reported later from onConfigured.
			handleOpenResult(cerr)
		}
	}

	/**
	 * On failure the pending callback gets the error once and is cleared, then closeCamera takes
	 * the permit just released and stops the thread.
	 */
	private fun handleOpenResult(cerr: CameraError) {
		// If there was an error and a pending callback, give up and report the error early.
		if (cerr != CameraError.NoError) {
			pendingCallback?.invoke(cerr)
			pendingCallback = null
			closeCamera()
		}
	}

	/**
	 * Tears down in order: abort captures, close the session, the device, then the reader;
	 * clearing requestBuilder makes trigger calls return CameraSessionError until a new session
	 * exists.
	 */
	private fun closeCamera() {
		var locked = false
		try {
			if (!cameraLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
				PLog.info { "${settings[CameraSettings.LABEL]} CameraHandler.openCamera failed to lock." }
				PLog.info { "${settings[CameraSettings.LABEL]} CameraHandler.openCamera failed to lock." }
				throw RuntimeException("Time out waiting to lock camera opening.")
			}
			locked = true

			try {
				captureSession?.abortCaptures()
			} catch (e: Exception) {
				PLog.info { "${settings[CameraSettings.LABEL]} exception aborting captures  ${Log.getStackTraceString(e)}" }
			}
			captureSession?.close()
			captureSession = null
			cameraDevice?.close()
			cameraDevice = null
			imageReader?.close()
			imageReader = null
			requestBuilder = null
		} catch (e: InterruptedException) {
			// Here the permit was never taken, so finally only stops the thread.
			throw RuntimeException("Interrupted while trying to lock camera closing.", e)
		} catch (e: IllegalStateException) {
			PLog.info { "${settings[CameraSettings.LABEL]} exception closing camera  ${Log.getStackTraceString(e)}" }
		} finally {
			if (locked) cameraLock.release()
			// The thread is stopped even when tearing down failed.
			stopBackgroundThread()
		}
	}

	/**
	 * Builds and sends one still request; when the device or session is null it returns NoError
	 * without sending anything.
	 */
	@Suppress("KotlinConstantConditions")
	private fun captureStill(): CameraError {
		PLog.info { "${logTag()} captureStill" }

		var cerr: CameraError = CameraError.NoError

		try {
			if (cameraDevice == null || captureSession == null) {
				return cerr
			}

			val activity = MatlabApplication.appContext
			val sessionDevice: CameraDevice = cameraDevice!!;

			// A fresh STILL_CAPTURE request aimed only at the ImageReader, so the still is written
			// to the reader and not the preview.
			val captureBuilder = sessionDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
			captureBuilder.addTarget(imageReader!!.surface)
			val afMode = settings.get(CameraSettings.AF_MODE) as String?
			val flashMode = FlashMode.fromName(afMode)
			captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, flashMode.captureValue())
			captureBuilder.set(
					CaptureRequest.FLASH_MODE,
					CaptureRequest.FLASH_MODE_OFF
			)
			val flashMode2 = FlashMode2.fromName(settings[CameraSettings.FLASH_MODE] as String?)
			captureBuilder.set(CaptureRequest.CONTROL_AE_MODE, flashMode2.captureValue())

			val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
			val rotation = windowManager.defaultDisplay.rotation
			val jpegOrientation: Int
			// ORIENTATIONS turns the display rotation constant into degrees.
			val displayDegrees = ORIENTATIONS[rotation]
			val cameraId: String = settings[CameraSettings.CAMERA_ID] as? String ?: ""
			// An empty id is reported as DeviceNotFound but the method continues; null
			// characteristics then fall to the back-facing formula.
			if ((cameraId).isEmpty()) {
				CameraController.reportError(CameraError.DeviceNotFound)
			}

			val characteristics = CameraHelper.getCharacteristics(cameraId)
			if (characteristics?.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT) {
				// front camera rotates opposite sensor orientation and we complement the display orientation
				PLog.info { "${logTag()} Compute back capture Jpeg orientation" }
				// Example for a front lens: sensor 270 with display 90 gives (270 + 90) % 360 = 0.
				jpegOrientation = (settings.sensorOrientation + displayDegrees) % 360
			} else // back-facing camera
			{
				PLog.info { "${logTag()} Compute front capture Jpeg orientation" }
				// Example for a back lens: sensor 90 with display 270 gives (90 - 270 + 360) % 360
				// = 180; adding 360 keeps the result non-negative.
				jpegOrientation = (settings.sensorOrientation - displayDegrees + 360) % 360
			}

			PLog.info { "${logTag()} jpeg image orientationn $displayDegrees/$jpegOrientation" }
			PLog.info { "${logTag()} CameraSettings.AF_MODE ${settings.get(CameraSettings.AF_MODE) as? String}" }
			PLog.info { "${logTag()} FALSH FlashMode.fromName ${FlashMode.fromName(settings.get(CameraSettings.AF_MODE) as String?)}" }
			PLog.info { "${logTag()} FALSH ${FlashMode.fromName(settings.get(CameraSettings.AF_MODE) as String?).captureValue()}" }


			captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, jpegOrientation)
			captureBuilder.set(CaptureRequest.CONTROL_CAPTURE_INTENT, CameraMetadata.CONTROL_CAPTURE_INTENT_STILL_CAPTURE)

			PLog.info { "${logTag()} zoomRatio: $zoomRatio" }
			// CONTROL_ZOOM_RATIO needs API 30; on older devices a crop rectangle is computed, and
			// a null rectangle leaves the template's crop.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				captureBuilder.set(CaptureRequest.CONTROL_ZOOM_RATIO, zoomRatio.toFloat())
			}
			else {
				val cropRegion =
						CameraHelper.computeZoomRect(settings[CameraSettings.CAMERA_ID] as? String, zoomRatio.toFloat())
				if (cropRegion != null) {
					captureBuilder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion)
				}
			}

			// Used for this request in place of the shared captureCallback, so process never sees
			// the still's results; success and failure both lead to resetFocusTrigger.
			val captureCallback = object : CameraCaptureSession.CaptureCallback() {
				override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
					PLog.info { "${logTag()} onCaptureCompleted camera ${session.device.id} ${CaptureResult.FLASH_STATE} ${result.get(CaptureResult.FLASH_STATE)}" }
					resetFocusTrigger()
				}

				override fun onCaptureFailed(session: CameraCaptureSession, request: CaptureRequest, failure: CaptureFailure) {
					PLog.info { "${logTag()} onCaptureFailed camera ${session.device.id}" }
					// Return to the preview state and restart the preview.
					resetFocusTrigger()
					super.onCaptureFailed(session, request, failure)
				}
			}
			PLog.info { "${logTag()} creating capture session" }

			// The preview and any pending trigger requests are cleared before the still is
			// submitted; resetFocusTrigger restarts the preview afterwards.
			captureSession?.stopRepeating()
			captureSession?.abortCaptures()

			PLog.info { "${logTag()} capture properties: AF ${CameraStateNames.afModeName(captureBuilder.get(CaptureRequest.CONTROL_AF_MODE))} AE ${CameraStateNames.aeModeName(captureBuilder.get(CaptureRequest.CONTROL_AE_MODE))}" }
			captureSession?.capture(captureBuilder.build(), captureCallback, backgroundHandler)
		} catch (e: CameraAccessException) {
			PLog.info { "${logTag()} exception taking picture ${Log.getStackTraceString(e)}" }
			cerr = CameraError.CameraAccessDenied
		} catch (e: IllegalStateException) {
			PLog.info { "${logTag()} exception taking picture ${Log.getStackTraceString(e)}" }
			cerr = CameraError.CameraSessionError
		} catch (e: Exception) {
			PLog.info { "${logTag()} exception taking picture ${Log.getStackTraceString(e)}" }
			cerr = CameraError.CameraSessionError
		}
		return cerr
	}

	/**
	 * Without a builder (no session yet) this returns silently; otherwise it reapplies flash,
	 * focus and zoom to the shared builder so changed settings take effect.
	 */
	private fun startRepeatingPreview() {
		PLog.info { "${logTag()} CameraHandler.startRepeatingPreview camera ${CameraStateNames.captureStateName(captureState)}" }

		val thisBuilder = requestBuilder ?: return

		// Apply the auto-exposure and flash settings.
		applyAeSettings(thisBuilder)

		// Build the af request.
		applyAfSettings(thisBuilder)

		PLog.info { "${logTag()} zoomRatio: $zoomRatio" }
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			thisBuilder.set(CaptureRequest.CONTROL_ZOOM_RATIO, zoomRatio.toFloat())
		}
		else {
			val cropRegion =
					CameraHelper.computeZoomRect(settings[CameraSettings.CAMERA_ID] as? String, zoomRatio.toFloat())
			if (cropRegion != null) {
				thisBuilder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion)
			}
		}

		val localRepeating = thisBuilder.build()
		// Kept before submission so resetFocusTrigger can reinstate it after a still.
		repeatingRequest = localRepeating
		try {
			captureSession?.setRepeatingRequest(localRepeating, captureCallback, backgroundHandler)
		} catch (e: Exception) {
			PLog.info { "${logTag()} exception starting preview ${Log.getStackTraceString(e)}" }
			// Every failure is rethrown as CameraAccessException, the type updatePreview and
			// onConfigured catch.
			throw e as? CameraAccessException ?: CameraAccessException(CameraAccessException.CAMERA_ERROR, e.message, e)
		}
	}

	/**
	 * Sets AF_TRIGGER_START on the shared builder and sends a single capture; the state is set
	 * first so results for it are handled in WAITING_LOCK, and any exception returns to PREVIEW.
	 */
	private fun triggerAutoFocus(): CameraError {
		// Build the af request.
		var cerr: CameraError = CameraError.NoError

		try {
			val builder = requestBuilder ?: return CameraError.CameraSessionError

			// Build a new request for the first capture cycle.
			builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START)

			setCaptureState(STATE_WAITING_LOCK)
			captureSession?.capture(builder.build(), captureCallback, backgroundHandler)
		} catch (e: Exception) {
			PLog.info { "${logTag()} exception sending autofocus trigger ${Log.getStackTraceString(e)}" }
			cerr = CameraError.CameraSessionError
			setCaptureState(STATE_PREVIEW)
		}
		return cerr
	}

	/**
	 * Reached from startFocus and from process when AE has not converged after focus; only
	 * CameraAccessException and IllegalStateException are caught here.
	 */
	private fun runPrecapture(): CameraError {
		PLog.info { "${logTag()} sending precapture trigger" }
		var cerr: CameraError = CameraError.NoError

		try {
			val localRequest = requestBuilder ?: return CameraError.CameraSessionError

			localRequest.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START)
			setCaptureState(STATE_WAITING_PRECAPTURE)
			captureSession?.capture(localRequest.build(), captureCallback, backgroundHandler)
		} catch (e: CameraAccessException) {
			PLog.info { "${logTag()} exception sending precapture trigger trigger ${Log.getStackTraceString(e)}" }
			cerr = CameraError.CameraAccessDenied
			setCaptureState(STATE_PREVIEW)
		} catch (e: IllegalStateException) {
			PLog.info { "${logTag()} exception sending precapture trigger trigger ${Log.getStackTraceString(e)}" }
			cerr = CameraError.CameraSessionError
			setCaptureState(STATE_PREVIEW)
		}
		return cerr
	}

	/**
	 * Sends one capture with both triggers set to CANCEL, then sets them to IDLE for later builds;
	 * build copies the builder, so the cancel request keeps CANCEL while later preview and trigger
	 * requests do not.
	 */
	private fun resetFocusTrigger() {
		try {
			PLog.info { "${logTag()} resetFocusTrigger camera ${CameraStateNames.captureStateName(captureState)}" }

			val builder = requestBuilder
			if (builder != null) {
				builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL)
				builder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_CANCEL)
				captureSession?.capture(builder.build(), captureCallback, backgroundHandler)
				builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE)
				builder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE)
				// Return to the preview state and restart the repeating request.
				setCaptureState(STATE_PREVIEW)
				if (repeatingRequest != null) {
					// Restores the last preview request stopped by captureStill.
					captureSession?.setRepeatingRequest(repeatingRequest!!, captureCallback, backgroundHandler)
				}
			}
		} catch (e: CameraAccessException) {
			PLog.info { "${logTag()} exception resetting focus trigger ${Log.getStackTraceString(e)}" }
		} catch (e: IllegalStateException) {
			PLog.info { "${logTag()} exception resetting focus trigger ${Log.getStackTraceString(e)}" }
		}
	}

	/**
	 * Each call makes a new thread named after the label; an existing one is only logged and its
	 * reference replaced.
	 */
	private fun startBackgroundThread() {
		if (backgroundThread != null || backgroundHandler != null) {
			PLog.info { "${logTag()} startBackgroundThread not null ${backgroundThread} handler ${backgroundHandler}; stopping first" }
		}
		backgroundThread = HandlerThread("CameraBackground ${settings[CameraSettings.LABEL] as? String}")
		backgroundThread?.start()
		if (backgroundThread?.looper != null) {
			backgroundHandler = Handler(backgroundThread!!.looper)
		}
	}

	/**
	 * quitSafely lets tasks already due run before the looper ends; join is skipped when called on
	 * the camera thread itself, as from onDisconnected and onError, since a thread cannot wait for
	 * itself.
	 */
	private fun stopBackgroundThread() {
		backgroundThread?.quitSafely()
		try {
			if (backgroundThread != Thread.currentThread()) backgroundThread?.join()
			backgroundThread = null
			backgroundHandler = null
		} catch (e: InterruptedException) {
			// On interruption the fields keep their old thread and handler.
			PLog.info { "${logTag()} exception stopping background thread ${Log.getStackTraceString(e)}" }
		}
	}

	/**
	 * Builds the preview request aimed at the surface, then asks for a session whose outputs also
	 * include the reader so stills can target it; the result arrives asynchronously on the camera
	 * thread.
	 */
	private fun createSession(callback: ((CameraError) -> Unit)?) {
		val targets: MutableList<Surface> = ArrayList(2)

		try {
			requestBuilder = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
			// Preview capture intent.
			requestBuilder?.set(CaptureRequest.CONTROL_CAPTURE_INTENT, CameraMetadata.CONTROL_CAPTURE_INTENT_PREVIEW)
			val cameraSurface = surfaceRef?.get()
			// Here the callback gets CameraSessionError and no session is made, while the device
			// stays open.
			if (cameraSurface == null || !cameraSurface.isValid) {
				PLog.info { "${logTag()} no surface to create session" }
				callback?.invoke(CameraError.CameraSessionError)
				return
			}

			requestBuilder?.addTarget(cameraSurface)
			targets.add(cameraSurface)

			if (imageReader != null) {
				targets.add(imageReader!!.surface)
			}

			val sessionConfigCallback = object : CameraCaptureSession.StateCallback() {
				override fun onConfigured(session: CameraCaptureSession) {
					PLog.info { "${logTag()} CameraCaptureSession.StateCallback.onConfigured" }
					// If the device was closed while the session was being set up, the session is
					// not kept and the callback is not called.
					if (cameraDevice == null) {
						return
					}

					captureSession = session

					try  {
						// A new session starts in preview, dropping any half-done snapshot.
						setCaptureState(STATE_PREVIEW)
						startRepeatingPreview()
						callback?.invoke(CameraError.NoError)
					} catch (e: CameraAccessException) {
						PLog.info { "${logTag()} exception starting preview ${Log.getStackTraceString(e)}" }
						callback?.invoke(CameraError.CameraAccessDenied)
					}
				}

				override fun onConfigureFailed(session: CameraCaptureSession) {
					PLog.info { "${logTag()} capture session config failed" }
					callback?.invoke(CameraError.CameraSessionError)
				}

				override fun onReady(session: CameraCaptureSession) {
					PLog.info { "${logTag()} session state change: onReady" }
				}

				override fun onClosed(session: CameraCaptureSession) {
					PLog.info { "${logTag()} session state change: onClosed" }
				}

				override fun onSurfacePrepared(session: CameraCaptureSession, surface: Surface) {
					PLog.info { "${logTag()} session state change: onSurfacePrepared" }
				}
			}

			// Any old session is aborted and closed before the replacement is requested.
			captureSession?.abortCaptures()
			captureSession?.close()
			captureSession = null

			cameraDevice?.createCaptureSession(targets, sessionConfigCallback, backgroundHandler)

		} catch (e: CameraAccessException) {
			PLog.info { "${logTag()} exception creating capture session ${Log.getStackTraceString(e)}" }
			callback?.invoke(CameraError.CameraAccessDenied)
		} catch (e: IllegalStateException) {
			PLog.info { "${logTag()} exception creating capture session ${Log.getStackTraceString(e)}" }
			callback?.invoke(CameraError.CameraSessionError)
		} catch (e: IllegalArgumentException) {
			PLog.info { "${logTag()} exception creating capture session ${Log.getStackTraceString(e)}" }
			callback?.invoke(CameraError.CameraSessionError)
		}
	}

	/**
	 * Every path here releases the permit openCamera took.
	 */
	private val cameraStateCallback: CameraDevice.StateCallback = object : CameraDevice.StateCallback() {

		override fun onOpened(device: CameraDevice) {
			// Called asynchronously on the camera manager's background looper.
			PLog.info { "${logTag()} CamerateDevice.StateCallback.onOpened ${device.id}" }
			if (pendingCallback != null) {
				PLog.debug { "${logTag()} pending camera open installing pending callback $pendingCallback" }
			}

			// Released before createSession so a close requested meanwhile is not held up by the
			// session setup.
			cameraLock.release()
			cameraDevice = device
			cameraOpen = true

			// The pending callback moves to the session setup and is cleared, so it is answered
			// only from onConfigured, onConfigureFailed or an exception.
			createSession(pendingCallback)
			pendingCallback = null
		}

		// The device is closed and marked gone and the thread stopped; pendingCallback is not
		// invoked here.
		override fun onDisconnected(device: CameraDevice) {
			// Called asynchronously on the camera manager's background looper.
			PLog.info { "${logTag()} CameraDevice.StateCallback.onDisconnected" }
			device.close()
			cameraDevice = null
			cameraOpen = false;
			cameraLock.release();
			stopBackgroundThread()
		}

		override fun onError(device: CameraDevice, error: Int) {
			// Called asynchronously on the camera manager's background looper.
			PLog.info { "${logTag()} CameraDevice.StateCallback.onError" }
			device.close()
			cameraDevice = null
			cameraOpen = false;
			cameraLock.release()
			stopBackgroundThread()
		}
	}

	/**
	 * Shared by the preview and both trigger requests; partial and total results both go through
	 * process.
	 */
	private val captureCallback = object : CameraCaptureSession.CaptureCallback() {

		override fun onCaptureProgressed(session: CameraCaptureSession, request: CaptureRequest, partialResult: CaptureResult) {
			PLog.fine { "${logTag()} onCaptureProgressed $partialResult ${partialResult.frameNumber}" }
			process(partialResult)
		}

		override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
			PLog.fine { "${logTag()} onCaptureCompleted $result ${result.frameNumber}" }
			process(result)
		}

		private fun process(result: CaptureResult) {

			val afState = result.get(CaptureResult.CONTROL_AF_STATE)
			val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
			val afMode = result.get(CaptureResult.CONTROL_AF_MODE)
			val aeMode = result.get(CaptureResult.CONTROL_AE_MODE)
			// We use these to track transitions.
			if (afMode != lastAfMode) {
				setLastAfMode(afMode)
			}
			if (aeMode != lastAeMode) {
				setLastAeMode(aeMode)
			}

			if (captureState != STATE_PREVIEW) {
				PLog.info { "${logTag()} CameraState: capture_state = ${CameraStateNames.captureStateName(captureState)}; af = ${CameraStateNames.afStateName(afState)}; ae = ${CameraStateNames.aeStateName(aeState)}" }
			}
			when (captureState) {
				STATE_PREVIEW -> {
					// Normal steady state of preview
				}

				STATE_WAITING_LOCK -> {
					// AF counts as settled when locked, in a passive focused or unfocused state,
					// or not reported; then a converged or unreported AE takes the still, and any
					// other AE state, such as SEARCHING, starts precapture metering.
					if (afState == null || afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED || afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED || afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED || afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED) {
						// Intentional wildcarding here. As long as the afState is one of these
						// states, we could be in a position to advance the capture state. That
						// happens only if the aeState follows suit.
						if (aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
							setCaptureState(STATE_PICTURE_TAKEN)
							// A failed still sends the camera back to preview through
							// resetFocusTrigger.
							if (captureStill() != CameraError.NoError) resetFocusTrigger()
						} else {
							runPrecapture()
						}
					}
				}

				STATE_WAITING_PRECAPTURE -> {
					// PRECAPTURE, FLASH_REQUIRED or no AE state means metering is running, so the
					// next step waits for it to leave PRECAPTURE; CONVERGED takes the still at
					// once, and other states keep waiting.
					if (aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE || aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED) {
						setCaptureState(STATE_WAITING_NON_PRECAPTURE)
					} else if (aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
						setCaptureState(STATE_PICTURE_TAKEN)
						if (captureStill() != CameraError.NoError) resetFocusTrigger()
					}
				}

				STATE_WAITING_NON_PRECAPTURE -> {
					// Any state but PRECAPTURE ends metering and takes the still; PICTURE_TAKEN
					// has no branch, so results are ignored until resetFocusTrigger.
					if (aeState == null || aeState != CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
						setCaptureState(STATE_PICTURE_TAKEN)
						if (captureStill() != CameraError.NoError) resetFocusTrigger()
					}
				}
			}
		}
	}

	private fun setCaptureState(newState: Int) {
		PLog.info { "${logTag()} capture state: ${CameraStateNames.captureStateName(captureState)} -> ${CameraStateNames.captureStateName(newState)}" }
		captureState = newState
	}

	private fun setLastAfMode(afMode: Int?) {
		PLog.info { "${logTag()} AF mode: ${CameraStateNames.afModeName(lastAfMode)} -> ${CameraStateNames.afModeName(afMode)}" }
		lastAfMode = afMode
	}

	private fun setLastAeMode(aeMode: Int?) {
		PLog.info { "${logTag()} AE mode: ${CameraStateNames.aeModeName(lastAeMode)} -> ${CameraStateNames.aeModeName(aeMode)}" }
		lastAeMode = aeMode
	}

	/**
	 * Also persists the clamped ratio under ZOOM.
	 */
	internal fun setZoom(zoom: Double): CameraError {
		return applyZoom(zoom, false)
	}


	internal fun applyZoom(zoom: Double, preview: Boolean): CameraError {
		// Clamped to the range: with range 1.0 to 8.0, 10.0 becomes 8.0 and 0.5 becomes 1.0.
		var zoomValue = zoomRange[0].coerceAtLeast(zoomRange[1].coerceAtMost(zoom))
		zoomRatio = zoomValue

		// preview true changes only the live zoom and leaves the stored setting untouched.
		if (!preview) {
			// Only persist the zoom in the settings when this is not a preview-only change.
			settings.put(CameraSettings.ZOOM, zoomRatio)
		}
		// Runs on the calling thread, not posted like queueChange.
		return updatePreview(null)
	}

	companion object {

		fun setZoom(handler: CameraHandler, zoom: Double): CameraError = handler.setZoom(zoom)

		private val LOG_TAG = "CameraHandler"
		/**
		 * Maps Surface rotation constants to degrees; filled in the companion init.
		 */
		private val ORIENTATIONS: SparseIntArray = SparseIntArray()

		private val IMAGE_FORMAT_BITS = ImageFormat.getBitsPerPixel(ImageFormat.JPEG)

		private const val STATE_PREVIEW = 0
		private const val STATE_WAITING_LOCK = 1
		private const val STATE_WAITING_PRECAPTURE = 2
		private const val STATE_WAITING_NON_PRECAPTURE = 3
		private const val STATE_PICTURE_TAKEN = 4

		/**
		 * Reads all of plane 0; a zero EXIF rotation returns the original bytes unchanged,
		 * otherwise the bitmap is rotated about its center and recompressed at JPEG_QUALITY, so a
		 * 90 degree turn of 4000x3000 yields 3000x4000.
		 */
		private fun convertImageToJpeg(image: Image?): ByteArray {
			if (image == null)
				return ByteArray(0)

			var buffer = image.planes[0].buffer
			var bytes = ByteArray(buffer.remaining())
			buffer.get(bytes)
			var input = ByteArrayInputStream(bytes);

			val rotation = ExifOrientation(input).rotationDegrees()
			if (rotation == 0)
				return bytes

			var copy = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
			val m = Matrix()
			val w = copy.width
			val h = copy.height
			m.setRotate(rotation.toFloat(), w / 2f, h / 2f)
			copy = Bitmap.createBitmap(copy, 0, 0, w, h, m, true)
			val stream = ByteArrayOutputStream()
			copy.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream)
			return stream.toByteArray()
		}

		/**
		 * 100 is the top of Bitmap.compress's quality range.
		 */
		private const val JPEG_QUALITY: Int = 100

		init {
			ORIENTATIONS.append(Surface.ROTATION_0, 0)
			ORIENTATIONS.append(Surface.ROTATION_90, 90)
			ORIENTATIONS.append(Surface.ROTATION_180, 180)
			ORIENTATIONS.append(Surface.ROTATION_270, 270)
		}
	}
}
