/*
 * Collects the limiter's lifecycle state and runs a ChannelCollectCoroutine for each state; run
 * suspends while collection lasts.
 */
package app.chat.messages

import app.theme.LifecycleSyncObserver

class CodecObserverTask(
    private val codecLimiter: VideoCodecLimiter
) {

    suspend fun run() {
        val observer = codecLimiter.lifecycleObserver as LifecycleSyncObserver
        observer.lifecycleState.collect { state -> ChannelCollectCoroutine(codecLimiter, state).invoke() }
    }
}
