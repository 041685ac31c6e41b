/*
 * Turns a true flag back to false after 100 milliseconds. A flag that is already false is left
 * alone, with no wait.
 */
package app.attachments

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ResetFlagJob(
    val state: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (state.value) {
            delay(100)
            state.value = false
        }
    }
}
