package app.chat.messages

import androidx.media3.exoplayer.ExoPlayer
import app.auth.AppLifecycleState
import kotlinx.coroutines.withContext

class ChannelCollectCoroutine(private val codecLimiter: VideoCodecLimiter, private val lifecycleState: AppLifecycleState) {

    suspend operator fun invoke() {
        val mainContext = codecLimiter.dispatcherProvider.main
        // This switches to Main, where the players are driven.
        withContext(mainContext) {
            // Only Foreground resumes playback; every other AppLifecycleState value pauses it. Every
            // element of activeCodecs must be an ExoPlayer, or the cast throws ClassCastException.
            val play = lifecycleState == AppLifecycleState.Foreground
            codecLimiter.activeCodecs.forEach { (it as ExoPlayer).playWhenReady = play }
        }
    }
}
