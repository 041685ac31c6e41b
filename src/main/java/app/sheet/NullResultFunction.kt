/*
 * Provides four shared one-argument function instances, FIRST to FOURTH, created with kinds 0 to
 * 3, for use wherever a function producing null is needed.
 */
package app.sheet

import kotlin.jvm.internal.Lambda

// Every instance ignores its argument and returns null.
class NullResultFunction(kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = null

    companion object {
        @JvmField
        val FIRST: NullResultFunction = NullResultFunction(0)

        @JvmField
        val SECOND: NullResultFunction = NullResultFunction(1)

        @JvmField
        val THIRD: NullResultFunction = NullResultFunction(2)

        @JvmField
        val FOURTH: NullResultFunction = NullResultFunction(3)
    }
}
