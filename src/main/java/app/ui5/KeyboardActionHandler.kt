package app.ui5

import app.channel.ItemToShare
import app.ui.bounds.ItemBounds
import app.ui.keyboard.KeyboardActionScope
import java.io.Serializable
import runtime.snapshot.MutableState

/**
 * One-argument action lambda.
 *
 * - kind=0 (keyboard action): if the text is not blank, passes it to onAction and stores the flag in the state
 * - kind=1 (click): passes the entry's id to onAction and the inverted flag to the setter
 */
class KeyboardActionHandler private constructor(
    val kind: Int,
    val onAction: Function1<*, *>?,
    val payload: Serializable,
    val autoFocus: Boolean,
    val target: Any?
) : Function1<Any?, Any?> {

    /** Keyboard action handler: (String text, Function1 onAction, boolean autoFocus, MutableState autoFocusState). */
    constructor(text: String, onAction: Function1<*, *>?, autoFocus: Boolean, autoFocusState: MutableState<Boolean>) : this(
        0, onAction, text, autoFocus, autoFocusState
    )

    /** Click handler: (Function1 onAction, ItemToShare entry, Function1 autoFocusSetter, boolean autoFocus). */
    constructor(onAction: Function1<*, *>, entry: ItemToShare, autoFocusSetter: Function1<*, *>, autoFocus: Boolean) : this(
        1, onAction, entry, autoFocus, autoFocusSetter
    )

    override fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                val text = payload as String
                val flagRef = target as MutableState<Boolean>
                val keyboardActionScope = receiver as KeyboardActionScope
                // Blank text, whether empty or whitespace-only, triggers neither onAction nor the
                // flag update.
                if (!text.isBlank()) {
                    (onAction as Function1<Any?, Any?>?)?.invoke(text)
                    // The flag is written only after onAction has run on non-blank text.
                    flagRef.value = autoFocus
                }
            }
            else -> {
                val entry = payload as ItemToShare
                val setter = target as Function1<Any?, Any?>
                val item = receiver as ItemBounds?
                (onAction as Function1<Any?, Any?>).invoke(entry.id)
                // The setter gets the negation of autoFocus as captured at construction; for
                // example, false yields true, whatever the current state is.
                setter.invoke(!autoFocus)
            }
        }
        return Unit
    }
}
