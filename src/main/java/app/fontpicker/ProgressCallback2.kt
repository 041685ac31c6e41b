/*
 * Serves two roles, chosen by variant. Variants 0 and 1 turn a horizontal drag into a factor near
 * 1.0 and pass it to callback. Any other variant composes a menu entry whose click runs callback.
 * invoke is the untyped entry point and casts its two arguments for whichever role applies.
 */
package app.fontpicker

import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import app.callbacks.CallbackLambdas
import app.menu.MenuItemSingletons
import app.resources.StringResources
import kotlin.Unit

class ProgressCallback2(private val variant: Int, private val callback: (Float) -> Unit) : (Any?, Any?) -> Unit {
    fun onDrag(change: PointerInputChange, dragAmount: Offset) {
        when (variant) {
            // Scales each event's x delta by 1/1000. For dx = 50, variant 0 gives 0.95 and variant
            // 1 gives 1.05, so the two variants move in opposite directions.
            0 -> callback(1.0f - dragAmount.x / 1000.0f)
            else -> callback(dragAmount.x / 1000.0f + 1.0f)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (variant) {
            0, 1 -> onDrag(p1 as PointerInputChange, p2 as Offset)
            else -> {
                val composer = p1 as Composer
                // Skips the body when the low two bits of the flags equal 2 and the composer
                // allows skipping.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = kotlin.jvm.internal.p_2.s(2131231386, composer)
                    val label = StringResources.get(2131887253, composer)
                    // startReplaceGroup and endReplaceGroup must stay paired around the remembered
                    // lookup.
                    composer.startReplaceGroup(1599621946)
                    val callbackChanged = composer.changed(callback)
                    val remembered = composer.rememberedValue()
                    // Reuse the remembered click handler unless the callback changed
                    val onClick = (if (callbackChanged || remembered === Composer.Empty) CallbackLambdas.remember(12, callback, composer) else remembered) as () -> Unit
                    composer.endReplaceGroup()
                    com.bumptech.glide.e_2.a(null, null, icon, label, null, false, onClick, MenuItemSingletons.content, composer, 12582912, 51)
                }
            }
        }
    }
}
