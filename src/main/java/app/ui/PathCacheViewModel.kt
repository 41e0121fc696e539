/*
 * Keeps one observable cache entry, which starts with a null name and an empty map.
 */
package app.ui

import androidx.lifecycle.ViewModel

class PathCacheViewModel : ViewModel() {

    class CacheEntry(
        val name: String?,
        val values: HashMap<String, String?>
    )

    companion object

    var cache = LiveDataHolder(CacheEntry(null, HashMap()))
}
