/*
 * Registers each lazy value as it is declared, then lets a background task force them all,
 * blocking until it finishes and discarding any failure.
 */
package app.tasks

import y2.BackgroundTaskService

abstract class TaskHost {
    val pendingValues: MutableList<Lazy<*>> = ArrayList()

    fun <T> lazy(function: () -> T): Lazy<T> {
        val value = kotlin.lazy { function() }
        pendingValues.add(value)
        return value
    }

    fun runTask(bgTaskService: BackgroundTaskService, taskType: Int) {
        // Failures while resolving the values are captured and discarded.
        runCatching {
            bgTaskService.submit(taskType, ValueResolverTask(this, bgTaskService, taskType)).get()
        }
    }
}
