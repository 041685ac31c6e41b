package app.dispatch

import app.dispatch.tasks.ViewFocusOwner
import app.material.ClockState
import app.material.Radii
import app.material.Selection
import app.tokens.ClockDimens
import app.units.OffsetValue
import kotlin.jvm.internal.Lambda

/**
 * A [Function0] that acts on a captured [target] using a boolean [flag],
 * selected by [kind]:
 *
 *  - kind = 0 → enables or disables the [ZoomCallback]
 *  - kind = 1 → computes the selector position on a [ClockState]
 *  - any other kind → clears focus of the view if [flag] is set, else requests it
 */
class StateAction(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val flag: Boolean,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * This constructor fixes kind 2, the focus branch.
     */
    constructor(view: ViewFocusOwner, flag: Boolean) : this(2, view, flag)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            (target as ZoomCallback).setEnabled(flag)
            Unit
        }
        1 -> {
            val clock = target as ClockState
            val active = clock.isActive.value as Boolean
            val selectorSize = ClockDimens.selectorSize
            val divisor = 2f
            val halfSelector = selectorSize / divisor
            // The inner radius applies only when flag is set, the clock is active and the
            // selection matches 0; subtracting and then adding halfSelector leaves the chosen
            // radius unchanged.
            val radius = (if (flag && active && Selection.matches(clock.selection(), 0)) Radii.inner else Radii.outer) -
                halfSelector + halfSelector
            val angle = clock.angle
            // The angle is in radians and the point lies on a circle around the dial centre, e.g.
            // angle 0 gives x = radius + center, y = center.
            val x = Math.cos((angle.currentValue() as Number).toFloat().toDouble()).toFloat() * radius
            val center = ClockDimens.dialSize / divisor
            val packed = com.bumptech.glide.d_2.g(
                x + center,
                radius * Math.sin((angle.currentValue() as Number).toFloat().toDouble()).toFloat() + center,
            )
            OffsetValue(packed)
        }
        else -> {
            val view = target as ViewFocusOwner
            if (flag) {
                view.clearFocus()
            } else {
                view.requestFocus()
            }
            Unit
        }
    }
}
