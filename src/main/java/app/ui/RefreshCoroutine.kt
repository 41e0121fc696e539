/*
 * Calls refresh on the workspace store held by the given session view model.
 */
package app.ui

class RefreshCoroutine(private val viewModel: SessionViewModel2) {
    suspend operator fun invoke() {
        viewModel.workspaceStore.refresh()
    }
}
