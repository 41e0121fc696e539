/*
 * Exposes RecentFiles' opened-entry LiveData, each value wrapped in Consumable, to the UI.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData

class ResultViewModel : ViewModel() {
    val files: LiveData<Consumable<FileEntry>> = RecentFiles.getOpenedEntryData()
}
