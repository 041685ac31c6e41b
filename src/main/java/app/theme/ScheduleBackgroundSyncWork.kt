/*
 * Schedules RealmBackgroundSyncWorker to repeat every 55 minutes, but only while a network
 * connection is available. Its input data carries is_periodic set to true.
 */
package app.theme

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import ws.loops.app.util.workmanager.RealmBackgroundSyncWorker

internal class ScheduleBackgroundSyncWork(private val context: Context) {

    suspend fun run() {
        // workDataOf stores the flag as a Boolean under the key is_periodic.
        val data = workDataOf("is_periodic" to true)
        // The 55 minutes become 3300 seconds through kotlin.time, and WorkManager receives the
        // interval as that count in TimeUnit.SECONDS.
        val request = PeriodicWorkRequestBuilder<RealmBackgroundSyncWorker>(
            55.toDuration(DurationUnit.MINUTES).toLong(DurationUnit.SECONDS),
            TimeUnit.SECONDS
        )
            .setInputData(data)
            .setConstraints(
                Constraints(
                    requiredNetworkType = NetworkType.CONNECTED,
                )
            )
            .build()

        // Every call uses the same unique name, the worker's qualified name plus "_periodic"; KEEP
        // leaves a schedule that is already there.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                RealmBackgroundSyncWorker::class.qualifiedName!! + "_periodic",
                ExistingPeriodicWorkPolicy.KEEP,
                request
            )
    }
}
