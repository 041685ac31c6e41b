package app.theme

import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.di.holders.ServiceKeyHolder
import app.navigation.args.CropMode
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType

/** The generated destinations' arguments, by their number: the image cropper's image uri (3), crop mode (4) and route back (5). */
object NavArgumentFactory {
    fun namedArgument(kind: Int, name: String): NamedNavArgument = navArgument(name) {
        when (kind) {
            3 -> type = DestinationsStringNavType
            4 -> { type = ServiceKeyHolder.fourthServiceKey; defaultValue = CropMode.CIRCLE }
            5 -> { type = DestinationsStringNavType; nullable = true; defaultValue = null }
            else -> throw IllegalArgumentException("no argument $kind")
        }
    }
}
