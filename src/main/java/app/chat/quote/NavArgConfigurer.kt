/*
 * Maps an integer kind, fixed at construction, to one of several small behaviours reached through
 * the single invoke entry point. Each call casts its argument to the type its branch expects, then
 * returns a derived value or acts on the argument and returns Unit; an argument of another type
 * throws at the cast. Kinds 9 to 28, and any kind not listed, all cast the argument to Y3.h_2 and
 * call its b and a members, so callers must pass that type for those kinds.
 */
package app.chat.quote

import logging2.AppLogger
import navtypes.NullableArgNavType
import navtypes.RequiredArgNavType
import navtypes.SharedArgNavType
import navtypes.optionalArgNavType
import navtypes.secondaryArgNavType
import navtypes.trailingArgNavType

/**
 * Small shared lambdas selected by [kind]: value callbacks, slide offsets, the DataStore
 * corruption handler, a semantics block and the navigation argument setups of the destinations.
 */
class NavArgConfigurer(val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        // Both lookups run on every call, whatever the kind, including kinds that never use them.
        val boolType = jb.a_2.l
        val stringType = jb.e_2.l
        return when (kind) {
            0 -> {
                // Kinds 0 to 2 only check the argument's type and then return Unit.
                arg as Double
                Unit
            }
            1 -> {
                arg as List<*>
                Unit
            }
            2 -> {
                arg as List<*>
                Unit
            }
            // Kinds 3 and 5 negate the value and kinds 4 and 6 return it unchanged, so 40 gives
            // -40 for kind 3 and 40 for kind 4; negating Int.MIN_VALUE overflows back to
            // Int.MIN_VALUE.
            3 -> -(arg as Int)
            4 -> arg as Int
            5 -> -(arg as Int)
            6 -> arg as Int
            7 -> {
                val exception = arg as z2.b_2
                // The exception is logged first, and whatever D2.b_2(true) returns, not Unit, is
                // the result of kind 7.
                AppLogger.error("DataStore corruption detected", exception)
                D2.b_2(true)
            }
            8 -> {
                val receiver = arg as t1.x_2
                // Kind 8 passes the receiver and true to t1.t_2.a.a, drops that result and returns
                // Unit.
                t1.t_2.a.a(receiver, true)
                Unit
            }
            9 -> {
                val builder = arg as Y3.h_2
                // Kinds 9 and 12 are identical, and kinds 27 and 28 differ from them only by
                // passing true instead of false.
                builder.b(boolType)
                builder.a(false)
                Unit
            }
            10 -> {
                val builder = arg as Y3.h_2
                // Kinds 10, 11, 14, 23, 24 and 26 call b only and never call a.
                builder.b(RequiredArgNavType)
                Unit
            }
            11 -> {
                val builder = arg as Y3.h_2
                builder.b(stringType)
                Unit
            }
            12 -> {
                val builder = arg as Y3.h_2
                builder.b(boolType)
                builder.a(false)
                Unit
            }
            13 -> {
                val builder = arg as Y3.h_2
                builder.b(optionalArgNavType)
                // Each of kinds 13 and 15 to 22 sets a.b to true and then passes null to a; only
                // the argument type given to b varies between them.
                builder.a.b = true
                builder.a(null)
                Unit
            }
            14 -> {
                val builder = arg as Y3.h_2
                builder.b(stringType)
                Unit
            }
            15 -> {
                val builder = arg as Y3.h_2
                builder.b(SharedArgNavType)
                builder.a.b = true
                builder.a(null)
                Unit
            }
            16 -> {
                val builder = arg as Y3.h_2
                builder.b(secondaryArgNavType)
                builder.a.b = true
                builder.a(null)
                Unit
            }
            17 -> {
                val builder = arg as Y3.h_2
                builder.b(stringType)
                builder.a.b = true
                builder.a(null)
                Unit
            }
            18 -> {
                val builder = arg as Y3.h_2
                builder.b(stringType)
                builder.a.b = true
                builder.a(null)
                Unit
            }
            19 -> {
                val builder = arg as Y3.h_2
                builder.b(stringType)
                builder.a.b = true
                builder.a(null)
                Unit
            }
            20 -> {
                val builder = arg as Y3.h_2
                builder.b(NullableArgNavType)
                builder.a.b = true
                builder.a(null)
                Unit
            }
            21 -> {
                val builder = arg as Y3.h_2
                builder.b(stringType)
                builder.a.b = true
                builder.a(null)
                Unit
            }
            22 -> {
                val builder = arg as Y3.h_2
                builder.b(trailingArgNavType)
                builder.a.b = true
                builder.a(null)
                Unit
            }
            23 -> {
                val builder = arg as Y3.h_2
                builder.b(stringType)
                Unit
            }
            24 -> {
                val builder = arg as Y3.h_2
                builder.b(SharedArgNavType)
                Unit
            }
            25 -> {
                val builder = arg as Y3.h_2
                builder.b(jb.d_2.l)
                // Kind 25 is the only one that uses jb.d_2.l, and it passes the Int 0 to a.
                builder.a(0)
                Unit
            }
            26 -> {
                val builder = arg as Y3.h_2
                builder.b(stringType)
                Unit
            }
            27 -> {
                val builder = arg as Y3.h_2
                builder.b(boolType)
                builder.a(true)
                Unit
            }
            28 -> {
                val builder = arg as Y3.h_2
                builder.b(boolType)
                builder.a(true)
                Unit
            }
            else -> {
                // Any kind outside 0 to 28, negatives included, lands here; it sets a.b to true
                // like kinds 17 to 22 but never passes null to a.
                val builder = arg as Y3.h_2
                builder.b(stringType)
                builder.a.b = true
                Unit
            }
        }
    }
}
