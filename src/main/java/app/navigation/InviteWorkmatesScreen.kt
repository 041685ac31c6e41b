package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.theme.FadeTransitionProvider
import app.theme.NavArgumentFactory

/**
 * Destination with no arguments, so parsed returns Unit.
 */
object InviteWorkmatesScreen : CompositeFactory {
    override val route: String = "invite_workmates_screen"

    override val label: String = route

    override val routes: List<Y3.f_2>
        get() = emptyList()

    override val options: List<Nothing>
        get() = emptyList()

    override val destinationType: qb.d_2 = FadeTransitionProvider

    @Composable
    override fun pb.b_2<Unit>.RenderScreen() {
        // paramState is bound to ContactsResultScreen and argument to ConfirmationResultScreen.
        // Both use the boxed Boolean class.
        app.compose.InviteWorkmatesScreen(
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

    override fun parsed(savedState: Bundle?) = Unit
}
