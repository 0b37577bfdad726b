/*
 * Runs one of two startup jobs, chosen by kind. Kind 0 registers the shared restart receiver for a
 * fixed broadcast action on a job service. Any other kind deletes each file in an array.
 */
package app.location;

import android.content.IntentFilter;

import com.cybedex.driver2.MyleDriverApplication;
import com.cybedex.driver2.receiver.ServiceRestartReceiver;
import com.cybedex.driver2.service.RestartServiceJobService;

import java.io.File;


import files.FileUtils;

import monitoring.ThreadState;
import monitoring.ThreadStates;

public final class BackgroundStartupTask implements Runnable {
    public final int kind;
    public final Object payload;

    /**
     * The payload must match kind: a RestartServiceJobService for 0, and a File array or null
     * otherwise. A mismatch throws ClassCastException in run.
     */
    public BackgroundStartupTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                RestartServiceJobService jobService = (RestartServiceJobService) this.payload;
                ServiceRestartReceiver serviceRestartReceiver = RestartServiceJobService.restartReceiver;
                IntentFilter filter = new IntentFilter();
                // The receiver gets only broadcasts carrying this exact action string.
                filter.addAction("com.cybedex.driver2.restartservice");

                try {
                    jobService.registerReceiver(RestartServiceJobService.restartReceiver, filter);
                } catch (Exception e) {
                    // Fall back to the application context when the service cannot register
                    try {
                        // If this fallback also throws, the failure is swallowed and no receiver
                        // is registered.
                        MyleDriverApplication.instance.registerReceiver(RestartServiceJobService.restartReceiver, filter);
                    } catch (Exception ignored) {
                    }
                }

                return;
            default:
                File[] cacheFiles = (File[]) this.payload;
                ThreadLocal<ThreadState> threadState = ThreadStates.local;
                // A null array means there is nothing to delete. Otherwise each entry is passed to
                // FileUtils.deleteRecursively in array order.
                if (cacheFiles != null) {
                    int count = cacheFiles.length;

                    for (int index = 0; index < count; ++index) {
                        File file = cacheFiles[index];
                        FileUtils.deleteRecursively(file);
                    }
                }
        }
    }
}
