/*
 * Template-detail destination with two optional query arguments, templateId and applyToChannelId.
 * navigate builds a route string from them, and restoreState reads the same keys back from a
 * Bundle. The content also receives a result recipient for a String coming back from
 * EditTemplateTitleDestination. All of these must use the same two key names as routePattern and
 * args.
 */
package app.navigation

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.args.TemplateDetailArguments
import app.nav2.NavDirectionImpl
import com.ramcosta.composedestinations.result.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import app.compose3.TemplateDetailScreen as TemplateDetailContent

/**
 * Navigation destination
 */
object TemplateDetailScreen : Factory, TypedDestinationSpec<TemplateDetailArguments> {
    override val baseRoute: String = "template_detail_screen"

    override val routePattern: String =
        "template_detail_screen?templateId={templateId}&applyToChannelId={applyToChannelId}"

    /**
     * Both are nullable with a null default, so the bare baseRoute with no query still matches and
     * yields two nulls.
     */
    override val args: List<NamedNavArgument>
        get() = listOf(
            navArgument("templateId") { type = NavType.StringType; nullable = true; defaultValue = null },
            navArgument("applyToChannelId") { type = NavType.StringType; nullable = true; defaultValue = null },
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = DestinationStyle.Default

    @Composable
    override fun DestinationScope<TemplateDetailArguments>.render() {
        // The edited title comes back from the edit-template-title screen as a String.
        TemplateDetailContent(
            titleResultRecipient = resultRecipient<EditTemplateTitleDestination, String>()
        )
    }

    /**
     * Bundle.getString gives null for an absent key, and a null bundle gives null for both values,
     * so this never throws.
     */
    override fun restoreState(arguments: Bundle?): TemplateDetailArguments {
        val templateId = arguments?.getString("templateId")
        val applyToChannelId = arguments?.getString("applyToChannelId")
        return TemplateDetailArguments(templateId, applyToChannelId)
    }

    /**
     * Navigate to this destination with the given arguments: each value encoded, a null one left out of the query (it
     * reads as its null default).
     */
    fun navigate(
        templateId: String?,
        applyToChannelId: String?
    ): NavDirectionImpl {
        // Uri.encode escapes characters such as '&', '=' and spaces, so a value cannot split the
        // query; for example, templateId "a b" becomes "templateId=a%20b".
        val query = listOfNotNull(templateId?.let { "templateId=" + Uri.encode(it) }, applyToChannelId?.let { "applyToChannelId=" + Uri.encode(it) })
        // Continuing the example with applyToChannelId null, the result is
        // "template_detail_screen?templateId=a%20b". With both values present they are joined by
        // '&' after a single '?', and with both null the result is just the baseRoute.
        return NavDirectionImpl(baseRoute + if (query.isEmpty()) "" else query.joinToString("&", "?"))
    }
}
