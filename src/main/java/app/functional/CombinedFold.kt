/*
 * Combines two nodes into one that folds every element of first and then every element of second,
 * passing one accumulator through both. all stops at the first failure, and equality needs both
 * parts equal in the same positions.
 */
package app.functional

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class CombinedFold(
    val first: Node,
    val second: Node
) : Node {

    override fun <T> fold(initial: T, operation: Function2<T, Element, T>): T {
        var acc = initial
        // first is folded before second, so elements keep their left-to-right order; for parts
        // holding a and b, toString gives [a, b].
        acc = first.fold(acc, operation)
        return second.fold(acc, operation)
    }

    override fun all(predicate: Function1<Element, Boolean>): Boolean =
        first.all(predicate) && second.all(predicate)

    override fun hashCode(): Int = second.hashCode() * 31 + first.hashCode()

    override fun equals(other: Any?): Boolean {
        if (other is CombinedFold) {
            val k = other
            if (first == k.first && second == k.second) return true
        }
        return false
    }

    override fun toString(): String {
        val flat = this.fold("", JoinWithCommas)
        return "[" + flat + "]"
    }
}
