/*
 * Runs a repository clone through the view model's file service while clone progress is shown for
 * the given path. It then posts a RepositoryClone event carrying the url, paths, optional line and
 * a result code. The same data is posted on every path, so observers can match the outcome to the
 * request.
 */
package app.ui

import kotlin.coroutines.cancellation.CancellationException

class CheckCloneLambda(
    private val path: String,
    private val viewModel: RepoViewModel,
    private val url: String,
    private val repoPath: String,
    private val filePath: String,
    private val fileLine: Int?
) {
    suspend fun check() {
        ProgressStateHolder.setCloneProgress(path)
        try {
            val repositoryExists = viewModel.fileService.cloneRepository(url, repoPath)
            ProgressStateHolder.resetCloneProgress()
            // A true return from cloneRepository is reported as ERROR and false as SUCCESS.
            val result = if ( repositoryExists ) RepoViewModel.ResultCode.ERROR else RepoViewModel.ResultCode.SUCCESS
            postClone(result)
        } catch (e: RequestTimeoutException) {
            // In the timeout branch the event is posted before the clone progress is reset, which
            // is the reverse of the other branches.
            postClone(RepoViewModel.ResultCode.TIMEOUT)
            ProgressStateHolder.resetCloneProgress()
        } catch (e: Exception) {
            // Other failures reset the progress and post an ERROR clone event; cancellation is rethrown.
            ProgressStateHolder.resetCloneProgress()
            if (e is CancellationException) throw e
            postClone(RepoViewModel.ResultCode.ERROR)
        }
    }

    private fun postClone(result: RepoViewModel.ResultCode) {
        viewModel.cloneEvent.post(
            Consumable(
                RepoViewModel.RepositoryClone(
                    url,
                    repoPath,
                    filePath,
                    fileLine,
                    result
                )
            )
        )
    }
}
