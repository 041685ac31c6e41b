/*
 * Bundles several zero-argument UI callbacks into one class. A constructor stores up to three
 * untyped references and a flag, and invoke uses variant to choose a behaviour, casting receiver,
 * handler and argument back to the types that behaviour expects. The four-argument constructor
 * always builds variant 0, while the five-argument one lets the caller pick the variant. The
 * caller must therefore pass objects that match that variant's casts, or invoke fails with a cast
 * error. Variant 1 returns an Int count and every other branch returns Unit.
 */
package app.callbacks3

import app.dispatch.ActionDispatcher
import app.dispatch.ActionDispatcherImpl
import app.errors.NoWhenBranchException
import app.model2.CategoryItem
import app.newloop.ui.NewLoopComposables2
import app.ui.categories.CategoryComposablesKt
import app.ui.categories.Destination
import runtime.snapshot.MutableState
import runtime.snapshot.State
import ws.loops.common.model.Channel

class ActionLambda : Function0<Any?> {

    /**
     * Picks the branch in invoke: 0 is a dispatcher plus channel action, 1 is a count lookup, 2 is
     * category selection, 3 is back handling, and any other value is dismiss or confirm.
     */
    @JvmField
    val variant: Int

    @JvmField
    val receiver: Any?

    @JvmField
    val handler: Any?

    @JvmField
    val argument: Any?

    @JvmField
    val flag: Boolean

    /**
     * Fixes variant to 0. invoke later casts the dispatcher to ActionDispatcherImpl and the
     * channel to a non-null Channel, so both must be present.
     */
    constructor(dispatcher: ActionDispatcher?, action: Function2<*, *, *>?, channel: Channel?, flag: Boolean) {
        variant = 0
        receiver = dispatcher
        handler = action
        argument = channel
        this.flag = flag
    }

    /**
     * The parameter order is receiver, handler, flag, argument, variant, which differs from the
     * field order, so callers must follow this order.
     */
    constructor(receiver: Any?, handler: Any?, flag: Boolean, argument: Any?, variant: Int) {
        this.variant = variant
        this.flag = flag
        this.receiver = receiver
        this.handler = handler
        this.argument = argument
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Stays 0 and is returned by variant 1 when no source yields a value.
        var count = 0
        val flag = this.flag
        return when (variant) {
            0 -> {
                val dispatcher = receiver as ActionDispatcher
                val action = handler as Function2<Any?, Any?, Any?>
                val channel = argument as Channel
                (dispatcher as ActionDispatcherImpl).perform(0)
                // The dispatcher call runs first. The action then gets the channel and the
                // inverted flag, so a true flag passes false.
                action.invoke(channel, !flag)
                Unit
            }
            1 -> {
                // With flag set, the count comes from the optional fallback function; otherwise it
                // comes from the map entry for key. A missing source leaves 0. Example: flag
                // false, counts {"a" to 3}, key "a" gives 3, and key "b" gives 0.
                val fallback = receiver as Function0<*>?
                val counts = handler as Map<*, *>
                val key = argument as String
                if (flag) {
                    if (fallback != null) {
                        // The fallback must return a Number, and toInt truncates it, so 2.7
                        // becomes 2.
                        count = (fallback.invoke() as Number).toInt()
                    }
                } else {
                    val stored = counts[key] as Int?
                    if (stored != null) {
                        count = stored
                    }
                }
                count
            }
            2 -> {
                val category = receiver as CategoryItem
                val onReselect = handler as Function1<Any?, Any?>
                val onSelect = argument as Function1<Any?, Any?>
                val spacing = CategoryComposablesKt.itemSpacing
                if (flag) {
                    // Reselecting fires only for routes other than the chats destination, so
                    // reselecting chats does nothing.
                    if (category.route != Destination.Chats.route()) {
                        onReselect.invoke(category.route)
                    }
                } else {
                    if (flag) {
                        throw NoWhenBranchException(0)
                    }
                    // With flag clear, onSelect always receives the category route.
                    onSelect.invoke(category.route)
                }
                Unit
            }
            3 -> {
                val onBack = receiver as Function0<*>
                val expanded = handler as MutableState<Any?>
                val query = argument as MutableState<Any?>
                // Back first collapses an expanded state by clearing the query and setting
                // expanded to false. Only when nothing is expanded and flag is false does onBack
                // run, so a true flag swallows the press.
                if (CategoryComposablesKt.isExpanded(expanded)) {
                    query.value = ""
                    expanded.value = false
                } else if (!flag) {
                    onBack.invoke()
                }
                Unit
            }
            else -> {
                // A set flag dismisses with true. Otherwise confirm receives the current checked
                // value, which must hold a Boolean.
                val onDismiss = receiver as Function1<Any?, Any?>
                val onConfirm = handler as Function1<Any?, Any?>
                val checked: State<*> = argument as MutableState<*>
                if (flag) {
                    val iconSize = NewLoopComposables2.iconSize
                    onDismiss.invoke(true)
                } else {
                    val iconSize = NewLoopComposables2.iconSize
                    val value = checked.value as Boolean
                    onConfirm.invoke(value)
                }
                Unit
            }
        }
    }
}
