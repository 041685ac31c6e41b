package app.galnevia.ui

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Handles drags: haptic feedback when a drag starts, moves [dragOffset] while dragging and
 * reports the position as a step fraction while dragging and when the drag ends.
 */
suspend fun PointerInputScope.detectStepDrag(
    haptic: HapticFeedback,
    slotCount: Int,
    itemSize: Float,
    onDragEnd: (Int, Float) -> Unit,
    dragOffset: MutableState<Offset>,
    onDrag: (Int, Float) -> Unit,
) = detectDragGestures(
    onDragStart = { haptic.performHapticFeedback(HapticFeedbackType.LongPress) },
    onDragEnd = { onDragEnd(slotCount, dragOffset.value.y / itemSize - 1) },
    onDrag = { change, dragAmount ->
        change.consume()
        dragOffset.value = dragOffset.value + Offset(0f, dragAmount.y)
        onDrag(slotCount, dragOffset.value.y / itemSize - 1)
    },
)
