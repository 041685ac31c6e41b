/*
 * Routes one-argument callbacks to a shared animation state. Depending on variant, it stores an
 * incoming Float in the state, copies the state's current value onto a graphics layer, or stores a
 * layout's root-relative Y position. Variants 1, 7 and any value above 12 write to a layer, and 11
 * reads layout coordinates. Variant 9 is special: given a DisposableEffectScope, it returns a
 * SwitchRunnable built from the state with code 12. Every other variant takes a Float and returns
 * Unit. The state must be an AnimatableFloat in every branch except 9.
 */
package app.callbacks3

import app.chat.ui.ChatScreenKt
import app.dispatch.SwitchRunnable
import app.geometry.Offsets
import app.graphics.GraphicsLayerImpl
import app.graphics.GraphicsLayerReceiver
import app.layout.LayoutCoordinates
import app.swipe2.TaskListUiKt
import app.ui.categories.CategoryTabsKt
import app.chat.ui2.MessageUiKt
import runtime.snapshot.AnimatableFloat
import runtime.snapshot.AnimationValue
import runtime.snapshot.DisposableEffectScope

class LayerPropertyUpdater(
    @JvmField val state: AnimationValue,
    @JvmField val variant: Int
) : Function1<Any?, Any?> {

    /**
     * p1 must match the cast of the chosen variant, or the call fails with a cast error.
     */
    override fun invoke(p1: Any?): Any? {
        val variant = this.variant
        val state = this.state
        return when (variant) {
            0 -> {
                val floatValue = p1 as Float
                (state as AnimatableFloat).updateValue(floatValue)
                Unit
            }
            1 -> {
                val layer = p1 as GraphicsLayerReceiver
                // Reads the state's value at the moment of the call and writes it to the layer, so
                // the layer reflects the value at that time.
                val value = (state as AnimatableFloat).currentValue()
                (layer as GraphicsLayerImpl).setLayerValue(value)
                Unit
            }
            2 -> {
                val floatValue = p1 as Float
                (state as AnimatableFloat).updateValue(floatValue)
                Unit
            }
            3 -> {
                val floatValue = p1 as Float
                (state as AnimatableFloat).updateValue(floatValue)
                Unit
            }
            4 -> {
                val floatValue = p1 as Float
                (state as AnimatableFloat).updateValue(floatValue)
                Unit
            }
            5 -> {
                val floatValue = p1 as Float
                (state as AnimatableFloat).updateValue(floatValue)
                Unit
            }
            6 -> {
                val floatValue = p1 as Float
                val spacing = MessageUiKt.tinySpacing
                (state as AnimatableFloat).updateValue(floatValue)
                Unit
            }
            7 -> {
                val layer = p1 as GraphicsLayerReceiver
                val spacing = MessageUiKt.tinySpacing
                val value = (state as AnimatableFloat).currentValue()
                (layer as GraphicsLayerImpl).setLayerValue(value)
                Unit
            }
            8 -> {
                val floatValue = p1 as Float
                val padding = ChatScreenKt.edgePadding
                (state as AnimatableFloat).updateValue(floatValue)
                Unit
            }
            9 -> {
                p1 as DisposableEffectScope
                // Returns the runnable instead of Unit. The scope is only type-checked.
                SwitchRunnable(state, 12)
            }
            10 -> {
                val floatValue = p1 as Float
                (state as AnimatableFloat).updateValue(floatValue)
                Unit
            }
            11 -> {
                val coordinates = p1 as LayoutCoordinates
                val spacing = CategoryTabsKt.tabSpacing
                // Maps the zero offset from the layout's local space to root coordinates and keeps
                // only Y. Example: a layout whose top sits 120 px below the root stores 120.
                val position = Offsets.readY(coordinates.toRoot(Offsets.zero))
                (state as AnimatableFloat).updateValue(position)
                Unit
            }
            12 -> {
                val floatValue = p1 as Float
                val spacing = TaskListUiKt.spacing
                (state as AnimatableFloat).updateValue(floatValue)
                Unit
            }
            else -> {
                val layer = p1 as GraphicsLayerReceiver
                val spacing = TaskListUiKt.spacing
                val value = (state as AnimatableFloat).currentValue()
                (layer as GraphicsLayerImpl).setLayerValue(value)
                Unit
            }
        }
    }
}
