package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.navigation.args.InviteContactsArguments
import app.navigation.types.ContactsNavType
import app.theme.FadeTransitionProvider
import app.ui.buttons.InvitesReady

/**
 * Uses the same InviteContactsArguments and contacts path argument as InviteContactsScreen, under
 * its own route name.
 */
object InvitesReadyScreen : Factory<InviteContactsArguments> {
    override val route: String = "invites_ready_screen"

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
        InvitesReady()
    }

    /**
     * Throws RuntimeException when ContactsNavType.f yields null.
     */
    override fun parsed(savedState: Bundle?) = InviteContactsArguments(
        contacts = ContactsNavType.f("contacts", savedState) as ArrayList<*>?
            ?: throw RuntimeException("'contacts' argument is mandatory, but was not present!"),
    )
}
