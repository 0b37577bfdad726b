/*
 * Turns every broadcast it receives into a JobScheduler job, so the restart runs in
 * RestartServiceJobService rather than inside the receiver.
 */
package com.cybedex.driver2.receiver

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.cybedex.driver2.service.RestartServiceJobService

/**
 * Receives "com.cybedex.driver2.restartservice", sent when the location service goes down, and
 * schedules RestartServiceJobService, which starts it again.
 */
class ServiceRestartReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        schedule(context)
    }

    companion object {
        /**
         * A fixed id, so scheduling again while the job is still pending replaces that job rather
         * than adding a second one.
         */
        const val JOB_ID = 1

        fun schedule(context: Context) {
            // The job may run no sooner than 1000 ms after it is scheduled.
            val job = JobInfo.Builder(JOB_ID, ComponentName(context, RestartServiceJobService::class.java))
                .setMinimumLatency(1000L)
                .build()
            (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).schedule(job)
        }
    }
}
