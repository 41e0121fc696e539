/*
 * Opens a repository with general progress shown for the whole run. It resolves the folder for
 * repoPath, posts that result, and stops early if it failed. Otherwise it lists the folder from
 * RecentFiles' selection and posts RepositoryOpened.
 */
package app.ui

class OpenRepoLambda(
    private val viewModel: RepoViewModel,
    private val repoPath: String,
    private val filePath: String,
    private val fileLine: Int
) {
    suspend fun open() {
        ProgressStateHolder.setGeneralProgress(true)
        try {
            val repoResult = viewModel.fileService.getCurrentFolder(repoPath)
            viewModel.currentFolder.post(Consumable(repoResult))
            if (!repoResult.success) {
                ProgressStateHolder.setGeneralProgress(false)
                return
            }

            val currentFolder = RecentFiles.getSelection()

            val folderResult = viewModel.fileService.listFolder(currentFolder)
            viewModel.listFolderEvent.post(Consumable(folderResult))

            viewModel.repoOpened.post(Consumable(RepoViewModel.RepositoryOpened(repoPath, filePath, fileLine)))
        } catch (e: NoInternetException) {
            // Missing connectivity is signalled through repoCheckEvent; any other exception is
            // swallowed, and both cases fall through to clear the progress.
            viewModel.repoCheckEvent.post(Consumable(true))
        } catch (e: Exception) {
        }
        ProgressStateHolder.setGeneralProgress(false)
    }
}
