/*
 * Polls the recorder's maxAmplitude every 100 ms into the holder's position flow, writing 0 while
 * no recorder is set, until the passed scope is inactive.
 */
package app.chat.messages

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

class AmplitudePollJob(private val recorder: AudioRecorderHolder) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!scope.isActive) return
        delay(100L)
        do {
            recorder.position.update { recorder.recorder?.maxAmplitude ?: 0 }
            if (!scope.isActive) return
            delay(100L)
        } while (true)
    }
}
