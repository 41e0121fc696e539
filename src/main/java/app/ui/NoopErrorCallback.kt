/*
 * Close callback that ignores the result and only calls CameraController.tag.
 */
package app.ui

object NoopErrorCallback : (CameraError?) -> Unit {

    override fun invoke(error: CameraError?) {
        CameraController.tag()
    }

}
