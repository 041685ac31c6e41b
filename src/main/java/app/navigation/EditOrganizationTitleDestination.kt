package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.theme.FadeTransitionProvider
import com.bumptech.glide.TitledResultDialog
import com.ramcosta.composedestinations.result.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/** Destination of the edit-organization-title screen; needs the current title. */
object EditOrganizationTitleDestination : Factory, TypedDestinationSpec<OrganizationTitleArgs> {
    override val routePattern: String = "edit_organization_title_screen/{title}"

    @JvmField
    val style: FadeTransitionProvider = FadeTransitionProvider

    override val baseRoute: String = "edit_organization_title_screen"

    override val args: List<NamedNavArgument>
        get() = listOf(navArgument("title") { type = NavType.StringType })

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = style

    override fun restoreState(arguments: Bundle?): OrganizationTitleArgs {
        val title: String? = arguments?.getString("title")
        if (title == null) {
            throw RuntimeException("'title' argument is mandatory, but was not present!")
        }
        // The edit organization screen's title action marks an empty title "\u0002\u0003" and prefixes a title
        // "{title}" with "\u0002def\u0003", so that the route's segment is never empty or its own pattern.
        return OrganizationTitleArgs(if (title == "\u0002\u0003") "" else title.removePrefix("\u0002def\u0003"))
    }

    @Composable
    override fun DestinationScope<OrganizationTitleArgs>.render() {
        // Results through this navigator are typed as String.
        TitledResultDialog(navArgs.title, resultBackNavigator<EditOrganizationTitleDestination, String>())
    }
}
