/*
 * Suspending effect that calls prepare(0) on the defaults, then sets the holder to whether the
 * input is non-empty.
 */
package app.compose

import androidx.compose.runtime.MutableState
import app.ui.lazy2.AppDefaults
import kotlinx.coroutines.CoroutineScope

class UpdateSubmitEnabledEffect(
    val repository: AppDefaults,
    val stateHolder: MutableState<Boolean>,
    val input: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.prepare(0)
        // An empty string gives false; any character, whitespace included, gives true.
        val hasInput = input.length > 0
        stateHolder.value = hasInput
    }
}
