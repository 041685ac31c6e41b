/*
 * Template-lists summary destination with a single optional query argument, applyToChannelId.
 * createRoute builds a route that includes the argument only when it is given, and restoreState
 * reads it back from a Bundle. The rendered TemplateListsScreen is called without any arguments
 * passed in here.
 */
package app.navigation

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.args.TemplateListsArguments
import app.nav2.NavDirectionImpl
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import app.compose3.TemplateListsScreen

/**
 * Navigation destination
 */
object TemplateListsSummaryScreen : Factory, TypedDestinationSpec<TemplateListsArguments> {
    override val baseRoute: String = "template_lists_summary_screen"

    override val routePattern: String = "template_lists_summary_screen?applyToChannelId={applyToChannelId}"

    /**
     * Being nullable with a null default lets the bare baseRoute act as a valid target.
     */
    override val args: List<NamedNavArgument>
        get() = listOf(
            navArgument("applyToChannelId") { type = NavType.StringType; nullable = true; defaultValue = null },
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = DestinationStyle.Default

    @Composable
    override fun DestinationScope<TemplateListsArguments>.render() {
        TemplateListsScreen()
    }

    /**
     * A missing key or a null bundle both yield a null applyToChannelId rather than an error.
     */
    override fun restoreState(arguments: Bundle?): TemplateListsArguments {
        return TemplateListsArguments(
            applyToChannelId = arguments?.getString("applyToChannelId"),
        )
    }

    /**
     * The route to this destination with the given arguments; a null applyToChannelId is left out of the query (it
     * reads as its null default).
     */
    fun createRoute(
        applyToChannelId: String?,
    ): NavDirectionImpl {
        // The value is escaped with Uri.encode; for example, "c 1" gives
        // "template_lists_summary_screen?applyToChannelId=c%201", while null gives the plain
        // baseRoute.
        return NavDirectionImpl(if (applyToChannelId == null) baseRoute else "$baseRoute?applyToChannelId=" + Uri.encode(applyToChannelId))
    }
}
