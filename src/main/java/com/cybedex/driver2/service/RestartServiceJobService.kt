/*
 * A JobService that restarts location tracking for a logged-in session when its job starts, then
 * posts BackgroundStartupTask one second later. When the job is stopped, it sends the
 * restartservice broadcast at once and posts BroadcastRestartTask one second later. The
 * ServiceRestartReceiver lives in a companion field shared by every instance. A later start
 * unregisters an existing receiver and keeps it instead of creating a new one. onDestroy drops the
 * pending tasks and the receiver.
 */
package com.cybedex.driver2.service

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import android.os.Handler
import com.cybedex.driver2.MyleDriverApplication
import com.cybedex.driver2.receiver.ServiceRestartReceiver
import timber.log.Timber
import restart.BroadcastRestartTask
import app.session.SessionManager
import app.location.BackgroundStartupTask

class RestartServiceJobService : JobService() {


    /**
     * A no-argument Handler binds to the looper of the creating thread, the main thread where
     * Android constructs services, so the delayed tasks run there.
     */
    private val handler = Handler()
    private val receiverRegistrationTask = BackgroundStartupTask(this, 0)
    private val restartBroadcastTask = BroadcastRestartTask(this, 2)

    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending tasks keeps a delayed registration or broadcast from running after
        // the service is gone.
        handler.removeCallbacks(receiverRegistrationTask)
        handler.removeCallbacks(restartBroadcastTask)
        // unregisterReceiver throws if the receiver is not registered, so the failure is only
        // logged.
        try {
            unregisterReceiver(restartReceiver)
        } catch (e: Exception) {
            Timber.d("unregisterReceiver: e=$e")
        }
        restartReceiver = null
    }

    override fun onStartJob(jobParameters: JobParameters): Boolean {
        Timber.d("onStartJob: jobParameters=$jobParameters")
        if (SessionManager.getInstance().isLoggedIn()) {
            MyleDriverApplication.instance.startLocationService()
        }
        // a receiver left from an earlier run is unregistered before it is registered again
        if (restartReceiver == null) {
            restartReceiver = ServiceRestartReceiver()
        } else {
            try {
                unregisterReceiver(restartReceiver)
            } catch (e: Exception) {
                Timber.d("try unregisterReceiver exception: $e")
            }
        }

        handler.postDelayed(receiverRegistrationTask, 1000L)
        // True keeps the job running, so the service outlives the delayed registration, which
        // onDestroy would otherwise remove.
        return true
    }

    override fun onStopJob(jobParameters: JobParameters): Boolean {
        Timber.d("onStopJob")
        sendBroadcast(Intent("com.cybedex.driver2.restartservice"))
        handler.postDelayed(restartBroadcastTask, 1000L)
        // Returning false tells the scheduler not to reschedule this job.
        return false
    }


    companion object {
        @JvmField
        var restartReceiver: ServiceRestartReceiver? = null
    }
}
