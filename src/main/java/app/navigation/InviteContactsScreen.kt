package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import app.channel.UIContact
import app.nav2.NavDirectionImpl
import app.navigation.args.InviteContactsArguments
import app.navigation.types.ContactsNavType
import app.theme.FadeTransitionProvider
import com.ramcosta.composedestinations.result.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * Takes one path argument, contacts, which ContactsNavType encodes and decodes. As the start destination that the
 * launcher chooses for a stored invite step (navigation.InviteContactsRoute, its pattern), no contacts are handed to
 * it: the argument then takes its default, none.
 */
object InviteContactsScreen : Factory, TypedDestinationSpec<InviteContactsArguments> {
    override val baseRoute: String = "invite_contacts_screen"

    override val routePattern: String = """$baseRoute/{contacts}"""

    override val args: List<NamedNavArgument>
        get() = listOf(
            navArgument("contacts") {
                type = ContactsNavType
                defaultValue = ArrayList<UIContact>()
            }
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = FadeTransitionProvider

    @Composable
    override fun DestinationScope<InviteContactsArguments>.render() {
        // The invite sheet's answer is the step's contacts' result; the skip-invite sheet's, the step's confirmation.
        app.compose.InviteContactsScreen(
            paramState = resultRecipient(navBackStackEntry, ContactsResultScreen::class.java),
            argument = resultRecipient(navBackStackEntry, ConfirmationResultScreen::class.java)
        )
    }

    fun buildRoute(
        contacts: ArrayList<*>,
    ): NavDirectionImpl = NavDirectionImpl("invite_contacts_screen/" + ContactsNavType.serializeAsValue(contacts as ArrayList<UIContact>))

    /**
     * Throws RuntimeException when the arguments hold no contacts.
     */
    override fun restoreState(arguments: Bundle?) = InviteContactsArguments(
        contacts = arguments?.let { ContactsNavType[it, "contacts"] }
            ?: throw RuntimeException("'contacts' argument is mandatory, but was not present!"),
    )
}
