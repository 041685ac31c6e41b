/*
 * Turns a list and a position-aware transform into a one-argument function: a numeric position
 * yields the transform applied to that position and the item stored there.
 */
package app.chat.input

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class IndexedItemLambda(
    val index: Int,
    val items: List<*>,
    transform: Function2<Int, Any?, Any?>,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    val transform: Function2<Int, Any?, Any?> = transform

    fun itemAt(position: Int): Any? = transform.invoke(position, items[position])

    override fun invoke(index: Any?): Any? = itemAt((index as Number).toInt())
}
