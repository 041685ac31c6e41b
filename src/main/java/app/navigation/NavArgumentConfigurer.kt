/*
 * Sets a navigation argument's type, nullability and default from a numeric case index. An
 * instance is a function that takes a NavArgumentBuilder, so it can be passed wherever a
 * navArgument builder block is expected, and invoke applies the case chosen at construction. Types
 * come either from StringNavType and BoolNavType or from the holder objects.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import app.di.holders.DatabaseFactoryHolder
import app.di.holders.SchedulerFactoryHolder
import app.di.holders.ServiceKeyHolder
import app.navtypes.BoolNavType
import app.navtypes.StringNavType

class NavArgumentConfigurer(private val caseIndex: Int) : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        // Several indexes give the same setup; for example, 0, 3 and 4 each set only
        // StringNavType. The index selects a case rather than a distinct type.
        when (caseIndex) {
            0 -> builder.type = StringNavType
            1 -> { builder.type = StringNavType; builder.nullable = true }
            2 -> builder.type = ServiceKeyHolder.seventhServiceKey
            3 -> builder.type = StringNavType
            4 -> builder.type = StringNavType
            // Nullable with a null default means a route may omit this argument, and it then reads
            // as null.
            5 -> { builder.type = StringNavType; builder.nullable = true; builder.defaultValue = null }
            6 -> { builder.type = StringNavType; builder.nullable = true; builder.defaultValue = null }
            // A missing boolean argument with this setup reads as false.
            7 -> { builder.type = BoolNavType; builder.defaultValue = false }
            8 -> builder.type = SchedulerFactoryHolder.factory
            9 -> { builder.type = StringNavType; builder.nullable = true; builder.defaultValue = null }
            // Unlike case 7, this boolean has no default value.
            10 -> builder.type = BoolNavType
            11 -> builder.type = ServiceKeyHolder.fifteenthServiceKey
            12 -> builder.type = ServiceKeyHolder.firstServiceKey
            13 -> builder.type = StringNavType
            14 -> builder.type = StringNavType
            15 -> { builder.type = DatabaseFactoryHolder.factory; builder.nullable = true; builder.defaultValue = null }
            16 -> { builder.type = BoolNavType; builder.defaultValue = false }
            17 -> { builder.type = DatabaseFactoryHolder.factory; builder.nullable = true; builder.defaultValue = null }
            18 -> { builder.type = BoolNavType; builder.defaultValue = false }
            19 -> builder.type = StringNavType
            20 -> builder.type = ServiceKeyHolder.sixthServiceKey
            21 -> builder.type = StringNavType
            22 -> builder.type = StringNavType
            23 -> builder.type = StringNavType
            24 -> builder.type = StringNavType
            25 -> { builder.type = BoolNavType; builder.defaultValue = false }
            26 -> { builder.type = BoolNavType; builder.defaultValue = false }
            27 -> { builder.type = ServiceKeyHolder.sixthServiceKey; builder.nullable = true; builder.defaultValue = null }
            28 -> { builder.type = StringNavType; builder.nullable = true; builder.defaultValue = null }
            else -> { builder.type = BoolNavType; builder.defaultValue = false }
        }
    }
}
