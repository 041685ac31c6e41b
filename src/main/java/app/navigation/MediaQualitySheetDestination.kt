package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.sheet.MediaQualityBottomSheet
import args.MediaQualityScreenRoute
import com.ramcosta.composedestinations.result.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * The media quality sheet in the built destination form, on MediaQualityRoute's pattern (its ArgsFactory form is out):
 * the media preview opens it with its current choice; the choice goes back to it as a Boolean result.
 */
object MediaQualitySheetDestination : Factory, TypedDestinationSpec<MediaQualityScreenRoute> {
    override val baseRoute: String = "media_quality_bottom_sheet"

    override val routePattern: String = "$baseRoute/{isHdSelected}"

    override val args: List<NamedNavArgument>
        get() = listOf(navArgument("isHdSelected") { type = NavType.BoolType })

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = DestinationStyleBottomSheet

    override fun restoreState(arguments: Bundle?) = MediaQualityScreenRoute(
        requireNotNull(arguments?.takeIf { it.containsKey("isHdSelected") }) { "'isHdSelected' argument is mandatory" }.getBoolean("isHdSelected")
    )

    /** The sheet's route with the [isHdSelected] choice it opens on. */
    fun route(isHdSelected: Boolean): String = "$baseRoute/$isHdSelected"

    @Composable
    override fun DestinationScope<MediaQualityScreenRoute>.render() {
        MediaQualityBottomSheet(resultNavigator = resultBackNavigator<MediaQualitySheetDestination, Boolean>())
    }
}
