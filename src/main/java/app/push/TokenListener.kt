/*
 * A single shared listener for the token task. On success it passes the token to
 * DriverRepository.sendDeviceInfo; a failed task is dropped, with no retry and no log.
 */
package app.push

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import driver.repository.DriverRepository

/**
 * Registers the device with the messaging token that Firebase hands back.
 */
object TokenListener : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            DriverRepository.getInstance().sendDeviceInfo(task.result)
        }
    }
}
