package app.functional

import kotlin.jvm.functions.Function1

/**
 * Predicate that rejects Leaf elements and accepts every other element.
 */
object NotLeafFilter : Function1<Element, Boolean> {
    override fun invoke(elem: Element): Boolean {
        return if (elem is Leaf) false else true
    }
}
