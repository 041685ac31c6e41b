package app.colorpicker

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.flow.update
import ws.loops.app.viewModel.mediaEdit.MediaEditViewModel

internal suspend fun RemoveMediaEffect(
    listState: k0.T1_2,
    selectionMap: MutableMap<Int, Boolean>,
    index: Int,
    adapter: HapticFeedback,
    viewModel: MediaEditViewModel,
    errorState: MutableState<Boolean?>,
    checkedState: MutableState<Boolean?>
) {
    // Removes an item only when listState.a() is false and this index is marked true.
    if (!listState.a() && selectionMap[index] == true
    ) {

        adapter.performHapticFeedback(HapticFeedbackType.LongPress)

        // Update the media items by removing the removed item
        viewModel.mediaItems.update { list -> list.toMutableList().apply { removeAt(index) } }

        // Items after index shift down in the list, so their selectionMap keys shift
        // down with them.
        selectionMap.remove(index)
        selectionMap.keys.filter { it > index }.sorted().forEach { key ->
            selectionMap.remove(key)?.let { selectionMap[key - 1] = it }
        }

        errorState.value = null
    }

    // Set on every call, whether or not anything was removed.
    checkedState.value = listState.a()
}
