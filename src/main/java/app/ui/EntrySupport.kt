package app.ui

/**
 * Which file browser entries can be opened: valid entries that are not hidden. The others are
 * listed dimmed and do nothing when tapped.
 */
object EntrySupport {
    @JvmStatic
    fun isSupported(entry: FileEntry): Boolean = entry.valid && !entry.hidden
}
