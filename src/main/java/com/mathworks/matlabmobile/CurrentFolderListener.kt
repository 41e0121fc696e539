/*
 * Handles a one-shot current-folder result for a MatlabActivity. The result is marked consumed so
 * that it is acted on only once. On success, every folder view is refreshed. On failure, the
 * activity's folder mode is switched and each view shows the result's target folder.
 */
package com.mathworks.matlabmobile

import app.ui.Consumable
import app.ui.FileService

class CurrentFolderListener(private val activity: MatlabActivity): (Consumable<FileService.CurrentFolderResult>) -> Unit {
    override fun invoke(result: Consumable<FileService.CurrentFolderResult>) {
        onChanged(result)
    }

    fun onChanged(current: Consumable<FileService.CurrentFolderResult>) {
        // A wrapper that is already consumed is skipped, so delivering the same result again does
        // nothing.
        if (!current.consumed) {
            // Takes the content only once and marks it as handled
            val content = if (current.consumed) {
                null
            } else {
                current.consumed = true
                current.value
            }

            if (content != null && content.success) {
                activity.folderViews().forEach { it.refresh(true, true) }
            } else {
                if (content != null && !content.success) {
                    MatlabActivity.setFolderMode(activity, 1)
                    activity.folderViews().forEach { it.showFolder(content.target, false, content.response.currentFolder.location) }
                }
            }
        }
    }
}
