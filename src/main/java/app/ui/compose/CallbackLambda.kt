package app.ui.compose

import app.content.fillWidthModifier
import app.effects.DisposeCallback
import app.input.InputHandler
import app.realm.RealmTypeRegistry
import ui.StartOffset

/**
 * Callbacks bound to [callback]. Kind 0 builds the result of a DisposableEffect;
 * the other kinds pass the given text on to [callback].
 */
class CallbackLambda(
    val callback: InputHandler,
    val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Any kind other than 0 or 1 takes the else branch.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        // The value argument is ignored for kind 0.
        0 -> DisposeCallback(callback, 14)
        1 -> {
            val fillWidth = fillWidthModifier
            // value must be a String; any other type throws ClassCastException.
            RealmTypeRegistry.handleInput(callback, value as String)
            Unit
        }
        else -> {
            val startOffset = StartOffset
            RealmTypeRegistry.handleInput(callback, value as String)
            Unit
        }
    }
}
