package app.colorpicker

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import ws.loops.app.viewModel.mediaEdit.MediaEditViewModel

internal suspend fun DelayedUpdateEffect(
        index: Int,
        viewModel: MediaEditViewModel,
        bounds: Rect,
        label: MutableState<Int?>,
        offsetState: MutableState<Offset>
) {
    // Wait for some delay, then check if the current index is still the same.
    delay(100)
    // After 100 ms, the write proceeds only if label still holds this index, so switching quickly
    // discards the stale update.
    if (label.value == index) {

        val newX = bounds.h().x
        val newY = bounds.h().y

        // Get the offset state of the text field
        val newOffset: Offset = offsetState.value

        // Only the item at index is replaced, with its new offset and position. An index outside
        // the list throws here.
        viewModel.mediaItems.update { list ->
            list.toMutableList().apply {
                this[index] = this[index].copy(
                    second = this[index].second.copy(offset = newOffset, x = newX, y = newY)
                )
            }
        }
    }
}
