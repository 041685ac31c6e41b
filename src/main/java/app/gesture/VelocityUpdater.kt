package app.gesture

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import kotlin.jvm.internal.Ref

/**
 * Touch-slop callback: consumes a moved change and stores the overshoot in [sink].
 * Kind 0 receives an [Offset], any other kind a vertical overshoot as [Float].
 */
class VelocityUpdater(
    private val sink: Ref.LongRef,
    private val kind: Int,
) : Function2<PointerInputChange, Any?, Unit> {
    override fun invoke(
        change: PointerInputChange,
        value: Any?,
    ) {
        // Kind 0 serves the free touch-slop wait; other kinds serve the vertical wait, which
        // reports a single float.
        when (kind) {
            0 -> {
                val bounds = value as Offset
                // Consuming a moved change marks the movement as taken for other handlers.
                if (change.positionChange() != Offset.Zero) change.consume()
                this.sink.element = bounds.packedValue
            }
            else -> {
                val floatValue = value as Float
                if (change.positionChange() != Offset.Zero) change.consume()
                // The vertical overshoot is stored with x = 0, so both kinds read back as one
                // packed Offset.
                this.sink.element = Offset(0f, floatValue).packedValue
            }
        }
    }
}
