package app.chat.messages

import android.content.Context
import app.auth.DispatcherProvider
import app.auth.OnboardingViewModelOwner
import app.coroutines4.StateFlowFactory
import app.jobs.CoroutineJob
import app.ui.util2.createCoroutineScope
import codecs.CodecCatalog
import coroutines.launchWithDefaults
import java.util.LinkedList
import platform.DeviceInfo

class VideoCodecLimiter(
    val context: Context,
    val lifecycleObserver: OnboardingViewModelOwner,
    val dispatcherProvider: DispatcherProvider
) {
    // Total hardware decoder instances for the supported video types (or 2 if none are found), minus one.
    val maxInstances: Int = run {
        listOf("video/mp4", "video/avc", "video/mp4v-es")
            .flatMap { mimeType ->
                CodecCatalog.findCodecs(mimeType, false, false)
            }
            .filter { it.isHardwareAccelerated }
            .map { codec ->
                val capabilities = if (DeviceInfo.SDK_INT >= 23) codec.capabilities else null
                // A codec with unknown capabilities, as on SDK below 23, counts as -1 and lowers
                // the sum. Example: two codecs allowing 16 each give 32 - 1 = 31; none found gives
                // 2 - 1 = 1.
                capabilities?.maxSupportedInstances ?: -1
            }
            .takeIf(List<Int>::isNotEmpty)
            ?.sum() ?: 2
    } - 1

    val activeCodecs = mutableSetOf<Any>()
    private val state = StateFlowFactory.create(emptyMap<String, Any>())
    private val pendingJobs = LinkedList<Any>()


    private var job: CoroutineJob? = null

    init {
        job?.cancel()
        // Observation starts as soon as the limiter is constructed, on the CPU-intensive
        // dispatcher.
        job = dispatcherProvider.cpuIntensive.createCoroutineScope().launchWithDefaults(dispatcherProvider.cpuIntensive) {
            CodecObserverTask(this@VideoCodecLimiter).run()
        }
    }
}
