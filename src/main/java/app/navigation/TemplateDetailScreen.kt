package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.navigation.args.TemplateDetailArguments
import app.nav2.DestinationTransition
import app.nav2.NavDirectionImpl
import directions.directionOf
import navbuilders.navArgument
import navruntime.ArgReaders
import navruntime.NamedNavArgument
import navscope.NavEntryScope
import navsupport.DefaultScreenTransition
import navsupport.rememberResultReceiver
import navtypes.StringNavType
import templates.TemplateDetailContent

/**
 * Navigation destination
 */
object TemplateDetailScreen : TypedDestination<TemplateDetailArguments> {
    override val route: String = "template_detail_screen"

    /**
     * Both arguments are query parameters, so a route with neither one still matches this pattern.
     */
    override val routePattern: String =
        "template_detail_screen?templateId={templateId}&applyToChannelId={applyToChannelId}"

    /**
     * The getter builds a new list on every access. Both arguments are nullable and default to
     * null.
     */
    override val navArguments2: List<NamedNavArgument>
        get() = listOf(
            navArgument("templateId") { type(StringNavType); nullable = true; defaultValue(null) },
            navArgument("applyToChannelId") { type(StringNavType); nullable = true; defaultValue(null) },
        )

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override val destinationType: DestinationTransition = DefaultScreenTransition

    @Composable
    override fun NavEntryScope.Content() {
        // Results are received from ResultSourceDestination with a String payload type.
        TemplateDetailContent(
            resultReceiver = rememberResultReceiver(this, ResultSourceDestination::class.java, String::class.java)
        )
    }

    /**
     * A null bundle gives null for both fields. A present bundle is read per key, so a missing key
     * also gives null.
     */
    override fun parseArguments(args: Bundle?): TemplateDetailArguments {
        val stringType = ArgReaders.stringType
        val templateId = args?.let { stringType.get("templateId", it) }
        val applyToChannelId = args?.let { stringType.get("applyToChannelId", it) }
        return TemplateDetailArguments(templateId, applyToChannelId)
    }

    /**
     * Navigate to this destination with the given arguments.
     */
    fun navigate(
        templateId: String?,
        applyToChannelId: String?
    ): NavDirectionImpl {
        // Both keys are always written into the query, even when a value is null. Each value is
        // passed through StringNavType.encode together with its key.
        return directionOf(
            "$route?templateId=${StringNavType.encode("templateId", templateId)}" +
                "&applyToChannelId=${StringNavType.encode("applyToChannelId", applyToChannelId)}"
        )
    }
}
