/*
 * Error callback that ignores the error and reopens the handler's camera on its last surface.
 */
package app.ui

class ResultSurfaceNotifier(val handler: CameraHandler) : ((CameraError) -> Unit) {
	override fun invoke(error: CameraError) {
		val surface = handler.surfaceRef?.get()
		PLog.debug { "Restart camera capture (${surface})" }
		handler.setSurface(surface)
	}

}
