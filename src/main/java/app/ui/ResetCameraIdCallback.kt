/*
 * Close callback that clears the current camera id in both places under the controller lock.
 */
package app.ui

object ResetCameraIdCallback : (CameraError?) -> Unit {

    override fun invoke(error: CameraError?) {
        synchronized(CameraController) {
            CameraController.currentCameraId = ""
            CameraRegistry.setCurrent("")
        }
    }

}
