package app.ui

import android.os.PowerManager
import java.util.WeakHashMap

/**
 * WeakHashMap is not synchronized, so concurrent callers must lock around access.
 */
internal object WakeLockTagRegistry {
    /**
     * Tags of the wake locks; an entry goes once its lock is no longer referenced.
     */
    @JvmStatic
    val tags = WeakHashMap<PowerManager.WakeLock, String>()
}
