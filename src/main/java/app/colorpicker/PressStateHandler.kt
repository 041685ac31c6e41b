/*
 * Single-argument callback with two modes picked by kind. Kind 0 takes a pointer change and marks
 * the press as DrawState.Down at its position. Other kinds take layout coordinates and reuse the
 * same three states for the a_2.d result and a value derived from it.
 */
package app.colorpicker

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.a_2
import Y0.d_2

internal class PressStateHandler(
    private val isPressed: MutableState<Any?>,
    private val pressType: MutableState<Any?>,
    private val offsetState: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val change = p1 as PointerInputChange
                isPressed.value = true
                pressType.value = DrawState.Down
                offsetState.value = change.position
                // Consumes the change only when the pressed flag has just flipped, as on the
                // initial down.
                if (change.pressed != change.previousPressed) {
                    change.consume()
                }
                return Unit
            }
            else -> {
                val coordinates = p1 as LayoutCoordinates
                isPressed.value = a_2.d(coordinates)
                offsetState.value = (isPressed.value as d_2).l(pressType.value as d_2)
                return Unit
            }
        }
    }
}
