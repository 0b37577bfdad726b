package y2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for Bugsnag's background task service under the name that the copy of its startup
 * modules (app/tasks) uses: a worker thread runs the submitted tasks in order.
 */
public class BackgroundTaskService {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The task type is ignored and every task runs on the one worker thread; Bugsnag's service
     * instead hands each task type to its own executor.
     */
    public Future<?> submit(int taskType, Runnable task) {
        return executor.submit(task);
    }
}
