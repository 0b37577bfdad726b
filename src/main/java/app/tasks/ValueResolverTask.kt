package app.tasks

import y2.BackgroundTaskService

    /**
     * Resolves every pending lazy value of the owner.
     */
    class ValueResolverTask(val owner: TaskHost, bgTaskService: BackgroundTaskService, taskType: Int) : Runnable {

        override fun run() {
            for (value in owner.pendingValues) {
                // Reading value forces initialization; later reads return the cached result.
                value.value
            }
        }
    }
