/*
 * Maps the y of a press, and of each following drag move, to an angle reported through onAngle,
 * clamping y to the area's height.
 */
package app.colorpicker

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

internal class RotationCollector(private val onAngle: (Float) -> Unit) {
    val collect: suspend AwaitPointerEventScope.() -> Unit = {
        val change = awaitFirstDown()
        val y = change.position.y
        val height = size.height.toFloat()
        // Maps the vertical position to an angle: 360 at the top, 0 at the bottom
        val rotation = 360F - y.coerceIn(0F, height) * 360F / height
        onAngle(rotation)
        drag(change.id) { dragChange ->
            val dragHeight = size.height.toFloat()
            // Height is read again on each move; y 75 of height 300 gives 360 - 90 = 270.
            onAngle(360F - dragChange.position.y.coerceIn(0F, dragHeight) * 360F / dragHeight)
        }
    }
}
