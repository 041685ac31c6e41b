/*
 * Runs one configuration action chosen by classId each time it is invoked. Ids 0 to 21 cast the
 * argument to Y3.h_2 and pass a value to b, and some of them then set a.b or call a. Ids 22, 23
 * and 25 cast it to Y3.Y_2 and set one flag, and 24 ignores it and returns a collection. Callers
 * such as ShareContactsDestination fix the id when they construct the block, and an argument of
 * the wrong type for that id throws ClassCastException.
 */
package app.navigation

import app.di.holders.HttpClientHolder
import app.di.holders.ServiceKeyHolder

/**
 * Shared configuration lambdas for navigation arguments and pop-up-to options,
 * plus a few callbacks that do nothing; [classId] selects which one runs.
 */
class ConfigBlock(val classId: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        // These three values are read on every call, even for ids that never use them, such as 22
        // to 28.
        val booleanType = jb.a_2.l
        val intType = jb.d_2.l
        val stringType = jb.e_2.l
        return when (classId) {
            0 -> {
                // Ids 0, 2, 5, 7 and 17 are identical: each passes only stringType to b and sets
                // nothing else.
                val navArgument = p1 as Y3.h_2
                navArgument.b(stringType)
                Unit
            }
            1 -> {
                val navArgument = p1 as Y3.h_2
                navArgument.b(kb.b_2.l)
                Unit
            }
            2 -> {
                val navArgument = p1 as Y3.h_2
                navArgument.b(stringType)
                Unit
            }
            3 -> {
                val navArgument = p1 as Y3.h_2
                navArgument.b(stringType)
                // Id 3 differs from id 0 only in also calling a with an empty string.
                navArgument.a("")
                Unit
            }
            4 -> {
                val navArgument = p1 as Y3.h_2
                navArgument.b(HttpClientHolder.factory)
                Unit
            }
            5 -> {
                val navArgument = p1 as Y3.h_2
                navArgument.b(stringType)
                Unit
            }
            6 -> {
                val navArgument = p1 as Y3.h_2
                navArgument.b(booleanType)
                // Ids 6 and 16 both pass booleanType; 6 then calls a with false and 16 with true.
                navArgument.a(false)
                Unit
            }
            7 -> {
                val navArgument = p1 as Y3.h_2
                navArgument.b(stringType)
                Unit
            }
            8 -> {
                val navArgument = p1 as Y3.h_2
                navArgument.b(stringType)
                // Ids 8, 10, 11, 12, 14 and 15 share this sequence: stringType to b, a.b set to
                // true, then a called with null. Id 20 sets the flag without the null call, and id
                // 21 does both with intType.
                navArgument.a.b = true
                navArgument.a(null)
                Unit
            }
            9 -> {
                val navArgument = p1 as Y3.h_2
                navArgument.b(ServiceKeyHolder.fourteenthServiceKey)
                Unit
            }
            10 -> {
                val navArgument = p1 as Y3.h_2
                navArgument.b(stringType)
                navArgument.a.b = true
                navArgument.a(null)
                Unit
            }
            11 -> {
                val navArgument = p1 as Y3.h_2
                navArgument.b(stringType)
                navArgument.a.b = true
                navArgument.a(null)
                Unit
            }
            12 -> {
                val navArgument = p1 as Y3.h_2
                navArgument.b(stringType)
                navArgument.a.b = true
                navArgument.a(null)
                Unit
            }
            13 -> {
                val navArgument = p1 as Y3.h_2
                navArgument.b(ServiceKeyHolder.eleventhServiceKey)
                Unit
            }
            14 -> {
                val navArgument = p1 as Y3.h_2
                navArgument.b(stringType)
                navArgument.a.b = true
                navArgument.a(null)
                Unit
            }
            15 -> {
                val navArgument = p1 as Y3.h_2
                navArgument.b(stringType)
                navArgument.a.b = true
                navArgument.a(null)
                Unit
            }
            16 -> {
                val navArgument = p1 as Y3.h_2
                navArgument.b(booleanType)
                navArgument.a(true)
                Unit
            }
            17 -> {
                val navArgument = p1 as Y3.h_2
                navArgument.b(stringType)
                Unit
            }
            18 -> {
                val navArgument = p1 as Y3.h_2
                // Ids 18 and 19 are the same: intType plus the a.b flag, with no call to a.
                navArgument.b(intType)
                navArgument.a.b = true
                Unit
            }
            19 -> {
                val navArgument = p1 as Y3.h_2
                navArgument.b(intType)
                navArgument.a.b = true
                Unit
            }
            20 -> {
                val navArgument = p1 as Y3.h_2
                navArgument.b(stringType)
                navArgument.a.b = true
                Unit
            }
            21 -> {
                val navArgument = p1 as Y3.h_2
                navArgument.b(intType)
                navArgument.a.b = true
                navArgument.a(null)
                Unit
            }
            22 -> {
                // Ids 22 and 25 both set b on the Y3.Y_2 argument to true, while id 23 sets a
                // instead.
                val popUpTo = p1 as Y3.Y_2
                popUpTo.b = true
                Unit
            }
            23 -> {
                val popUpTo = p1 as Y3.Y_2
                popUpTo.a = true
                Unit
            }
            24 -> {
                // Id 24 never reads p1; it builds the same nine elements on every call, each cast
                // to a subtype of ec.a_2.
                val elements = arrayOf<ec.a_2>(
                    ec.C_2.x.i as ec.u_2,
                    ec.C_2.h.j as ec.r_2,
                    ec.C_2.h.n as ec.r_2,
                    ec.C_2.v.i as ec.c0_2,
                    ec.C_2.v.h as ec.c0_2,
                    ec.C_2.v.j as ec.c0_2,
                    ec.C_2.k.i as ec.w_2,
                    ec.C_2.k.h as ec.w_2,
                    ec.C_2.k.j as ec.w_2
                )
                // The result of Dd.y_2.R, cast to Collection, is the only value other than Unit
                // that invoke returns.
                Dd.y_2.R(elements) as Collection<*>
            }
            25 -> {
                val popUpTo = p1 as Y3.Y_2
                popUpTo.b = true
                Unit
            }
            // Ids 26, 27 and 28, and any id above 28 or below 0, return Unit without reading p1,
            // so for them p1 may be null or of any type.
            26 -> Unit
            27 -> Unit
            28 -> Unit
            else -> Unit
        }
    }
}
