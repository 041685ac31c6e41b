package app.work

import android.content.Context
import app.theme.ScheduleBackgroundSyncWork
import app.theme.scheduleTmpFilesCleanup

/**
 * The background work that the logged-in session schedules when it starts (AuthManager.signOut).
 */
object BackgroundWork {
    /** The daily cleanup of temporary files. */
    fun schedule(context: Context) = scheduleTmpFilesCleanup(context)

    /** The periodic background sync of the realms. */
    suspend fun schedulePeriodic(context: Context) = ScheduleBackgroundSyncWork(context).run()
}
