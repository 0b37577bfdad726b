/*
 * Keeps the application context, or the given context when that is null.
 */
package app.tasks

import android.content.Context

class ApplicationContext(appContext: Context) : TaskHost() {
    val context: Context = appContext.applicationContext ?: appContext
}
