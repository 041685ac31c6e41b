package app.chat.messages

import android.content.Context
import android.os.Build
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import app.auth.DispatcherProvider
import app.auth.OnboardingViewModelOwner
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class VideoCodecLimiter(
    val context: Context,
    val lifecycleObserver: OnboardingViewModelOwner,
    val dispatcherProvider: DispatcherProvider
) {
    // Total hardware decoder instances for the supported video types (or 2 if none are found), minus one.
    val maxInstances: Int = run {
        listOf("video/mp4", "video/avc", "video/mp4v-es")
            .flatMap { mimeType ->
                MediaCodecUtil.getDecoderInfos(mimeType, false, false)
            }
            .filter { it.hardwareAccelerated }
            .mapNotNull { codec ->
                val capabilities = if (Build.VERSION.SDK_INT >= 23) codec.capabilities else null
                // A codec with unknown capabilities, as on SDK below 23, is left out of
                // the sum. Example: two codecs allowing 16 each give 32 - 1 = 31; none found gives
                // 2 - 1 = 1.
                capabilities?.maxSupportedInstances
            }
            .takeIf(List<Int>::isNotEmpty)
            ?.sum() ?: 2
    } - 1

    val activeCodecs = mutableSetOf<Any>()
    private val state = MutableStateFlow(emptyMap<String, Any>())

    /** The players in use, by the key they were taken under (the chat screen reads them). */
    val players: MutableStateFlow<Map<String, Any>> get() = state
    private val pendingJobs = LinkedList<Any>()


    private var job: Job? = null

    init {
        job?.cancel()
        // Observation starts as soon as the limiter is constructed, on the default (CPU-intensive)
        // dispatcher.
        job = CoroutineScope(dispatcherProvider.default).launch(dispatcherProvider.default) {
            CodecObserverTask(this@VideoCodecLimiter).run()
        }
    }
}
