/*
 * Passes each lifecycle state from the application observer to one ForegroundStateHandler while
 * collection runs. The cast throws if the observer is not a LifecycleSyncObserver.
 */
package app.coroutines

import android.content.Context
import app.theme.LifecycleSyncObserver
import kotlinx.coroutines.CoroutineScope
import ws.loops.app.viewModel.LoopsActivityViewModel

internal class ForegroundNotificationCollector(
    private val context: Context,
    private val viewModel: LoopsActivityViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val handler = ForegroundStateHandler(context, viewModel)
        (viewModel.applicationLifecycleObserver as LifecycleSyncObserver).lifecycleState.collect { handler(it) }
    }
}
