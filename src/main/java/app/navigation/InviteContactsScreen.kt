package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.navigation.args.InviteContactsArguments
import app.navigation.types.ContactsNavType
import app.theme.FadeTransitionProvider
import app.theme.NavArgumentFactory

/**
 * Takes one required path argument, contacts, which ContactsNavType encodes and decodes.
 */
object InviteContactsScreen : Factory<InviteContactsArguments> {
    override val route: String = "invite_contacts_screen"

    private val routePattern = """$route/{contacts}"""

    override val routes: List<Y3.f_2>
        get() = listOf(
            o3.g_2.P("contacts") {
                type = ContactsNavType
            }
        )

    override val label: String = routePattern

    override val options: List<Nothing>
        get() = emptyList()

    override val destinationType: qb.d_2 = FadeTransitionProvider

    @Composable
    override fun pb.b_2<InviteContactsArguments>.RenderScreen() {
        // Boolean::class.javaObjectType passes the boxed java.lang.Boolean class;
        // Boolean::class.java would be the primitive boolean type.
        app.compose.InviteContactsScreen(
            paramState = NavArgumentFactory.resultRecipient(
                this,
                ContactsResultScreen::class.java,
                Boolean::class.javaObjectType
            ),
            argument = NavArgumentFactory.resultRecipient(
                this,
                ConfirmationResultScreen::class.java,
                Boolean::class.javaObjectType
            )
        )
    }

    fun buildRoute(
        contacts: ArrayList<*>,
    ): qb.i_2 = E9.w0_2.f("invite_contacts_screen/" + ContactsNavType.g(contacts))

    /**
     * Throws RuntimeException when ContactsNavType.f yields null.
     */
    override fun parsed(savedState: Bundle?) = InviteContactsArguments(
        contacts = ContactsNavType.f("contacts", savedState) as ArrayList<*>?
            ?: throw RuntimeException("'contacts' argument is mandatory, but was not present!"),
    )
}
