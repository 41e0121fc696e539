/*
 * Callable that draws the next alarm manager id from the work database's id sequence.
 */
package app.ui

import java.util.concurrent.Callable

/**
 * Return the next available id.
 */
class NextAlarmIdCallable(@JvmField val idSource: IdSource) : Callable<Int> {
    override fun call(): Int {
        return IdGenerator.nextId(idSource.workDatabase, "next_alarm_manager_id")
    }
}
