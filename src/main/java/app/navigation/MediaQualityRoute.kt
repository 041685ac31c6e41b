/*
 * Declares the media quality bottom sheet, whose single isHdSelected flag is a path segment. The
 * flag can be read two ways, from a SavedStateHandle through argsFromSavedState or from a Bundle
 * through restoreArgs, and both throw when it is absent. render shows MediaQualityBottomSheet with
 * a Boolean result navigator, which is the result that MediaPreviewRoute listens for.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import app.nav2.DestinationTransition
import app.nav2.TransitionType
import app.navigation.args.MediaQualityArgs
import app.navigation.results.rememberResultNavigator
import app.navigation.scope.NavEntryScope
import app.navigation.types.NavArgsTypes
import app.sheet.MediaQualityBottomSheet

object MediaQualityRoute : ArgsFactory<MediaQualityArgs> {
    override val route: String = "media_quality_bottom_sheet"

    private val ROUTE_PATTERN = "$route/{isHdSelected}"

    override val navArguments = listOf(
        navArgument("isHdSelected") { type = NavArgsTypes.booleanNullableType }
    )

    override fun getLabel() = ROUTE_PATTERN

    override val deepLinks: List<NavDeepLink> = emptyList()

    override val style: DestinationTransition = TransitionType.BottomSheet

    fun argsFromSavedState(savedStateHandle: SavedStateHandle): MediaQualityArgs {
        return MediaQualityArgs(
            isSelectHd = savedStateHandle.get<Any?>("isHdSelected") as? Boolean
                ?: throw RuntimeException("'isHdSelected' argument is mandatory, but was not present!")
        )
    }

    override fun restoreArgs(bundle: Bundle?): MediaQualityArgs =
        MediaQualityArgs(
            isSelectHd = NavArgsTypes.booleanNullableType.safeGet("isHdSelected", bundle)
                ?: throw RuntimeException("'isHdSelected' argument is mandatory, but was not present!")
        )

    @Composable
    override fun NavEntryScope.render() {
        MediaQualityBottomSheet(
            resultNavigator = rememberResultNavigator(
                destination, Boolean::class.javaObjectType, navController, navBackStackEntry
            )
        )
    }
}
