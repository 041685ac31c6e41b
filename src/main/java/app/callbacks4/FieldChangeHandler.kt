/*
 * Adapts a two-argument handler into a one-argument callback by casting the argument according to
 * kind and pairing it with a second value.
 */
package app.callbacks4

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import app.model2.AuthProvider
import app.settings.account.AttachmentType

// kind selects which value the incoming argument is forwarded with.
class FieldChangeHandler(@JvmField val handler: Function2<Any?, Any?, Any?>?, @JvmField val kind: Int) : (Any?) -> Unit {
    /**
     * Kinds 0 to 2 call handler!!, so a null handler throws there, while the other kinds skip the
     * call. In every branch, a value of the wrong type throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0, 1 -> {
                val provider = value as AuthProvider
                handler!!.invoke(provider, false)
            }
            2 -> {
                // The change is consumed only after forwarding and only if it moved, so a
                // stationary event stays unconsumed.
                val change = value as PointerInputChange
                handler!!.invoke(change, change.positionChange())
                if (change.positionChange() != Offset.Zero) {
                    change.consume()
                }
            }
            3 -> {
                val newValue = value as String
                handler?.invoke(AttachmentType.Location, newValue)
            }
            4 -> {
                val newValue = value as String
                handler?.invoke(AttachmentType.Name, newValue)
            }
            5 -> {
                val newValue = value as String
                handler?.invoke(AttachmentType.LinkedIn, newValue)
            }
            else -> {
                val newValue = value as String
                handler?.invoke(AttachmentType.Role, newValue)
            }
        }
    }
}
