/*
 * Writes one incoming value into two MutableState holders, and the variant chooses how. Variants 0
 * and 1 split layout coordinates into a derived value and coordinates.l(). Variants 2 to 4 store a
 * String, an Int or a Boolean, and any other value handles a j1.u_2 change.
 */
package app.reorderable

import androidx.compose.runtime.MutableState
import app.gesture.DragDirection

class HandleStateCallback(
    val variant: Int,
    val primaryState: MutableState<Any?>,
    val secondaryState: MutableState<Any?>,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                // Remembers where the handle sits and how large it is.
                val coordinates = value as m1.u_2
                primaryState.value = androidx.compose.ui.layout.a_2.n(coordinates)
                secondaryState.value = coordinates.l()
            }
            1 -> {
                val coordinates = value as m1.u_2
                primaryState.value = androidx.compose.ui.layout.a_2.n(coordinates)
                secondaryState.value = coordinates.l()
            }
            2 -> {
                val text = value as String
                primaryState.value = text
                secondaryState.value = false
            }
            3 -> {
                val number = value as Int
                primaryState.value = number
                secondaryState.value = number
            }
            4 -> {
                val checked = value as Boolean
                primaryState.value = checked
                // primaryState is read back: checked = false clears secondaryState to "", while
                // checked = true leaves it as it was.
                if (!(primaryState.value as Boolean)) {
                    secondaryState.value = ""
                }
            }
            else -> {
                val change = value as j1.u_2
                primaryState.value = false
                secondaryState.value = DragDirection.Up
                // Both states are written first either way; change.a() runs only when change.d and
                // change.h differ.
                if (change.d != change.h) {
                    change.a()
                }
            }
        }
    }
}
