/*
 * Declares the argument-free user search destination and renders SearchUsersContent with a result
 * recipient built from MessageStatus2 and the Boolean type.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.navigation.scope.NavEntryScope
import app.theme.FadeTransitionProvider
import app.theme.NavArgumentFactory
import app.nav2.DestinationTransition
import app.ui.searchusers.SearchUsersContent

object SearchUsersScreen : CompositeFactory {
    override val label: String = "search_users_screen"
    override val baseRoute: String = "search_users_screen"
    override val navigator: DestinationTransition = FadeTransitionProvider.instance
    override val routes: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<Nothing> = emptyList()

    override fun restoreState(bundle: Bundle?): Any = Unit

    @Composable
    override fun render(scope: NavEntryScope) {
        // javaObjectType supplies java.lang.Boolean rather than the primitive boolean class,
        // matching a boxed result value.
        val resultRecipient = NavArgumentFactory.resultRecipient(
            scope,
            MessageStatus2::class.java,
            Boolean::class.javaObjectType,
            false
        )

        SearchUsersContent(resultRecipient = resultRecipient)
    }
}
