/*
 * Exposes two RecentFiles LiveData streams, one of consumable file entries and one of booleans.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData

class StatusViewModel : ViewModel() {
    val recentFiles: LiveData<Consumable<FileEntry>> = RecentFiles.getOpenedEntryData()
    val status: LiveData<Consumable<Boolean>> = RecentFiles.getLoadingData()
}
