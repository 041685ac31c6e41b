/*
 * Copies each value from an optional flow into a Compose state. With a null flow, resolve returns
 * immediately.
 */
package app.ui5

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow

class ReplyStateResolver(
    private val block: Flow<String?>?,
    private val state: MutableState<String?>
) {
    suspend fun resolve() {
        block?.collect { value ->
            state.value = value
        }
    }
}
