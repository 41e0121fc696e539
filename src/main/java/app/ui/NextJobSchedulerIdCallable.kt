/*
 * Callable that hands out job scheduler ids and keeps them within start..end inclusive.
 */
package app.ui

import java.util.concurrent.Callable

/**
 * Return the next available id.
 */
class NextJobSchedulerIdCallable(
    @JvmField val idSource: IdSource,
    @JvmField val start: Int,
    @JvmField val end: Int
) : Callable<Int> {
    override fun call(): Int {
        val nextId = IdGenerator.nextId(idSource.workDatabase, "next_job_scheduler_id")
        if (nextId in start..end) {
            return nextId
        }
        val preferenceDao = idSource.workDatabase.getPreferenceDao()
        // When the id is out of range, the sequence restarts: for range 10..20 and a next id of
        // 25, it returns 10 and stores 11.
        preferenceDao.insertPreference(Preference("next_job_scheduler_id", (start + 1).toLong()))
        return start
    }
}
