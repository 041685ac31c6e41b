package app.chat.messages

import app.auth.AppLifecycleState
import kotlinx.coroutines.withContext

class ChannelCollectCoroutine(private val codecLimiter: VideoCodecLimiter, private val lifecycleState: AppLifecycleState) {

    suspend operator fun invoke() {
        val mainContext = codecLimiter.dispatcherProvider.main
        // This switches to Main, where the players are driven.
        withContext(mainContext) {
            PlayerVolumeContinuation.apply(lifecycleState, codecLimiter)
        }
    }
}
