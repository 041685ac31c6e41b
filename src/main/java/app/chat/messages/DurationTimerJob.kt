/*
 * Adds 1.0 to the holder's amplitude flow once per second, starting after a first one-second wait,
 * until the passed scope is no longer active.
 */
package app.chat.messages

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

class DurationTimerJob(private val holder: AudioRecorderHolder) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!scope.isActive) return
        
        delay(1000L)
        do {
            holder.amplitude.update { it + 1.0 }
            if (!scope.isActive) return
            delay(1000L)
        } while (true)
    }
}
