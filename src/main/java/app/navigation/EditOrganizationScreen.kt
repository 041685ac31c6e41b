package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.dispatch4.EditOrganizationContent
import app.navcore.NamedNavArgument
import app.navigation.scope.NavEntryScope
import app.theme.FadeTransitionProvider
import app.theme.NavArgumentFactory
import app.nav2.DestinationTransition

/**
 * Destination without arguments; restoreState returns Unit and there are no deep links.
 */
object EditOrganizationScreen : CompositeFactory {
    override val label: String = "edit_organization_screen"
    override val baseRoute: String = "edit_organization_screen"
    override val navigator: DestinationTransition = FadeTransitionProvider.instance
    override val routes: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<Nothing> = emptyList()

    override fun restoreState(bundle: Bundle?): Any = Unit

    @Composable
    override fun render(scope: NavEntryScope) {
        // Listens for a String result posted by EditOrganizationTitleDestination and passes the
        // recipient to the content.
        val resultRecipient = NavArgumentFactory.resultRecipient(
            scope,
            EditOrganizationTitleDestination::class.java,
            String::class.java,
            false
        )

        EditOrganizationContent(resultRecipient = resultRecipient)
    }
}
