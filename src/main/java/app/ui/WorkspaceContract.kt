/*
 * Declares what the workspace variable list offers a view: observable connection state, rows, a
 * pending flag and sort settings, plus actions to connect, refresh, clear and sort.
 */
package app.ui

interface WorkspaceContract {

    val connectionState: LiveDataHolder<ConnectionState>
    val variables: LiveDataHolder<List<VariableRow>>
    val dataPending: LiveDataHolder<Boolean>
    val sortColumn: LiveDataHolder<String>
    val sortAscending: LiveDataHolder<Boolean>

    enum class ConnectionState { NOT_CONNECTED, RECONNECTING, STARTING, FAILED_TO_START, READY }

    fun connect()
    fun requestRefresh()
    fun clearAll()
    fun clearVariable(name: String)
    fun setSort(column: String, ascending: Boolean)
}
