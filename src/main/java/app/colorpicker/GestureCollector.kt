/*
 * Runs a RotationCollector for each gesture in a pointer input block, passing every angle to
 * onGesture.
 */
package app.colorpicker

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope

internal class GestureCollector(
    private val onGesture: (Float) -> Unit,
) {
    val collect: suspend PointerInputScope.() -> Unit = {
        awaitEachGesture(RotationCollector(onGesture).collect)
    }
}
