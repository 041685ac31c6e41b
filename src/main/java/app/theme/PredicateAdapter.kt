/*
 * Lets a LazyScopeFunction serve as a Java Predicate by treating its result as a Boolean.
 */
package app.theme

import app.dispatch2.LazyScopeFunction
import java.util.function.Predicate

class PredicateAdapter(val function: LazyScopeFunction) : Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        // The cast throws if the function returns anything other than a Boolean.
        return function.invoke(t) as Boolean
    }
}
