/*
 * Declares the argument-free organization editing destination, whose route is its base route. It
 * renders the editing content wired to receive a String title result.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.dispatch4.EditOrganizationScreen as EditOrganizationContent
import com.ramcosta.composedestinations.result.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import app.theme.FadeTransitionProvider
import app.nav2.DestinationTransition

object EditOrganizationScreen : CompositeFactory {
    override fun getLabel(): String = "edit_organization_screen"
    override val baseRoute: String = "edit_organization_screen"
    override val routePattern: String = baseRoute
    override val navType: DestinationTransition = FadeTransitionProvider
    override val args: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<Nothing> = emptyList()

    override fun restoreState(bundle: Bundle?) = Unit

    @Composable
    override fun DestinationScope<Unit>.render() {
        // Listens for String results sent back from EditOrganizationTitleDestination and hands
        // them to the content as its title result recipient.
        val resultRecipient = resultRecipient<EditOrganizationTitleDestination, String>()

        EditOrganizationContent(titleResultRecipient = resultRecipient)
    }
}
