package app.galnevia.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.theme.ThemeTokens3
import kotlin.math.roundToInt

/**
 * Draggable row placed at [offsetFraction] rows down the day column.
 * @param offsetFraction Starting position in rows.
 * @param trackColor Background color, drawn at 70% alpha.
 * @param thumbColor Border color.
 * @param itemSize Height of one row in pixels.
 * @param onDragEnd Called when a drag ends.
 * @param onDrag Called while dragging.
 */
fun Modifier.dialStepperModifier(
    offsetFraction: Float,
    trackColor: Color,
    thumbColor: Color,
    slotCount: Int,
    itemSize: Float,
    onDragEnd: (Int, Float) -> Unit,
    onDrag: (Int, Float) -> Unit,
): Modifier = composed {
    val haptic = LocalHapticFeedback.current
    // The start y is (1 + fraction) rows. Fraction 9.5 with itemSize 100 gives 1050 px, and
    // detectStepDrag reports 1050 / 100 - 1 = 9.5 back. A new offsetFraction resets the position.
    val dragOffset = remember(offsetFraction) {
        mutableStateOf(Offset(0f, (1 + offsetFraction) * itemSize))
    }

    // The state is read inside the offset lambda, so drag movement moves the row during layout.
    this.offset { IntOffset(0, dragOffset.value.y.roundToInt()) }
        .height(MeetingTimeUi.eventRowHeight)
        .fillMaxWidth()
        .padding(
            start = ThemeTokens3.startPadding,
            top = ThemeTokens3.edgePadding,
            end = ThemeTokens3.edgePadding,
            bottom = ThemeTokens3.edgePadding,
        )
        .background(trackColor.copy(alpha = 0.7f), ThemeTokens3.roundedShape)
        .border(1.dp, thumbColor, ThemeTokens3.roundedShape)
        .padding(ThemeTokens3.contentPadding)
        .pointerInput(offsetFraction) {
            // Keyed on offsetFraction, so the gesture restarts with the state recreated for the
            // new fraction.
            detectStepDrag(haptic, slotCount, itemSize, onDragEnd, dragOffset, onDrag)
        }
}
