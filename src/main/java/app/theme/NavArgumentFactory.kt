package app.theme

import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.di.holders.ClockFactoryHolder
import app.di.holders.MapperFactoryHolder
import app.di.holders.ServiceKeyHolder
import app.navigation.args.CropMode
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType

/**
 * The generated destinations' arguments, by their number: the image cropper's image uri (3), crop mode (4) and route
 * back (5); the invite sheet's organization (6) and contact (7, none by default).
 */
object NavArgumentFactory {
    fun namedArgument(kind: Int, name: String): NamedNavArgument = navArgument(name) {
        when (kind) {
            3 -> type = DestinationsStringNavType
            4 -> { type = ServiceKeyHolder.fourthServiceKey; defaultValue = CropMode.CIRCLE }
            5 -> { type = DestinationsStringNavType; nullable = true; defaultValue = null }
            6 -> type = MapperFactoryHolder.factory
            7 -> { type = ClockFactoryHolder.factory; nullable = true; defaultValue = null }
            else -> throw IllegalArgumentException("no argument $kind")
        }
    }
}
