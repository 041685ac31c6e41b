package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.navigation.args.TemplateListsArguments
import app.nav2.DestinationTransition
import app.nav2.NavDirectionImpl
import directions.directionOf
import encoding.encodeForRoute
import navbuilders.navArgument
import navruntime.ArgReaders
import navruntime.NamedNavArgument
import navscope.NavEntryScope
import navsupport.DefaultScreenTransition
import navtypes.StringNavType
import app.compose3.TemplateListsScreen

/**
 * Navigation destination
 */
object TemplateListsSummaryScreen : TypedDestination<TemplateListsArguments> {
    override val route: String = "template_lists_summary_screen"

    /**
     * The single argument is an optional query parameter, so the bare route with no query also
     * matches.
     */
    override val routePattern: String = "template_lists_summary_screen?applyToChannelId={applyToChannelId}"

    /**
     * Nullable with a null default, so callers may leave out applyToChannelId.
     */
    override val navArguments2: List<NamedNavArgument>
        get() = listOf(
            navArgument("applyToChannelId") { type(StringNavType); nullable = true; defaultValue(null) },
        )

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override val destinationType: DestinationTransition = DefaultScreenTransition

    @Composable
    override fun NavEntryScope.Content() {
        TemplateListsScreen()
    }

    /**
     * A null bundle or a missing key gives a null applyToChannelId.
     */
    override fun parseArguments(args: Bundle?): TemplateListsArguments {
        return TemplateListsArguments(
            applyToChannelId = args?.let { ArgReaders.stringType.get("applyToChannelId", it) },
        )
    }

    /**
     * Navigate to this destination with the given arguments.
     */
    fun navigate(
        applyToChannelId: String?,
    ): NavDirectionImpl {
        // The placeholder itself, null and empty values are wrapped in marker characters
        val encodedChannelId = if (applyToChannelId == "{applyToChannelId}") {
            "%02def%03" + encodeForRoute(applyToChannelId)
        } else if (applyToChannelId == null) {
            "%02null%03"
        } else if (applyToChannelId.isEmpty()) {
            "%02%03"
        } else {
            // Every other value, including the literal text "null", is passed through
            // encodeForRoute without markers.
            encodeForRoute(applyToChannelId)
        }
        // The key is always present in the query, because null and empty values still get an
        // encoded form.
        return directionOf("$route?applyToChannelId=$encodedChannelId")
    }
}
