package app.chat.messages

import coroutines.DispatcherScope
import kotlinx.coroutines.withContext

class ChannelCollectCoroutine(private val lifecycleState: AppLifecycleState) {

    suspend operator fun invoke(scope: DispatcherScope) {
        val mainContext = this.lifecycleState.dispatcherProvider.Main
        // This switches to Main, and PlayerVolumeContinuation receives this inner scope rather
        // than the caller's.
        withContext(mainContext) {
            PlayerVolumeContinuation(scope, this@ChannelCollectCoroutine.lifecycleState).invoke(this)
        }
    }
}
