/*
 * Wraps a ClickEvent callback as a no-argument function: each call to invoke passes one ClickEvent
 * to callback, ClickEvent(1) when variant is 0 and ClickEvent(0) for any other variant, then
 * returns Unit.
 */
package app.anchored

import kotlin.jvm.internal.Lambda

class ClickCallbackLambda(
    @JvmField val variant: Int,
    @JvmField val callback: Function1<ClickEvent, Unit>,
) : Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? {
        // Both outer branches run the same inner choice, so only variant picks the event; for
        // example variant 2 yields ClickEvent(0).
        when (variant) {
            0 -> {
                when (variant) {
                    0 -> {
                        callback.invoke(ClickEvent(1))
                    }
                    else -> {
                        callback.invoke(ClickEvent(0))
                    }
                }
                return Unit
            }

            else -> {
                when (variant) {
                    0 -> {
                        callback.invoke(ClickEvent(1))
                    }
                    else -> {
                        callback.invoke(ClickEvent(0))
                    }
                }
                return Unit
            }
        }
    }
}
