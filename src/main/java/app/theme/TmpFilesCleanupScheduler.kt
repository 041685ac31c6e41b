/*
 * Registers a periodic WorkManager job running TmpFilesDeletionWorker once a day.
 */
package app.theme

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import ws.loops.app.util.workmanager.TmpFilesDeletionWorker
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.days

internal fun scheduleTmpFilesCleanup(context: Context) {
    // 1.days.inWholeSeconds is 86400, used as both the repeat interval and the initial delay, so
    // the first deletion comes no sooner than a day after scheduling.
    PeriodicWorkRequestBuilder<TmpFilesDeletionWorker>(
        1.days.inWholeSeconds,
        TimeUnit.SECONDS,
    ).setInputData(Data.EMPTY)
        .setInitialDelay(1.days.inWholeSeconds, TimeUnit.SECONDS)
        .build()
        .let {
            // The "_periodic" suffix makes the name differ from the bare class name; KEEP leaves
            // an existing schedule untouched, so repeated calls do not restart the timer.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    TmpFilesDeletionWorker::class.simpleName!! + "_periodic",
                    ExistingPeriodicWorkPolicy.KEEP,
                    it,
                )
        }
}
