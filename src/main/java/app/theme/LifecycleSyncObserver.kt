/*
 * Mirrors lifecycle events into a state flow of foreground, background or killed. Events arrive
 * through onStateChanged, which also schedules a background sync on each stop when d_2.c is set.
 * The sync is one unique WorkManager request that needs a connected network.
 */
package app.theme

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.auth.OnboardingViewModelOwner
import app.auth.AppLifecycleState
import com.bumptech.glide.d_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ws.loops.app.util.workmanager.RealmBackgroundSyncWorker

class LifecycleSyncObserver(
    private val context: Context,
) : OnboardingViewModelOwner {

    /**
     * Starts as Background, so collectors see Background until the first ON_START arrives.
     */
    val lifecycleState = MutableStateFlow(AppLifecycleState.Background)

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                lifecycleState.update { AppLifecycleState.Foreground }
            }
            Lifecycle.Event.ON_STOP -> {
                lifecycleState.update { AppLifecycleState.Background }
                // Sync is enqueued only when d_2.c is non-null; otherwise a stop just updates the
                // state.
                if (d_2.c != null) {
                    enqueueAppSyncWork()
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                lifecycleState.update { AppLifecycleState.Killed }
            }
            else -> Unit
        }
    }

    private fun enqueueAppSyncWork() {
        // The worker waits until a connected network is available before it runs.
        val constraints = Constraints(
            requiredNetworkType = NetworkType.CONNECTED
        )

        val work = OneTimeWorkRequestBuilder<RealmBackgroundSyncWorker>()
            .setInputData(Data.EMPTY)
            .setConstraints(constraints)
            .build()

        // The unique name is the worker's class name and the policy is REPLACE, so a second stop
        // cancels a request that has not yet run and keeps only the newest.
        WorkManager.getInstance(context).enqueueUniqueWork(
            RealmBackgroundSyncWorker::class.simpleName!!,
            ExistingWorkPolicy.REPLACE,
            work
        )
    }
}
