/*
 * Reads a single state and turns its value into a result chosen by kind. Depending on the kind,
 * the result is the value cast as is, a null check, an emptiness check, a list size, an average,
 * or a value read through helper code. Each kind assumes a specific value type, so a state whose
 * value does not match throws a ClassCastException.
 */
package app.chat.ui2

import app.collections.FileIdSet
import app.swipe.SwipeableState
import geometry.ItemBounds
import messages.MessageUtils
import runtime.snapshot.State

class StateValueSupplier(
    private val kind: Int,
    private val state: State<Any?>,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> state.value as Float
            1 -> state.value as Float
            2 -> (state.value as String?) != null
            3 -> (state.value as Map<*, *>).isNotEmpty()
            // Kind 4 and every unlisted kind both report whether the Int value is non-null.
            4 -> (state.value as Int?) != null
            5 -> (state.value as Number).toInt()
            6 -> !(state.value as FileIdSet).isEmpty()
            7 -> !(state.value as FileIdSet).isEmpty()
            8 -> MessageUtils.readState(state)
            9 -> MessageUtils.readState(state)
            10 -> MessageUtils.readState(state)
            // This reads the current value of the swipe offset animation, not its target.
            11 -> (state.value as SwipeableState).offsetAnimatable.currentValue() as ItemBounds
            12 -> state.value as Boolean
            13 -> {
                // Average of the map's values, 0 when empty
                (state.value as Map<*, *>).let { map ->
                    if (map.isEmpty()) {
                        0f
                    } else {
                        var total = 0f
                        for (value in map.values) {
                            total += (value as Number).toFloat()
                        }
                        // Example: values 2 and 4 give 6 / 2 = 3.
                        total / map.size.toFloat()
                    }
                }
            }
            14 -> (state.value as List<*>).size
            else -> (state.value as Int?) != null
        }
    }
}
