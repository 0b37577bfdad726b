/*
 * A delayed task that sends the app's restart broadcast from the restart job service.
 */
package restart;

import android.content.Intent;

import com.cybedex.driver2.service.RestartServiceJobService;

/**
 * Posted a second after the restart job stops (kind 2): sends the restart action again, so that
 * ServiceRestartReceiver schedules the job anew.
 */
public final class BroadcastRestartTask implements Runnable {
    public final RestartServiceJobService service;
    public final int kind;

    public BroadcastRestartTask(RestartServiceJobService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The intent has only an action set, with no extras; kind does not change what is sent.
        service.sendBroadcast(new Intent("com.cybedex.driver2.restartservice"));
    }
}
