/*
 * Builds an ApsPubSubClient from a non-null MapSource and forwards it, or null, with the result
 * code.
 */
package app.ui

class DefaultsCallback(private val loadCallbacks: LoadCallbacks,
					   private val callback: ((ApsPubSubClient?, ResultCode?) -> Unit)?) : (MapSource?, ResultCode?) -> Unit {
	override fun invoke(mapSource: MapSource?, resultCode: ResultCode?) {
		val client = mapSource?.let { ApsPubSubClient(it, loadCallbacks) }
		callback?.invoke(client, resultCode)
	}
}
