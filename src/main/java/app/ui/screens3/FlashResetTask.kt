package app.ui.screens3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * If the flag is set, clears it again after 100 ms.
 */
class FlashResetTask(private val flashVisible: MutableState<Boolean>) {
    suspend fun run() {
        if (flashVisible.value) {
            // The flag stays set for at least 100 ms before it is cleared.
            delay(100L)
            flashVisible.value = false
        }
    }
}
