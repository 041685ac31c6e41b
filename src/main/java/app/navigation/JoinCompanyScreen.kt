package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.theme.FadeTransitionProvider

/**
 * Destination with no arguments and a fade transition. label equals route because there are no
 * placeholders, and parsed returns Unit.
 */
object JoinCompanyScreen : CompositeFactory {
    override val route: String = "join_company_screen"

    override val label: String = route

    override val routes: List<Y3.f_2>
        get() = emptyList()

    override val options: List<Nothing>
        get() = emptyList()

    override val destinationType: qb.d_2 = FadeTransitionProvider

    @Composable
    override fun pb.b_2<Unit>.RenderScreen() {
        app.onboarding2.JoinCompanyScreen()
    }

    override fun parsed(savedState: Bundle?) = Unit
}
