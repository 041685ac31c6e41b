/*
 * Describes the edit-template-title destination: a route with one string "title" segment, a fade
 * style, and a dialog whose result is sent back to the caller as a String. createRoute appends the
 * Uri-encoded title to the base route. restoreState reads the title back under the same "title"
 * key that the route pattern and args use, so all three must agree.
 */
package app.navigation

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.nav2.NavDirectionImpl
import app.theme.FadeTransitionProvider
import com.bumptech.glide.TitledResultDialog
import com.ramcosta.composedestinations.result.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/** Destination of the edit-template-title screen; needs the current title. */
object EditTemplateTitleDestination : Factory, TypedDestinationSpec<TemplateTitleArgs> {
    override val routePattern: String = "edit_template_title_screen/{title}"

    @JvmField
    val style: FadeTransitionProvider = FadeTransitionProvider

    override val baseRoute: String = "edit_template_title_screen"

    override val args: List<NamedNavArgument>
        get() = listOf(navArgument("title") { type = NavType.StringType })

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = style

    override fun restoreState(arguments: Bundle?): TemplateTitleArgs {
        val title: String? = arguments?.getString("title")
        if (title == null) {
            // The same exception is thrown when the bundle itself is null and when the key is
            // missing.
            throw RuntimeException("'title' argument is mandatory, but was not present!")
        }
        // The string is used exactly as stored; no marker is removed here.
        return TemplateTitleArgs(title)
    }

    @Composable
    override fun DestinationScope<TemplateTitleArgs>.render() {
        TitledResultDialog(navArgs.title, resultBackNavigator<EditTemplateTitleDestination, String>())
    }

    /** The route to this screen with [title] (the template detail's title edit opens it). */
    fun createRoute(title: String): NavDirectionImpl = NavDirectionImpl("$baseRoute/" + Uri.encode(title))
}
