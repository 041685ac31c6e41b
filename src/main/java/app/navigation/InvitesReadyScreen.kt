/*
 * Declares the invites-ready destination: one contacts path argument read through ContactsNavType,
 * a fade transition and the InvitesReady content. restoreState reads the contacts back through the
 * same nav type into InviteContactsArguments, the same arguments class that InviteContactsScreen
 * uses.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import app.navigation.args.InviteContactsArguments
import app.navigation.types.ContactsNavType
import app.theme.FadeTransitionProvider
import app.ui.buttons.InvitesReady
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

object InvitesReadyScreen : Factory, TypedDestinationSpec<InviteContactsArguments> {
    override val baseRoute: String = "invites_ready_screen"

    /**
     * The pattern is the base route followed by one contacts segment, so a route must carry that
     * segment to match.
     */
    override val routePattern: String = """$baseRoute/{contacts}"""

    override val args: List<NamedNavArgument>
        get() = listOf(
            navArgument("contacts") {
                // Unlike the contacts argument of InviteContactsScreen, this one sets no
                // defaultValue, so a missing value is not filled with an empty list before
                // restoreState reads it.
                type = ContactsNavType
            }
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = FadeTransitionProvider

    @Composable
    override fun DestinationScope<InviteContactsArguments>.render() {
        InvitesReady()
    }

    /**
     * Throws RuntimeException when the arguments hold no contacts.
     */
    override fun restoreState(arguments: Bundle?) = InviteContactsArguments(
        contacts = arguments?.let { ContactsNavType[it, "contacts"] }
            ?: throw RuntimeException("'contacts' argument is mandatory, but was not present!"),
    )
}
