package weldetix

import app.model2.Notification2
import kotlin.reflect.jvm.internal.impl.types.KotlinType

// Shared callback: mode 0 stringifies a type, the other modes forward the value and return Unit.
class MappingFunction(
    val mode: Int,
    val function: (Any?) -> Any?
) : (Any?) -> Any? {
    /**
     * A p1 that does not match the type expected by the mode throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when(mode) {
            // The result is stringified, so function may return any value.
            0 -> return function(p1 as KotlinType).toString()
            1 -> {
                function(p1 as String)
                return Unit
            }
            else -> {
                function(p1 as Notification2)
                return Unit
            }
        }
    }
}
