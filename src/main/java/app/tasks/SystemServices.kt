package app.tasks

import android.app.ActivityManager
import android.content.Context
import android.os.storage.StorageManager
import androidx.core.content.ContextCompat

/**
 * Defines a set of initialization routines that will retrieve and
 * cache required system serivces/managers for later use.
 */
internal class SystemServices(appContext: ApplicationContext) : TaskHost() {
    /**
     * A failed lookup or a non-StorageManager result leaves this null instead of failing
     * construction.
     */
    val storageManager: StorageManager? = try {
        appContext.context.getSystemService(Context.STORAGE_SERVICE) as? StorageManager
    } catch (e: RuntimeException) {
        // Ignore failures trying to get this service.
        null
    }
    /**
     * Resolved eagerly at construction, not through lazy().
     */
    val activityManager: ActivityManager? = ContextCompat.getSystemService(appContext.context, ActivityManager::class.java)
}
