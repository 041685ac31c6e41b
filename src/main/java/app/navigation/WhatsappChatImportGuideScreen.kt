/*
 * Declares the WhatsApp chat import guide destination: no arguments or options,
 * NavigationTransitionProvider instead of the fade used by the other screens here, and
 * NavigationBar as content.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.theme.NavigationTransitionProvider
import app.ui.nav.NavigationBar

object WhatsappChatImportGuideScreen : CompositeFactory {
    override val route: String = "whatsapp_chat_import_guide_screen"

    override val label: String = route

    override val routes: List<Y3.f_2>
        get() = emptyList()

    override val options: List<Nothing>
        get() = emptyList()

    override val destinationType: qb.d_2 = NavigationTransitionProvider

    @Composable
    override fun pb.b_2<Unit>.RenderScreen() {
        // The plain cast requires the scope passed to RenderScreen to be a pb.e_2; any other scope
        // throws ClassCastException.
        val scope: pb.f_2 = this as pb.e_2
        NavigationBar(nb.a_2(scope.d(), scope.c()))
    }

    override fun parsed(savedState: Bundle?) = Unit
}
