/*
 * Schedules one UpdateKnownLoopersWorker run that WorkManager starts only once a network
 * connection is available, and skips scheduling when nothing is pending.
 */
package app.theme

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import ws.loops.app.util.workmanager.UpdateKnownLoopersWorker

fun ContactLookupStore.enqueueKnownLoopersUpdate(pending: List<*>) {
    // The list's contents never reach the worker, since input data is empty; the list only decides
    // whether work is queued.
    if (pending.isEmpty()) return
    val appContext: Context = context
    // Unique work named after the worker class with KEEP drops a new request while one is still
    // queued or running, so bursts of updates collapse into one job.
    OneTimeWorkRequest.Builder(UpdateKnownLoopersWorker::class.java)
        .setInputData(Data.EMPTY)
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        .build()
        .let { req ->
            WorkManager.getInstance(appContext)
                .enqueueUniqueWork(
                    UpdateKnownLoopersWorker::class.simpleName!!,
                    ExistingWorkPolicy.KEEP,
                    req
                )
        }
}
