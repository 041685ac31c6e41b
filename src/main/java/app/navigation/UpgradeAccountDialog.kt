package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.admin.bindings.UpgradeAccountRoute

/**
 * Destination with no arguments, so label is the bare route and parsed returns Unit.
 */
object UpgradeAccountDialog : CompositeFactory {
    override val route: String = "upgrade_account_dialog"

    override val label: String = route

    override val routes: List<Y3.f_2>
        get() = emptyList()

    override val options: List<Nothing>
        get() = emptyList()

    /**
     * Uses qb.b_2.d rather than FadeTransitionProvider.
     */
    override val destinationType: qb.d_2
        get() = qb.b_2.d

    @Composable
    override fun pb.b_2<Unit>.RenderScreen() {
        UpgradeAccountRoute()
    }

    override fun parsed(savedState: Bundle?) = Unit
}
